/*
 * Button handler that forwards the event to the owner's resetDateDays.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListPanelActionListenerC implements ActionListener{

            
            /**
             * The owner given here receives every click, with the original event.
             */
            ListPanelActionListenerC(BillingPanel owner) {
                this.owner = owner;
            }
            
            final BillingPanel owner;
            
            @Override
            public void actionPerformed(ActionEvent e) {
                owner.resetDateDays(e);
            }
        }
