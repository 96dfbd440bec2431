package lanvitro.a.listeners;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Receives the entry picked in the category list (table 3362), fills the category combo again
 * from that table, so entries added in the list are there too, and selects the picked value.
 */
class KategorienAuswahlCallback implements IListener {
    final KundenStammdatenPanel stammdatenPanel;

    KategorienAuswahlCallback(KundenStammdatenPanel stammdatenPanel) {
        this.stammdatenPanel = stammdatenPanel;
    }

    @Override
    public void updateListener(Object objekt) {
        // A null picked row passes this cast but then throws at row.get(2), after the combo is
        // refilled.
        DataboxZeile row = (DataboxZeile) objekt;
        Databox_Combobox.fillComboAusDatabox(stammdatenPanel.controller,
                stammdatenPanel.kategorieCombo, 3362, 0, 2);
        // The refill comes first so a category just added in the list is in the combo when it is
        // selected.
        TmUtils.setComboItem(row.get(2), stammdatenPanel.kategorieCombo);
    }
}
