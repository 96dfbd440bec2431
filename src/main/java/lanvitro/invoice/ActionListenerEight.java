package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the action on to the parent's chooseCustomerAddress, event included.
 */
class ActionListenerEight implements ActionListener {
	final private InvoiceEditPanel2 parent;

	ActionListenerEight(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		parent.chooseCustomerAddress(e);
	}
}
