/*
 * Forwards each click of the lookup button to InvoiceTextPanel.openParameterDialog, which opens
 * the template selection dialog.
 */
package lanvitro.invoice;

class SelectButtonListener implements java.awt.event.ActionListener {
	private final InvoiceTextPanel adaptee;

	SelectButtonListener(InvoiceTextPanel adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		adaptee.openParameterDialog(e);
	}
}
