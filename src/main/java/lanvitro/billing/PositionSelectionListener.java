package lanvitro.billing;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Selection listener whose changes are deliberately discarded; the owner reference is held but not
 * used.
 */
class ListSelectionIgnoreListener implements ListSelectionListener{

        ListSelectionIgnoreListener(BillingPanel owner) {
            this.owner = owner;
        }
        
        final BillingPanel owner;
        
        @Override
        public void valueChanged(ListSelectionEvent e) {
            //ignore
        }
    }
