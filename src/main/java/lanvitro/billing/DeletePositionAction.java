/*
 * Passes every action event it receives to onDeletePositionAdd on the BillingPanel stored by its
 * constructor, adding no logic of its own.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeletePositionAction implements ActionListener {
	final BillingPanel owner;

	DeletePositionAction(BillingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onDeletePositionAdd(e);
	}
}
