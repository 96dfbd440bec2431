/*
 * Forwards the button's action event to InvoiceEditPanel2.chooseCustomer, passing the event along
 * unchanged.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CustomerSearchButtonAction implements ActionListener {
	final private InvoiceEditPanel2 parent;

	CustomerSearchButtonAction(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		parent.chooseCustomer(event);
	}
}
