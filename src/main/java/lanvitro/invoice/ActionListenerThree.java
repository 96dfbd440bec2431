/*
 * Forwards the button's action event to InvoiceEditPanel2.generateInvoice, passing the event along
 * unchanged.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionListenerThree implements ActionListener {
	final private InvoiceEditPanel2 parent;

	ActionListenerThree(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		parent.generateInvoice(arg0);
	}
}
