package lanvitro.billing;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Any selection change refilters the positions, and both buttons are enabled only while exactly one
 * invoice row is selected.
 */
class InvoiceSelectionListener implements ListSelectionListener {

    final BillingPanel owner;


    InvoiceSelectionListener(BillingPanel arg) {
        owner = arg;
    }

    @Override
    public void valueChanged(ListSelectionEvent evt) {
        owner.filterPositions(null);
        // Both buttons follow the same rule. With zero or several rows selected, both are
        // disabled. Every selection event refilters the positions, including adjusting ones.
        owner.showInvoiceButton.setEnabled(
                1 == owner.invoiceTable.getSelectedRowCount());
        owner.addPositionButton.setEnabled(
                1 == owner.invoiceTable.getSelectedRowCount());
    }
}
