package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the item table print action to the owning {@link InvoicePanel}.
 */
class TableActionRelayM implements ActionListener {
    /**
     * The relay keeps no state but this owner; the event is passed on untouched.
     */
    final InvoicePanel owner;

    TableActionRelayM(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which prints the item table.
        owner.printItemTable(e);
    }
}
