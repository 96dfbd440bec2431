package lanvitro.a.listeners;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Reloads the items of the selected invoice and enables the item add button only when exactly one
 * invoice is selected.
 */
class TableSelectionRelay implements ListSelectionListener {
    final InvoicePanel owner;

    TableSelectionRelay(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Any change of invoice selection reloads the items, since they belong to the selected
        // invoice.
        owner.refreshItemFilter(null);
        // Items can be added only under a single invoice, so the button is disabled for zero or
        // many.
        owner.itemAddButton.setEnabled(owner.invoiceTable.getSelectedRowCount() == 1);
    }
}
