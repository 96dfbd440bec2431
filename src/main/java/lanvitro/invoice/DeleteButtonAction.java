package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the action on to the parent's onDeletePosition, event included.
 */
class DeleteButtonAction implements ActionListener {
	final private InvoiceEditPanel2 parent;

	DeleteButtonAction(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The event is passed on unchanged; the parent deletes the positions.
		parent.onDeletePosition(e);
	}
}
