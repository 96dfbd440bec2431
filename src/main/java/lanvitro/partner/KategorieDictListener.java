package lanvitro.partner;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Sets the category combo from the row picked in the category settings dialog.
 */
class KategorieDictListener implements IListener {

    final PartnerDialog dis;

    KategorieDictListener(PartnerDialog d) {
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
        TmUtils.setComboItem(zeile.get(2), dis.kategorieCombo);
        dis.initialized = true;
    }
}
