/*
 * Forwards each property change of the template combo to InvoiceTextPanel.onPropertyChanged, which
 * takes no action on it.
 */
package lanvitro.invoice;

class PropertyChangeForwarder implements java.beans.PropertyChangeListener {
	private final InvoiceTextPanel adaptee;

	PropertyChangeForwarder(InvoiceTextPanel adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void propertyChange(java.beans.PropertyChangeEvent e) {
		adaptee.onPropertyChanged(e);
	}
}
