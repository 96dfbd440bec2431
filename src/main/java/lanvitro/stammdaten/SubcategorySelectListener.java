package lanvitro.stammdaten;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Selects the subcategory chosen in the picker by its name in column 4.
 */
class SubcategorySelectListener
        implements IListener {
    
    final StammdatenDialog dialog;
    
    SubcategorySelectListener(StammdatenDialog dialog) {
        this.dialog = dialog;
    }
    
    private void setSubcategory(DataboxZeile row) {
        TmUtils.setComboItem(row.get(4), dialog.subcategoryCombo);
    }
    
    @Override
    public void updateListener(Object object) {
        if (object == null) return;
        if (object instanceof DataboxZeile) {
            DataboxZeile row = (DataboxZeile) object;
            // Turned off so setting the combo is not handled as a user edit.
            dialog.formInitialized = false;
            setSubcategory(row);
            dialog.formInitialized = true;
            return;
        }
        if (object instanceof List) {
            List<?> rowList = (List<?>) object;
            for (Object tmpRow : rowList) {
                
            }
        }        
    }
    
}
