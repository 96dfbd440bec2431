package lanvitro.stammdaten;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Receives the row chosen in the price category picker and passes it to the dialog.
 */
class PriceCategoryListener
        implements IListener {
    
    final StammdatenDialog dialog;
    
    PriceCategoryListener(StammdatenDialog dialog) {
        this.dialog = dialog;
    }
    
    private void forwardToDialog(DataboxZeile row) {
        dialog.applyPriceCategory(row);
    }
    
    @Override
    public void updateListener(Object object) {
        // A null result, as from a closed picker, changes nothing.
        if (object == null) return;
        if (object instanceof DataboxZeile) {
            DataboxZeile row = (DataboxZeile) object;
            dialog.formInitialized = false;
            forwardToDialog(row);
            dialog.formInitialized = true;
            return;
        }
        // A list of rows is iterated but has no effect on the dialog.
        if (object instanceof List) {
            List<?> rowList = (List<?>) object;
            for (Object tmpRow : rowList) {
                
            }
        }        
    }
    
}
