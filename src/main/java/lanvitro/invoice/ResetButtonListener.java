/*
 * Forwards each action event it receives unchanged to DeliveryNotePanel.onResetSettings and does
 * nothing else itself.
 */
package lanvitro.invoice;

class ResetButtonListener implements java.awt.event.ActionListener {
	private final DeliveryNotePanel adaptee;

	ResetButtonListener(DeliveryNotePanel adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		adaptee.onResetSettings(e);
	}
}
