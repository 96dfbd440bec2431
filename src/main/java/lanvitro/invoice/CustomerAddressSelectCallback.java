/*
 * Copies contact details from a selected address row into the owning InvoiceEditPanel2 when a
 * DataboxZeile arrives through IListener; null, lists and other objects leave the form unchanged.
 */
package lanvitro.invoice;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class CustomerAddressSelectCallback implements IListener {

     final InvoiceEditPanel2 owner;

        CustomerAddressSelectCallback(InvoiceEditPanel2 owner) {
            this.owner = owner;
        }

        /**
         * Field 4 picks the salutation combo item, and fields 5, 9 and 10 fill contact name, email
         * and phone.
         */
        private void pfuellen(DataboxZeile row) {
            TmUtils.setComboItem(row.get(4), owner.salutationCombo);
            owner.contactNameField.setText(row.get(5));
            owner.emailField.setText(row.get(9));
            owner.phoneField.setText(row.get(10));
        }

        @Override
        public void updateListener(Object o) {

            if (o != null) {
                if (o instanceof DataboxZeile) {
                    DataboxZeile rec = (DataboxZeile) o;
                    // initialised is false only while the fields are filled and ends true whatever
                    // it was before; if filling throws, it stays false.
                    owner.initialised = false;
                    pfuellen(rec);
                    owner.initialised = true;
                } else if (o instanceof List) {
                    List liste = (List) o;
                    for (Object item : liste) {
                    }
                }
            }
        }
    }
