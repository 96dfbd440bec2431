package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to VertragEditPanel#onWerbeflaecheAendernClick.
 */
class AendernButtonListener implements ActionListener {

	final VertragEditPanel vertrageditpanel;

	AendernButtonListener(VertragEditPanel vertrageditpanel) {
		// Set once here, so every click reaches the panel this listener was created for.
		this.vertrageditpanel = vertrageditpanel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// Delegates the edit action to the owning contract panel.
		vertrageditpanel.onWerbeflaecheAendernClick(evt);
	}
}
