package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the action on to the parent's openListSettings, event included.
 */
class ActionListenerFive implements ActionListener {
	final private InvoiceEditPanel2 parent;

	ActionListenerFive(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		parent.openListSettings(e);
	}
}
