package lanvitro.a.listeners;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Clears the current row and enables the item add button only when exactly one invoice is selected.
 */
class TableSelectionRelay implements ListSelectionListener {
    final InvoicePanel owner;

    TableSelectionRelay(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Any change of invoice selection clears the shown item, since it may belong to another
        // invoice.
        owner.updateRow(null);
        // Items can be added only under a single invoice, so the button is disabled for zero or
        // many.
        owner.itemAddButton.setEnabled(owner.invoiceTable.getSelectedRowCount() == 1);
    }
}
