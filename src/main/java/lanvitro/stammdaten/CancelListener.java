package lanvitro.stammdaten;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel button action that hides the dialog without saving.
 */
class CancelListener
        implements ActionListener {
    
    final StammdatenDialog dialog;
    
    CancelListener(StammdatenDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.hide(evt);
    }
    
}
