package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the action on to the parent's openPositionSettings, event included.
 */
class ActionListenerFour implements ActionListener {
	final private InvoiceEditPanel2 parent;

	ActionListenerFour(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		parent.openPositionSettings(e);
	}
}
