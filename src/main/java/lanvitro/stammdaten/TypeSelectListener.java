package lanvitro.stammdaten;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Selects the type returned by the settings dialog in the type combo.
 */
class TypeSelectListener
        implements IListener {
    
    final StammdatenDialog dialog;
    
    TypeSelectListener(StammdatenDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void updateListener(Object object) {
        // Unlike the other listeners there is no null or type check; a null or non-row argument
        // throws here.
        DataboxZeile row = (DataboxZeile) object;
        dialog.formInitialized = false;
        TmUtils.setComboItem(row.get(2), dialog.typeCombo);
        dialog.formInitialized = true;
    }
    
}
