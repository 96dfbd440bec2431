package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the export button press to the billing panel, which performs the actual export.
 */
class ExportPositionsListener implements ActionListener {
	final BillingPanel owner;

	ExportPositionsListener(BillingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.exportPositions(e);
	}
}
