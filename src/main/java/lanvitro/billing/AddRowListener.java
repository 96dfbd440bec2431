/*
 * Opens an InvoiceItemDialog for a new position on the invoice currently selected in the owning
 * BillingPanel. It passes no existing row, and registers an AddRowResultListener that carries the
 * invoice id.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import lanvitro.invoice.InvoiceItemDialog;

class AddRowListener implements ActionListener{

        final BillingPanel owner;
        final JTable table;
        
        AddRowListener(BillingPanel owner, JTable table) {
            this.owner = owner;
            this.table = table;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            
            int invoiceId = owner.getSelectedInvoiceId();
            // -1 from getSelectedInvoiceId means no invoice is selected, so no dialog opens.
            if (invoiceId==-1)
                    return;
            
            InvoiceItemDialog dlg = new InvoiceItemDialog(owner.controller, null, 
                    new AddRowResultListener(this, invoiceId), invoiceId);
            
            dlg.setVisible(true);
            
        }
    }
