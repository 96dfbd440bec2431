package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the save-invoice-as-pdf action to the owning {@link InvoicePanel}.
 */
class TableActionRelayG implements ActionListener {
    /**
     * Final and set only in the constructor, so saves always go to the same panel.
     */
    final InvoicePanel owner;

    TableActionRelayG(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which saves the invoice as a PDF.
        owner.saveInvoicePdf(e);
    }
}
