/*
 * Relays each action event unchanged to onCancel of the CreateContractDialog passed in at
 * construction; it keeps no state besides that dialog.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the dialog without creating a contract.
 */
class CancelListener implements ActionListener {
    final CreateContractDialog dialog;

    CancelListener(CreateContractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.onCancel(e);
    }
}
