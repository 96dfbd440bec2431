/*
 * Passes each action event unchanged to resetFilter of the VertragEditPanel given at construction
 * and keeps no other state.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to VertragEditPanel#resetFilter.
 */
class BillingActionListener implements ActionListener {

	final VertragEditPanel vertrageditpanel;

	BillingActionListener(VertragEditPanel vertrageditpanel) {
		this.vertrageditpanel = vertrageditpanel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		vertrageditpanel.resetFilter(evt);
	}
}
