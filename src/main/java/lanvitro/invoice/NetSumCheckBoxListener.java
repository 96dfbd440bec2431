/*
 * Forwards each action event it receives unchanged to DeliveryNotePanel.onNetSumToggled and does
 * nothing else itself.
 */
package lanvitro.invoice;

class NetSumCheckBoxListener implements java.awt.event.ActionListener {
	private final DeliveryNotePanel adaptee;

	NetSumCheckBoxListener(DeliveryNotePanel adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		adaptee.onNetSumToggled(e);
	}
}
