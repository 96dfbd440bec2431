package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the action on to the parent's onOpenSettings, event included.
 */
class SettingsButtonAction implements ActionListener {
	/**
	 * This is fixed at construction, so the listener always acts on the panel it was created for.
	 */
	final private InvoiceEditPanel2 parent;

	SettingsButtonAction(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		parent.onOpenSettings(e);
	}
}
