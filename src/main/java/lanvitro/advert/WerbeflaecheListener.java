/*
 * Relays each action event unchanged to onWerbeflaecheButton of the CreateContractDialog passed in
 * at construction; it keeps no other state.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the picker for the Werbefläche.
 */
class WerbeflaecheListener implements ActionListener {
    final CreateContractDialog dialog;

    WerbeflaecheListener(CreateContractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.onWerbeflaecheButton(e);
    }
}
