/*
 * Runs after a position was added through InvoiceItemDialog: it recomputes the invoice's totals,
 * then refreshes the invoice list and the position list.
 */
package lanvitro.billing;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class AddRowResultListener implements IListener{

            final int rowId;
            final AddRowListener parent;
            
        AddRowResultListener(AddRowListener parent, int rowId) {
            this.parent = parent;
            this.rowId = rowId;
        }
            
        @Override
        public void updateListener(Object ort) {
            //hole die Rechnungszeile aus dm richtigen store
            DataboxZeile rechnung = null; 
            // rowId holds the invoice id handed over by AddRowListener; the invoice row is fetched
            // again from table 10000, the table NewInvoiceDialog adds invoices to.
            rechnung = parent.owner.controller.getData().getTabelle(10000, 0).getObjById(rowId);
            //aktualisiere summen in der rechnung
            InvoiceBuilder.updateTotals(parent.owner.controller, rechnung);
            
            // Totals are updated first, so the refreshed invoice list shows the new sums.
            parent.owner.refreshInvoices(rechnung);
            
            // ort must be a DataboxZeile or null, otherwise the cast throws.
            parent.owner.refreshPositions((DataboxZeile)ort);
            parent.table.requestFocus();
        }
    
        
    }
