/*
 * Hides the NewInvoiceDialog given at construction whenever an action event arrives, by calling
 * setVisible(false) on it directly.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDialogListener implements ActionListener {
	final NewInvoiceDialog target;

	CloseDialogListener(NewInvoiceDialog target) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		target.setVisible(false);
	}
}
