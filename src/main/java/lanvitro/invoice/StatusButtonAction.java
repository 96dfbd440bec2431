/*
 * Forwards the button's action event to InvoiceEditPanel2.openPositionSettings, passing the event
 * along unchanged.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatusButtonAction implements ActionListener {
	final private InvoiceEditPanel2 parent;

	StatusButtonAction(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		parent.openPositionSettings(e);
	}
}
