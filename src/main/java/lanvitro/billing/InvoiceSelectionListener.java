package lanvitro.billing;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Any selection change clears the shown row, and both buttons are enabled only while exactly one
 * invoice row is selected.
 */
class SelectionChangeListener implements ListSelectionListener {

    final BillingPanel owner;


    SelectionChangeListener(BillingPanel arg) {
        owner = arg;
    }

    @Override
    public void valueChanged(ListSelectionEvent evt) {
        owner.showRow(null);
        owner.showInvoiceButton.setEnabled(
                1 == owner.invoiceTable.getSelectedRowCount());
        owner.addPositionButton.setEnabled(
                1 == owner.invoiceTable.getSelectedRowCount());
    }
}
