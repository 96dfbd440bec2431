/*
 * Forwards each action event of the copy button to InvoiceTextPanel.copyParameter, which copies
 * the selected placeholder.
 */
package lanvitro.invoice;

class CopyButtonListener implements java.awt.event.ActionListener {
	private final InvoiceTextPanel adaptee;

	CopyButtonListener(InvoiceTextPanel adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		adaptee.copyParameter(e);
	}
}
