/*
 * Property change listener that passes each event, unfiltered, to the owner's dateSelected.
 */
package lanvitro.billing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ListPanelPropertyListener implements PropertyChangeListener{

            
            
        /**
         * The owner decides which properties matter, since every change is forwarded.
         */
        ListPanelPropertyListener(BillingPanel owner) {
            this.owner = owner;
        }
        
        final BillingPanel owner;
        
        @Override
        public void propertyChange(PropertyChangeEvent pce) {
            owner.dateSelected(pce);
        }
        
    }
