package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the reset-invoice-filter action to the owning {@link InvoicePanel}.
 */
class TableActionRelayH implements ActionListener {
    /**
     * The relay reads nothing from the event; clearing the filter is entirely up to the owner.
     */
    final InvoicePanel owner;

    TableActionRelayH(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which clears the invoice filter.
        owner.resetInvoiceFilter(e);
    }
}
