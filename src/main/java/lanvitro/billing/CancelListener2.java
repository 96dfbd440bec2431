/*
 * Passes action events to ZusatzleistungDialog.closeDialog, which hides the dialog without writing
 * the row or notifying anyone.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener2 implements ActionListener {

    final ZusatzleistungDialog owner;


    CancelListener2(ZusatzleistungDialog arg) {
        owner = arg;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.closeDialog(evt);
    }
}
