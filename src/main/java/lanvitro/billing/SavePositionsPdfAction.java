/*
 * Passes every action event it receives to savePositionsPdf on the BillingPanel stored by its
 * constructor, adding nothing else.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SavePositionsPdfAction implements ActionListener {
	final BillingPanel owner;

	SavePositionsPdfAction(BillingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.savePositionsPdf(e);
	}
}
