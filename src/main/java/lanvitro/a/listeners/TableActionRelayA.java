package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the add-invoice action to the owning {@link InvoicePanel}.
 */
class TableActionRelayA implements ActionListener {
    /**
     * Set once in the constructor; every add event from this relay reaches this one panel.
     */
    final InvoicePanel owner;

    TableActionRelayA(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which creates the invoice.
        owner.onAddInvoice(e);
    }
}
