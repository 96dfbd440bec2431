/*
 * Passes each action event, such as a button click, unchanged to the billing panel's
 * onAddPositionAdd handler; it keeps no state of its own.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddPositionAction implements ActionListener {

    final BillingPanel owner;


    AddPositionAction(BillingPanel arg) {
        owner = arg;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.onAddPositionAdd(evt);
    }
}
