/*
 * Opens InvoiceItemDialog on the single selected position of the current invoice. It hands the
 * dialog an EditRowResultListener that recomputes totals and refreshes the lists afterwards;
 * AddRowListener passes null instead of a position for new rows.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;
import lanvitro.invoice.InvoiceItemDialog;

class PositionEditAction implements ActionListener{

        
        final BillingPanel owner;
        final JTable table;
        
        PositionEditAction(BillingPanel owner, JTable table) {
            this.owner = owner;
            this.table = table;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            
            //hole ID der derzeitoigen Rechnung
            int invoiceId = owner.getSelectedInvoiceId();
            // -1 means no invoice is selected.
            if (invoiceId==-1)
                    return;
            
            //hole selektierte Position
            
            int[] entries = table.getSelectedRows();
            // Zero or several selected rows do nothing; editing needs exactly one.
            if (entries.length!=1)
                return;
            
            // The selection index is used as given to getObjNachIndex.
            DataboxZeile position = owner.positionTableModel.getObjNachIndex(entries[0]);
            
            InvoiceItemDialog dlg = new InvoiceItemDialog(owner.controller, position, 
                    new EditRowResultListener(this, invoiceId), invoiceId);
            dlg.setVisible(true);
            
        }
    }
