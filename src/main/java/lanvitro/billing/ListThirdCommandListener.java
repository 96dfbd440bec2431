/*
 * Passes each action event unchanged to the billing panel's onShowInvoiceAdd handler; it keeps no
 * state of its own.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListThirdCommandListener implements ActionListener {

    final BillingPanel owner;


    ListThirdCommandListener(BillingPanel arg) {
        owner = arg;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onShowInvoiceAdd(evt);
    }
}
