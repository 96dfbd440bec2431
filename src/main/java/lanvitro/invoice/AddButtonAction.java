package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the action on to the parent's onAddPosition, event included.
 */
class AddButtonAction implements ActionListener {
	final private InvoiceEditPanel2 parent;

	AddButtonAction(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The event is passed on unchanged; the parent opens the dialog for a new position.
		parent.onAddPosition(e);
	}
}
