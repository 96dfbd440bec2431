package lanvitro.stammdaten;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens StammdatenDialog for a new advertising space when the new button is pressed.
 */
class DictNewListener
        implements ActionListener {
    
    /**
     * The picker. Each click opens a new StammdatenDialog with a null row.
     */
    final WerbeflaecheDict dict;
    
    DictNewListener(WerbeflaecheDict dict) {
        this.dict = dict;
    }
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        dict.onNew(evt);
    }
    
}
