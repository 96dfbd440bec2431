/*
 * Forwards folder button clicks to ContactDialog.folderButtonActionPerformed, which opens the
 * activity dictionary editor.
 */
package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FolderListener implements ActionListener {

    final ContactDialog dialog;

    FolderListener(ContactDialog p) {
        dialog = p;
    }

    public void actionPerformed(ActionEvent evt) {
        dialog.folderButtonActionPerformed(evt);
    }

}
