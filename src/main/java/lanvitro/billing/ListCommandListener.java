/*
 * Passes each action event unchanged to the billing panel's onCreateInvoice handler; it keeps no
 * state of its own.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListCommandListener implements ActionListener {

    final BillingPanel owner;


    ListCommandListener(BillingPanel arg) {
        owner = arg;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onCreateInvoice(evt);
    }
}
