/*
 * Forwards cancel button clicks to ContactDialog.cancelButtonActionPerformed, which only hides the
 * dialog and saves nothing.
 */
package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

    final ContactDialog dialog;

    CancelListener(ContactDialog p) {
        dialog = p;
    }

    public void actionPerformed(ActionEvent evt) {
        dialog.cancelButtonActionPerformed(evt);
    }

}
