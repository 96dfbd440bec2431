/*
 * Hands a selected customer row to InvoiceEditPanel2.loadCustomer, clearing the owner's
 * initialised flag for the load and setting it true afterwards. Null, lists and other objects
 * change nothing, and an exception from the load leaves the flag false.
 */
package lanvitro.invoice;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/** Populates the form with the data of the given row.
 */
class CustomerSelectCallback implements IListener {

    final InvoiceEditPanel2 owner;

    CustomerSelectCallback(InvoiceEditPanel2 owner) {
        this.owner = owner;
    }


    private void pfuellen(DataboxZeile row) {
        owner.loadCustomer(row);
    }

    @Override
    public void updateListener(Object o) {          
        if (o != null) {
            if (o instanceof DataboxZeile) {
                DataboxZeile row = (DataboxZeile) o;
                owner.initialised = false;
                pfuellen(row);
                owner.initialised = true;
            } else if (o instanceof List) {
                List liste = (List) o;
                for (Object item : liste) {
                }
            }
        }
    }

}
