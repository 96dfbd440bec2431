package lanvitro.stammdaten;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens StammdatenDialog for the selected advertising space when the edit button is pressed.
 */
class DictEditListener
        implements ActionListener {
    
    /**
     * The picker. Its onEdit does nothing unless a row is selected.
     */
    final WerbeflaecheDict dict;
    
    DictEditListener(WerbeflaecheDict dict) {
        this.dict = dict;
    }
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        dict.onEdit(evt);
    }
    
}
