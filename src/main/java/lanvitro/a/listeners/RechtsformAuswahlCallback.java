package lanvitro.a.listeners;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Receives the entry picked in the legal-form list (table 3361), fills the legal-form combo again
 * from that table, so entries added in the list are there too, and selects the picked value.
 */
class RechtsformAuswahlCallback implements IListener {
    final KundenStammdatenPanel stammdatenPanel;

    RechtsformAuswahlCallback(KundenStammdatenPanel stammdatenPanel) {
        this.stammdatenPanel = stammdatenPanel;
    }

    @Override
    public void updateListener(Object objekt) {
        // A null picked row passes this cast but then throws at row.get(2), after the combo is
        // refilled.
        DataboxZeile row = (DataboxZeile) objekt;
        Databox_Combobox.fillComboAusDatabox(stammdatenPanel.controller,
                stammdatenPanel.rechtsformCombo, 3361, 0, 2);
        // The refill comes first so a legal form just added in the list can be selected here.
        TmUtils.setComboItem(row.get(2), stammdatenPanel.rechtsformCombo);
    }
}
