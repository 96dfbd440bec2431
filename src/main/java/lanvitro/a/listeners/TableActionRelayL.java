package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the refresh action to the owning {@link InvoicePanel}.
 */
class TableActionRelayL implements ActionListener {
    /**
     * No null check: a null owner throws NullPointerException on the first refresh click.
     */
    final InvoicePanel owner;

    TableActionRelayL(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which reloads the invoice data.
        owner.onRefreshInvoice(e);
    }
}
