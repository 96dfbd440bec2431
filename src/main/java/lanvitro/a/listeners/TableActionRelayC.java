package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the edit-invoice action to the owning {@link InvoicePanel}.
 */
class TableActionRelayC implements ActionListener {
    /**
     * Final and set only in the constructor, so the target panel cannot change after registration.
     */
    final InvoicePanel owner;

    TableActionRelayC(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which opens the selected invoice for editing.
        owner.onEditInvoice(e);
    }
}
