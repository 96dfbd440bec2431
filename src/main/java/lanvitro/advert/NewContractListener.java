/*
 * Relays each action event unchanged to onSave of the CreateContractDialog passed in at
 * construction; it keeps no state besides that dialog.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Creates the contract from the dialog's input.
 */
class NewContractListener implements ActionListener {
    final CreateContractDialog dialog;

    NewContractListener(CreateContractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.onSave(e);
    }
}
