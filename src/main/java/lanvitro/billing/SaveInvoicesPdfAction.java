package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the save-as-PDF button press to the billing panel, which writes the invoice table.
 */
class SaveInvoicesPdfAction implements ActionListener {
	final BillingPanel owner;

	SaveInvoicesPdfAction(BillingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The event is passed on unchanged; the panel chooses the file and writes it.
		owner.saveInvoicesPdf(e);
	}
}
