package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the delete-invoice action to the owning {@link InvoicePanel}.
 */
class TableActionRelayB implements ActionListener {
    /**
     * No null check: a null owner throws NullPointerException on the first click, not at
     * construction.
     */
    final InvoicePanel owner;

    TableActionRelayB(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which handles confirmation and removal.
        owner.onDeleteInvoice(e);
    }
}
