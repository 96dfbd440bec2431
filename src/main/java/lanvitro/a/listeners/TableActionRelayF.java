package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the invoice table export action to the owning {@link InvoicePanel}.
 */
class TableActionRelayF implements ActionListener {
    /**
     * No null check: a null owner throws NullPointerException on the first export, not at
     * construction.
     */
    final InvoicePanel owner;

    TableActionRelayF(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which exports the invoice table.
        owner.exportInvoiceTable(e);
    }
}
