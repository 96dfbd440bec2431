/*
 * Passes action events to ZusatzleistungDialog.onFolder, which opens the dictionary picker where a
 * single article can be chosen.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FolderListener implements ActionListener {

    final ZusatzleistungDialog owner;


    FolderListener(ZusatzleistungDialog arg) {
        owner = arg;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onFolder(evt);
    }
}
