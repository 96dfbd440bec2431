/*
 * Forwards each action event it receives unchanged to DeliveryNotePanel.onPlaceholder and does
 * nothing else itself.
 */
package lanvitro.invoice;

class EmailButtonListener implements java.awt.event.ActionListener {
	private final DeliveryNotePanel adaptee;

	EmailButtonListener(DeliveryNotePanel adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		adaptee.onPlaceholder(e);
	}
}
