/*
 * Opens the item dialog on the one selected item row, tied to the selected invoice. An
 * EditRowCallback refreshes the panel once the dialog reports back.
 */
package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import lanvitro.invoice.InvoiceItemDialog;

import tmtemplate.databox.DataboxZeile;

/** Opens the item dialog for the selected row. */
class EditRowDialogListener implements ActionListener {
	final JTable table;
	final InvoicePanel owner;

	EditRowDialogListener(InvoicePanel owner, JTable table) {
		this.owner = owner;
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int[] selectedRowIds = table.getSelectedRows();
		// Zero or several selected rows do nothing, because editing needs exactly one row.
		if (selectedRowIds.length != 1)
			return;
		DataboxZeile zeile = owner.itemsModel.getObjNachIndex(selectedRowIds[0]);
		int selectedRowId = owner.selectedInvoiceId();
		// -1 means no invoice is selected, and then no dialog opens.
		if (selectedRowId == -1)
			return;
		InvoiceItemDialog dialog = new InvoiceItemDialog(owner.controller,
				zeile,
				new EditRowCallback(this, selectedRowId),
				selectedRowId);
		dialog.setVisible(true);
	}
}
