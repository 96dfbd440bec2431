/*
 * Swing action listener that passes each button press, event included, to chooseCustomerAddress on
 * the InvoiceEditPanel2 it was built with.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContactSearchButtonAction implements ActionListener {
	final private InvoiceEditPanel2 parent;

	ContactSearchButtonAction(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		parent.chooseCustomerAddress(e);
	}
}
