/*
 * Action handler that passes the event to the owning VertragEditPanel's dialog1Ok.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListenerC implements ActionListener{

        final VertragEditPanel owner;
        
        /**
         * The panel given here receives every event this listener gets.
         */
        DialogActionListenerC(VertragEditPanel owner){
            this.owner=owner;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            owner.dialog1Ok(e);
            
        }
    }
