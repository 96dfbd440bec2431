/*
 * Routes item state changes to PaymentEditPanel.onVatSelected; both selection and deselection
 * events arrive.
 */
package lanvitro.invoice;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class InvoiceItemsItemListener implements ItemListener {
    final PaymentEditPanel owner;

    InvoiceItemsItemListener(PaymentEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.onVatSelected(e);
    }
}
