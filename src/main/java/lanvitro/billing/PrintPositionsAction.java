package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the print button press to the billing panel, which performs the actual printing.
 */
class PrintPositionsListener implements ActionListener {
	final BillingPanel owner;

	PrintPositionsListener(BillingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.printPositions(e);
	}
}
