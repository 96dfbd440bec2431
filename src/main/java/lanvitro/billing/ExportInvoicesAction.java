package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the export button press to the billing panel, which exports the invoice table.
 */
class ExportInvoicesAction implements ActionListener {
	final BillingPanel owner;

	ExportInvoicesAction(BillingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The event is passed on unchanged; the panel decides what and where to export.
		owner.exportInvoices(e);
	}
}
