/*
 * Passes every action event it receives to onSavePdfClicked on the NewInvoiceDialog stored by its
 * constructor, adding nothing else.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SavePdfClickListener implements ActionListener {
	final NewInvoiceDialog target;

	SavePdfClickListener(NewInvoiceDialog target) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		target.onSavePdfClicked(e);
	}
}
