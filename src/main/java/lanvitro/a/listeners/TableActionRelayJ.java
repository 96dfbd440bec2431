package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the delete-item action to the owning {@link InvoicePanel}.
 */
class TableActionRelayJ implements ActionListener {
    /**
     * Which items are deleted is up to the owner; the relay passes no selection.
     */
    final InvoicePanel owner;

    TableActionRelayJ(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which deletes the selected items.
        owner.onDeleteItem(e);
    }
}
