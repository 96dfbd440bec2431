/*
 * Forwards the button's action event to InvoiceEditPanel2.showCustomer, passing the event along
 * unchanged.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CustomerDetailsButtonAction implements ActionListener {
	final private InvoiceEditPanel2 parent;

	CustomerDetailsButtonAction(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		parent.showCustomer(arg0);
	}
}
