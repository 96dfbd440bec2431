/*
 * Forwards save button clicks to ContactDialog.saveButtonActionPerformed, which validates, stores
 * the row and notifies the caller.
 */
package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveListener implements ActionListener {

    final ContactDialog dialog;

    SaveListener(ContactDialog p) {
        dialog = p;
    }

    public void actionPerformed(ActionEvent evt) {
        dialog.saveButtonActionPerformed(evt);
    }

}
