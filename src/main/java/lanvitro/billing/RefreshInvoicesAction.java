/*
 * Passes each action event unchanged to the billing panel's resetInvoiceFilter handler; it keeps
 * no state of its own.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshInvoicesAction implements ActionListener {

    final BillingPanel owner;


    RefreshInvoicesAction(BillingPanel arg) {
        owner = arg;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.resetInvoiceFilter(evt);
    }
}
