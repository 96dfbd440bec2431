package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the invoice settings action to the owning {@link InvoicePanel}.
 */
class TableActionRelayD implements ActionListener {
    /**
     * Holds the only target; the event reaches it unchanged, with its source and action command
     * intact.
     */
    final InvoicePanel owner;

    TableActionRelayD(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which shows the invoice settings.
        owner.onSettingsInvoice(e);
    }
}
