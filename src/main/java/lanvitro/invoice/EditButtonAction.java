package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the action on to the parent's onEditPosition, event included.
 */
class EditButtonAction implements ActionListener {
	final private InvoiceEditPanel2 parent;

	EditButtonAction(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The event is passed on unchanged; the parent opens the position editor.
		parent.onEditPosition(e);
	}
}
