package lanvitro.invoice;

/**
 * Forwards the reset button action to DeliveryNotePanel.onResetSettings.
 */
class ResetSettingsForwarder implements java.awt.event.ActionListener {
	private final DeliveryNotePanel adaptee;

	ResetSettingsForwarder(DeliveryNotePanel adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		adaptee.onResetSettings(e);
	}
}
