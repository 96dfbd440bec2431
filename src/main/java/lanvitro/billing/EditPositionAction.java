/*
 * Passes every action event it receives to onEditPositionAdd on the BillingPanel stored by its
 * constructor, adding nothing.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditPositionAction implements ActionListener {
	final BillingPanel owner;

	EditPositionAction(BillingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onEditPositionAdd(e);
	}
}
