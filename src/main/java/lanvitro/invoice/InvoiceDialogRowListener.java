/*
 * Applies a row pushed through IListener to the owning InvoiceItemDialog: null and
 * non-DataboxZeile values are ignored, and a row is copied in by fillFromDictRow and then reported
 * with change type 1.
 */
package lanvitro.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class InvoiceDialogRowListener implements IListener {
    final InvoiceItemDialog owner;

    InvoiceDialogRowListener(InvoiceItemDialog owner) {
        this.owner = owner;
    }

    private void updateInvoiceItem(DataboxZeile row) {
        owner.fillFromDictRow(row);

        // Runs after the fields are filled, so whatever the owner does for type 1 already sees the
        // new values.
        owner.feldeGeaendert(1);
    }

    @Override
    public void updateListener(Object o) {
        if (o == null) {
            return;
        }
        if (o instanceof DataboxZeile) {
            DataboxZeile row = (DataboxZeile) o;

            // Form is marked as not ready while the row is being applied
            owner.formReady = false;
            updateInvoiceItem(row);
            owner.formReady = true;
        }
    }
}
