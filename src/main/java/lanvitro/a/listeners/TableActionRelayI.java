package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the add-item action to the owning {@link InvoicePanel}.
 */
class TableActionRelayI implements ActionListener {
    /**
     * Set once in the constructor; every add-item event goes to this one panel.
     */
    final InvoicePanel owner;

    TableActionRelayI(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which adds an item.
        owner.onAddItem(e);
    }
}
