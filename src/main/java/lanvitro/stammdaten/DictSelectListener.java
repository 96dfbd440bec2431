package lanvitro.stammdaten;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the selected advertising space to the picker dialog when the select button is pressed.
 */
class DictSelectListener
        implements ActionListener {
    
    /**
     * The picker. Its onSelect needs setParentDialog to have been called first.
     */
    final WerbeflaecheDict dict;
    
    DictSelectListener(WerbeflaecheDict dict) {
        this.dict = dict;
    }
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        dict.onSelect(evt);
    }
    
}
