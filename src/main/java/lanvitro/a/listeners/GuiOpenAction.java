/*
 * Asks the main frame to show the invoice at the owner's current position whenever the action
 * fires.
 */
package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import lanvitro.ui.MainFrame;

/** Shows the current record using the main frame. */
class GuiOpenAction implements ActionListener {
	final InvoicePanel owner;

	GuiOpenAction(InvoicePanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		((MainFrame) owner.controller.getGui()).showRechnung(owner.position);
	}
}
