/*
 * Forwards each action event it receives unchanged to DeliveryNotePanel.onGrossSumToggled and does
 * nothing else itself.
 */
package lanvitro.invoice;

class GrossSumCheckBoxListener implements java.awt.event.ActionListener {
	private final DeliveryNotePanel adaptee;

	GrossSumCheckBoxListener(DeliveryNotePanel adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		adaptee.onGrossSumToggled(e);
	}
}
