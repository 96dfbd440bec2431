package lanvitro.partner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the cancel button click to the contact picker's onCancel.
 */
class AddressCancelListener implements ActionListener {

    final CustomerAddressDict dis;

    AddressCancelListener(CustomerAddressDict d) {
        this.dis = d;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Exceptions thrown by onCancel are not caught here and reach the caller of
        // actionPerformed.
        dis.onCancel(evt);
    }
}
