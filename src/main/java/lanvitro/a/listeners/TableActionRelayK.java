package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the edit-item action to the owning {@link InvoicePanel}.
 */
class TableActionRelayK implements ActionListener {
    /**
     * Final and set once, so edit events always reach the panel given at construction.
     */
    final InvoicePanel owner;

    TableActionRelayK(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which edits the selected item.
        owner.onEditItem(e);
    }
}
