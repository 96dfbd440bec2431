/*
 * Passes each action event unchanged to speichereTabelleAlsPdf of the VertragEditPanel given at
 * construction and keeps no other state.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to VertragEditPanel#speichereTabelleAlsPdf.
 */
class ContractActionListener implements ActionListener {

	final VertragEditPanel vertrageditpanel;

	ContractActionListener(VertragEditPanel vertrageditpanel) {
		this.vertrageditpanel = vertrageditpanel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		vertrageditpanel.speichereTabelleAlsPdf(evt);
	}
}
