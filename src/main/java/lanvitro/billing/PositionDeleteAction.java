/*
 * Deletes the positions selected in the table of the current invoice, after a confirmation listing
 * them. It then recomputes that invoice's totals and refreshes both lists. Nothing happens without
 * a selected invoice. The order is fixed: rows are removed first, then totals are recomputed, so
 * the sums leave out the deleted positions.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

class PositionDeleteAction implements ActionListener{

        final BillingPanel owner;
        final JTable table;
        final int tableId;
        
        PositionDeleteAction(BillingPanel owner, JTable table, int tableId) {
            this.owner = owner;
            this.table = table;
            this.tableId = tableId;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            
            //hole ID der derzeitoigen Rechnung
            int invoiceId = owner.getSelectedInvoiceId();
            // -1 means no invoice is selected; the action stops before any prompt.
            if (invoiceId==-1)
                    return;
            
            
            //delete this
            int[]pos=table.getSelectedRows();
            // Collected first so removal cannot shift later selection indices; entries the model
            // returns as null are skipped.
            List<DataboxZeile> delRows = new ArrayList<DataboxZeile>();
            
            String delInfo = "";
            
            for(int i=0;i<pos.length;i++){
                DataboxZeile row = owner.positionTableModel.getObjNachIndex(pos[i]);
                if(row!=null){
                    delRows.add(row);
                    // Each listed label is the value in column BillingPanel.positionDefaultField,
                    // one per line.
                    delInfo+= "\n"+row.get(BillingPanel.positionDefaultField);
                }
            }
            
            //Abfrage
            String s1 = owner.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
            
            // Any answer other than YES (0), including closing the prompt, leaves every row in
            // place.
            if(JOptionPane.showConfirmDialog(null, s1+"\n"+ delInfo, 
                    owner.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION) != 0)
                return;
            
            for(DataboxZeile row : delRows){
                // Rows go to the tableId given in the constructor.
                owner.controller.getData().remove(tableId, row);
            }
            
            //summen-update des parents
               //hole die Rechnungs-row aus dem DataStore
            DataboxZeile rechnung = null;
            // The invoice is read again by invoiceId, captured before deletion, so the selection
            // changing during the prompt does not redirect the totals update.
            rechnung = owner.controller.getData().getTabelle(10000, 0).getObjById(invoiceId);
            
            //aktualisiere summen in der rechnung
            InvoiceBuilder.updateTotals(owner.controller, rechnung);
            
            owner.refreshInvoices(rechnung);
            
            //reload der positionen
            owner.refreshPositions(null);
        }
    }
