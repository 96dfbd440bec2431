/*
 * Accepts list selection events for a BillingPanel and does nothing with them.
 */
package lanvitro.billing;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PositionSelectionListener implements ListSelectionListener{

        PositionSelectionListener(BillingPanel owner) {
            this.owner = owner;
        }
        
        final BillingPanel owner;
        
        @Override
        public void valueChanged(ListSelectionEvent e) {
            //ignore
        }
    }
