/*
 * Action handler that passes the event to the owning VertragEditPanel's neuerEintragAbbrechen.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListenerB implements ActionListener{

        final VertragEditPanel owner;
        
        /**
         * The panel given here receives every event this listener gets.
         */
        DialogActionListenerB(VertragEditPanel owner){
            this.owner=owner;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            owner.neuerEintragAbbrechen(e);
            
        }
    }
