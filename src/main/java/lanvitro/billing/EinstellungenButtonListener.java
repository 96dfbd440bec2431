package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to VertragEditPanel#onKundeAuswahlClick.
 */
class EinstellungenButtonListener implements ActionListener {

	/**
	 * Set once in the constructor, so every action goes to this same panel instance.
	 */
	final VertragEditPanel vertrageditpanel;

	EinstellungenButtonListener(VertragEditPanel vertrageditpanel) {
		this.vertrageditpanel = vertrageditpanel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// Delegates the settings action to the owning contract panel.
		vertrageditpanel.onKundeAuswahlClick(evt);
	}
}
