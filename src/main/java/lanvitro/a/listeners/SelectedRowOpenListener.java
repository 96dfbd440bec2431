/*
 * Opens the invoice behind the one selected row of the invoice table in the main frame. Zero or
 * several selected rows are ignored.
 */
package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import lanvitro.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;

/** Opens the selected row in the main frame. */
class SelectedRowOpenListener implements ActionListener {
	final JTable table;
	final InvoicePanel owner;

	SelectedRowOpenListener(InvoicePanel owner, JTable table) {
		this.owner = owner;
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int[] selectedRowIds = table.getSelectedRows();
		if (selectedRowIds.length != 1)
			return;
		// getObjNachIndex maps the table's row index to the invoice object that is handed to
		// openRechnung.
		DataboxZeile zeile = owner.invoiceModel.getObjNachIndex(selectedRowIds[0]);
		((MainFrame) owner.controller.getGui()).openRechnung(zeile);
	}
}
