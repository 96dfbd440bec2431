/*
 * Deletes the rows selected in the given table from data table tableId, after a yes/no
 * confirmation that lists them. It then reloads the invoice list; despite the class name, no
 * double-click handling appears here.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

class InvoiceDoubleClickAction implements ActionListener{

        final BillingPanel owner;
        final JTable table;
        final int tableId;
        
        InvoiceDoubleClickAction(BillingPanel owner, JTable table, int tableId) {
            this.owner = owner;
            this.table = table;
            this.tableId = tableId;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            
            
            //delete this
            int[]pos=table.getSelectedRows();
            // Rows are collected before any removal, so removing one cannot shift the indices of
            // the rest.
            List<DataboxZeile> delRows = new ArrayList<DataboxZeile>();
            
            String delInfo = "";
            
            for(int i=0;i<pos.length;i++){
                // Rows the model cannot resolve (null) are skipped and not listed; their label
                // comes from column BillingPanel.formType.
                DataboxZeile row = owner.invoiceTableModel.getObjNachIndex(pos[i]);
                if(row!=null){
                    delRows.add(row);
                    delInfo+= "\n"+row.get(BillingPanel.formType);
                }
            }
            
            //Abfrage
            String s1 = owner.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
            
            // Only YES (0) deletes; NO or closing the dialog returns. With nothing selected the
            // prompt still appears and a YES deletes nothing but still reloads.
            if(JOptionPane.showConfirmDialog(null, s1+"\n"+ delInfo, 
                    owner.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION) != 0)
                return;
            
            // Removal uses the tableId given in the constructor, not a fixed table.
            for(DataboxZeile row : delRows){
                owner.controller.getData().remove(tableId, row);
            }
            
            //reload der rechnung
            owner.refreshInvoices(null);
        }
    }
