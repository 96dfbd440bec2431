/*
 * Passes every action event it receives to onPrintClicked on the NewInvoiceDialog stored by its
 * constructor, adding nothing else.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintClickListener implements ActionListener {
	final NewInvoiceDialog target;

	PrintClickListener(NewInvoiceDialog target) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		target.onPrintClicked(e);
	}
}
