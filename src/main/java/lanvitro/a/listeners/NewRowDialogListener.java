/*
 * Opens the item dialog with no row, so the dialog creates one for the selected invoice.
 * NewRowCallback refreshes the panel afterwards.
 */
package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import lanvitro.invoice.InvoiceItemDialog;

/** Opens the item dialog to add a new row. */
class NewRowDialogListener implements ActionListener {
	final JTable table;
	final InvoicePanel owner;

	NewRowDialogListener(InvoicePanel owner, JTable table) {
		this.owner = owner;
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int selectedRowId = owner.selectedInvoiceId();
		// -1 means no invoice is selected, so the new item would have no parent.
		if (selectedRowId == -1)
			return;

		InvoiceItemDialog dialog = new InvoiceItemDialog(owner.controller,
				null,
				new NewRowCallback(this, selectedRowId),
				selectedRowId);
		dialog.setVisible(true);
	}
}
