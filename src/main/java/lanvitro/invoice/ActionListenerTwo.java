/*
 * Forwards the button's action event to InvoiceEditPanel2.chooseTemplate, passing the event along
 * unchanged.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionListenerTwo implements ActionListener {
	final private InvoiceEditPanel2 parent;

	ActionListenerTwo(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		parent.chooseTemplate(e);
	}
}
