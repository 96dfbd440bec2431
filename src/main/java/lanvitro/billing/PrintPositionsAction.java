/*
 * Passes every action event it receives to printPositions on the BillingPanel stored by its
 * constructor, adding nothing.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintPositionsAction implements ActionListener {
	final BillingPanel owner;

	PrintPositionsAction(BillingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.printPositions(e);
	}
}
