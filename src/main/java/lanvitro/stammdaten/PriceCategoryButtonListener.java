package lanvitro.stammdaten;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the price category picker from its button.
 */
class PriceCategoryButtonListener
        implements ActionListener {
    
    final StammdatenDialog dialog;
    
    PriceCategoryButtonListener(StammdatenDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.onPriceCategoryButton(evt);
    }
    
}
