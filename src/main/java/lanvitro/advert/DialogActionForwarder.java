/*
 * Forwards every action event it receives to the settings dialog's handleAction, passing the event
 * on unchanged.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionForwarder implements ActionListener {
    final SettingsDialog dialog;

    DialogActionForwarder(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.handleAction(e);
    }
}
