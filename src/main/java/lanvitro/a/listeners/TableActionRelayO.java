package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the save-items-as-pdf action to the owning {@link InvoicePanel}.
 */
class TableActionRelayO implements ActionListener {
    /**
     * Final and set only in the constructor, so the target panel cannot change later.
     */
    final InvoicePanel owner;

    TableActionRelayO(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which saves the items as a PDF.
        owner.saveItemPdf(e);
    }
}
