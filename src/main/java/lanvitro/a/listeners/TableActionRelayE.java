package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the invoice table print action to the owning {@link InvoicePanel}.
 */
class TableActionRelayE implements ActionListener {
    /**
     * One relay per panel: the owner is fixed at construction and never replaced.
     */
    final InvoicePanel owner;

    TableActionRelayE(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which prints the invoice table.
        owner.printInvoiceTable(e);
    }
}
