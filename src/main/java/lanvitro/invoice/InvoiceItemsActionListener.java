/*
 * Routes action events, unchanged, to PaymentEditPanel.onPageSelectionChanged on the panel given
 * at construction.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvoiceItemsActionListener implements ActionListener {
    final PaymentEditPanel owner;

    InvoiceItemsActionListener(PaymentEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onPageSelectionChanged(e);
    }
}
