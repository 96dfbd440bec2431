/*
 * Routes button clicks, with the original event, to PaymentEditPanel.onNewInvoiceItemClicked.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvoiceItemsButtonListener implements ActionListener {
    final PaymentEditPanel owner;

    InvoiceItemsButtonListener(PaymentEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onNewInvoiceItemClicked(e);
    }
}
