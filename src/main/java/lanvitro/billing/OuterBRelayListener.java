package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the create button press to the invoice dialog, which handles it in its own method.
 */
class OuterBRelayListener implements ActionListener {
	final NewInvoiceDialog target;

	OuterBRelayListener(NewInvoiceDialog target) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The event is passed on unchanged to the dialog's own create handler.
		target.onCreateClicked(e);
	}
}
