/*
 * Button handler that forwards the click event to the owner's openSettingsDialog.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateInvoiceAction implements ActionListener{

        
        /**
         * Keeps the panel whose openSettingsDialog receives every click.
         */
        CreateInvoiceAction(BillingPanel owner) {
            this.owner = owner;
        }
        
        final BillingPanel owner;
        
        @Override
        public void actionPerformed(ActionEvent e) {
            owner.openSettingsDialog(e);
        }
    }
