/*
 * Forwards the button's action event to InvoiceEditPanel2.autoGenerateNumber, passing the event
 * along unchanged.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionListenerOne implements ActionListener {
	final private InvoiceEditPanel2 parent;

	ActionListenerOne(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		parent.autoGenerateNumber(arg0);
	}
}
