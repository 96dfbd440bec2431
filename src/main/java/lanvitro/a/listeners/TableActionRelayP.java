package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the reset-item-filter action to the owning {@link InvoicePanel}.
 */
class TableActionRelayP implements ActionListener {
    final InvoicePanel owner;

    TableActionRelayP(InvoicePanel owner) {
        // Kept so the reset reaches the panel that registered this listener, not another instance.
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which clears the item filter.
        owner.resetItemFilter(e);
    }
}
