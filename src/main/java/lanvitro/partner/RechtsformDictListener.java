package lanvitro.partner;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Sets the legal-form combo from the row picked in the legal-form settings dialog.
 */
class RechtsformDictListener implements IListener {

    final PartnerDialog dis;

    RechtsformDictListener(PartnerDialog d) {
        this.dis = d;
    }

    @Override
    public void updateListener(Object object) {
        // The object has to be a DataboxZeile. Anything else throws ClassCastException here,
        // before the flag is touched.
        DataboxZeile zeile = (DataboxZeile) object;
        // The flag is cleared while the combo is set, so this programmatic update is not taken
        // for a user change. Column 2 of the row holds the value.
        dis.initialized = false;
        TmUtils.setComboItem(zeile.get(2), dis.rechtsformCombo);
        dis.initialized = true;
    }
}
