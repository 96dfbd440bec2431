package lanvitro.stammdaten;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Applies a category chosen in the picker to the combo and rebuilds the subcategory list for it.
 */
class CategorySelectListener
        implements IListener {
    
    final StammdatenDialog dialog;
    
    CategorySelectListener(StammdatenDialog dialog) {
        this.dialog = dialog;
    }
    
    private void setCategory(DataboxZeile row) {
        TmUtils.setComboItem(row.get(2), dialog.categoryCombo);
        // The refill is done here directly because the form flag is off while the combo is set, so
        // the usual category change handler does nothing.
        dialog.fillSubcategoryCombo(dialog.subcategoryCombo, row.get(2));
    }
    
    @Override
    public void updateListener(Object object) {
        if (object == null) return;
        if (object instanceof DataboxZeile) {
            DataboxZeile row = (DataboxZeile) object;
            // Turned off so the combo change is not handled as a user edit, then restored.
            dialog.formInitialized = false;
            setCategory(row);
            dialog.formInitialized = true;
            return;
        }
        if (object instanceof List) {
            List<?> rowList = (List<?>) object;
            // A list of rows is iterated but has no effect on the dialog.
            for (Object tmpRow : rowList) {
                
            }
        }        
    }
    
}
