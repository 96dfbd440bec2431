package lanvitro.stammdaten;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the category picker when the category button is pressed.
 */
class CategoryButtonListener
        implements ActionListener {
    
    final StammdatenDialog dialog;
    
    CategoryButtonListener(StammdatenDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.onCategoryButton(evt);
    }
    
}
