package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the item table export action to the owning {@link InvoicePanel}.
 */
class TableActionRelayN implements ActionListener {
    /**
     * Set once in the constructor; every item export goes to this same panel.
     */
    final InvoicePanel owner;

    TableActionRelayN(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which exports the item table.
        owner.exportItemTable(e);
    }
}
