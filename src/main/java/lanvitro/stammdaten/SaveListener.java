package lanvitro.stammdaten;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Save button action; forwards to the dialog's save path.
 */
class SaveListener
        implements ActionListener {
    
    final StammdatenDialog dialog;
    
    SaveListener(StammdatenDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.onSave(evt);
    }
    
}
