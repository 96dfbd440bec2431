package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the save-as-PDF button press to the billing panel, which writes the file.
 */
class SavePositionsPdfListener implements ActionListener {
	final BillingPanel owner;

	SavePositionsPdfListener(BillingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.savePositionsPdf(e);
	}
}
