/*
 * Button handler that forwards the event to the owner's dateWeekForward.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListPanelActionListenerG implements ActionListener{

            
            /**
             * The owner given here receives every click, with the original event.
             */
            ListPanelActionListenerG(BillingPanel owner) {
                this.owner = owner;
            }
            
            final BillingPanel owner;
            
            @Override
            public void actionPerformed(ActionEvent e) {
                owner.dateWeekForward(e);
            }
        }
