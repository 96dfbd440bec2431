/*
 * Hides the given settings dialog on any action event by calling setVisible(false); the dialog
 * object itself stays referenced.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideDialogListener implements ActionListener {
    final SettingsDialog dialog;

    HideDialogListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
