/*
 * Button handler that passes the event to the owner's resetPositionFilter.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshPositionsAction implements ActionListener{

            final BillingPanel owner;
        
            /**
             * Stores the panel that receives each event.
             */
            RefreshPositionsAction(BillingPanel owner){
                this.owner=owner;
            }
            
            @Override
            public void actionPerformed(ActionEvent e) {
                owner.resetPositionFilter(e);
            }
        }
