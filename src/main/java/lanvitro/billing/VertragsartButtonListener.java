package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to VertragEditPanel#openVertragsartEinstellungen.
 */
class VertragsartButtonListener implements ActionListener {

	/**
	 * Set once in the constructor, so every action goes to this same contract panel with its
	 * event.
	 */
	final VertragEditPanel vertrageditpanel;

	VertragsartButtonListener(VertragEditPanel vertrageditpanel) {
		this.vertrageditpanel = vertrageditpanel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// Delegates the contract-type settings action to the owning contract panel.
		vertrageditpanel.openVertragsartEinstellungen(evt);
	}
}
