/*
 * Passes action events to ZusatzleistungDialog.onSave, which validates the input and stores the
 * row, and closes the dialog only on success.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveListener2 implements ActionListener {

    final ZusatzleistungDialog owner;


    SaveListener2(ZusatzleistungDialog arg) {
        owner = arg;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onSave(evt);
    }
}
