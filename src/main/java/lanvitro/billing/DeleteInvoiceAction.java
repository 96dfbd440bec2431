package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the delete-invoice button press to the owning billing panel, which handles it there.
 */
class DeleteInvoiceAction implements ActionListener {
	final BillingPanel owner;

	DeleteInvoiceAction(BillingPanel owner) {
		// Set once here, so every press reaches this same panel.
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onDeleteInvoice(e);
	}
}
