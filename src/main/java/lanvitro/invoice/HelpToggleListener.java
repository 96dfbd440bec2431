/*
 * Forwards each action event of the help toggle to InvoiceTextPanel.toggleParameterPanel, which
 * shows or hides the parameter table.
 */
package lanvitro.invoice;

class HelpToggleListener implements java.awt.event.ActionListener {
	private final InvoiceTextPanel adaptee;

	HelpToggleListener(InvoiceTextPanel adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		adaptee.toggleParameterPanel(e);
	}
}
