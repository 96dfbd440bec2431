package lanvitro.stammdaten;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the subcategory picker for the currently selected category.
 */
class SubcategoryButtonListener
        implements ActionListener {
    
    final StammdatenDialog dialog;
    
    SubcategoryButtonListener(StammdatenDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.onSubcategoryButton(evt);
    }
    
}
