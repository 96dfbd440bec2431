/*
 * Action handler that passes the event to the owning VertragEditPanel's erhoehungHinzufuegen.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListenerE implements ActionListener{

    final VertragEditPanel owner;

    /**
     * Stores the target panel.
     */
    DialogActionListenerE(VertragEditPanel owner){
        this.owner=owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.erhoehungHinzufuegen(e);
    }
}
