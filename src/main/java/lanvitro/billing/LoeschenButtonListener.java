package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to VertragEditPanel#onWerbeflaecheLoeschenClick.
 */
class LoeschenButtonListener implements ActionListener {

	/**
	 * Set once in the constructor; every action goes to this panel with its event.
	 */
	final VertragEditPanel vertrageditpanel;

	LoeschenButtonListener(VertragEditPanel vertrageditpanel) {
		this.vertrageditpanel = vertrageditpanel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// Delegates the delete action to the owning contract panel.
		vertrageditpanel.onWerbeflaecheLoeschenClick(evt);
	}
}
