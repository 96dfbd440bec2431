/*
 * Passes each action event unchanged to onAktualisierenClick of the VertragEditPanel given at
 * construction and keeps no other state.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to VertragEditPanel#onAktualisierenClick.
 */
class ExtrasActionListener implements ActionListener {
	final VertragEditPanel vertrageditpanel;

	ExtrasActionListener(VertragEditPanel vertrageditpanel) {
		this.vertrageditpanel = vertrageditpanel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		vertrageditpanel.onAktualisierenClick(evt);
	}
}
