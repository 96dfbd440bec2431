package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the print button press to the billing panel, which prints the invoice table.
 */
class PrintInvoicesAction implements ActionListener {
	final BillingPanel owner;

	PrintInvoicesAction(BillingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The event is passed on unchanged; the panel does the printing.
		owner.printInvoices(e);
	}
}
