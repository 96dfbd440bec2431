/*
 * Runs after an existing position was changed through InvoiceItemDialog: it recomputes the
 * invoice's totals, then refreshes the invoice list and the position list.
 */
package lanvitro.billing;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class EditRowResultListener implements IListener{

            final int rowId;
            final PositionEditAction parent;
            
        EditRowResultListener(PositionEditAction parent, int rowId) {
            this.parent = parent;
            this.rowId = rowId;
        }
            
        @Override
        public void updateListener(Object ort) {
            //hole die Rechnungszeile aus dm richtigen store
            DataboxZeile rechnung = null; 
            // rowId is the invoice id from PositionEditAction, not the position's id; the invoice
            // is looked up again in table 10000.
            rechnung = parent.owner.controller.getData().getTabelle(10000, 0).getObjById(rowId);
            //aktualisiere summen in der rechnung
            InvoiceBuilder.updateTotals(parent.owner.controller, rechnung);
            
            // Refreshed after updateTotals, so the new sums are visible.
            parent.owner.refreshInvoices(rechnung);
            // A non-DataboxZeile ort fails the cast; null passes through.
            parent.owner.refreshPositions((DataboxZeile)ort);
            parent.table.requestFocus();
        }
    
        
    }
