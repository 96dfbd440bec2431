/*
 * Forwards each item event of the template combo to InvoiceTextPanel.onComboChanged, which reloads
 * the template texts.
 */
package lanvitro.invoice;

class ItemChangeForwarder implements java.awt.event.ItemListener {
	private final InvoiceTextPanel adaptee;

	ItemChangeForwarder(InvoiceTextPanel adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void itemStateChanged(java.awt.event.ItemEvent e) {
		adaptee.onComboChanged(e);
	}
}
