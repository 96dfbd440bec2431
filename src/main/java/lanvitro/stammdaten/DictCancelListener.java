package lanvitro.stammdaten;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the picker dialog when the cancel button is pressed.
 */
class DictCancelListener
        implements ActionListener {
    
    /**
     * The picker, whose onCancel disposes its parent dialog on every click.
     */
    final WerbeflaecheDict dict;
    
    DictCancelListener(WerbeflaecheDict dict) {
        this.dict = dict;
    }
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        dict.onCancel(evt);
    }
    
}
