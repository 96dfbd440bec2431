package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the show-invoice button press to the billing panel, which opens the selected invoice.
 */
class ShowInvoiceAction implements ActionListener {
	final BillingPanel owner;

	ShowInvoiceAction(BillingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The event is passed on unchanged; the panel decides which invoice is selected and opens
		// it.
		owner.openSelectedInvoice(e);
	}
}
