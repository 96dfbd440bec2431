/*
 * Receives a date string, copies it into the owner's lastDateField and saves the edit panel. It
 * then reloads invoices and positions without keeping a selection.
 */
package lanvitro.billing;

import tmtemplate.einstellungen.IListener;

class FilterDialogCallback implements IListener{

        FilterDialogCallback(BillingPanel owner) {
            this.owner = owner;
        }
        
        final BillingPanel owner;
        
        @Override
        public void updateListener(Object ort) {
            // ort must be a String; NewInvoiceDialog sends its start field text in GUI format.
            String datum=(String)ort;
            //kopiere erstmal
            owner.lastDateField.setText(datum);
            ((TabbedEditPanel) owner.editPanel).save();
            //neu laden
            owner.refreshInvoices(null);
            // null for both refreshes, so no invoice or position is reselected.
            owner.refreshPositions(null);
        }
    }
