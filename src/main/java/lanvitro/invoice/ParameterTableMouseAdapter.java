/*
 * Forwards each mouse press on the parameter table to InvoiceTextPanel.onTableMousePressed, which
 * enables the copy button.
 */
package lanvitro.invoice;

class ParameterTableMouseAdapter extends java.awt.event.MouseAdapter {
	private final InvoiceTextPanel adaptee;

	ParameterTableMouseAdapter(InvoiceTextPanel adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void mousePressed(java.awt.event.MouseEvent e) {
		adaptee.onTableMousePressed(e);
	}
}
