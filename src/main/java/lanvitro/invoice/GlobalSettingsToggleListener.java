/*
 * Forwards each action event it receives unchanged to DeliveryNotePanel.onToggleTabs and does
 * nothing else itself.
 */
package lanvitro.invoice;

class GlobalSettingsToggleListener implements java.awt.event.ActionListener {
	private final DeliveryNotePanel adaptee;

	GlobalSettingsToggleListener(DeliveryNotePanel adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		adaptee.onToggleTabs(e);
	}
}
