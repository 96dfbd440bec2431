/*
 * Passes each action event to onCancel on the PriceDialog given at construction, which hides that
 * dialog without reporting any result.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {
	final PriceDialog owner;

	CancelButtonListener(PriceDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onCancel(e);
	}
}
