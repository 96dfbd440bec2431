package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmZahl;

/**
 * Opens the item dialog for the one selected position. When the dialog has saved it, the position
 * table, its count label and the invoice sums are refreshed. The event is not read, because a
 * double click on the table passes null.
 */
class EditPositionAction implements ActionListener, IListener {
	final private InvoiceEditPanel2 parent;
	final private JTable table;
	final private JLabel countLabel;

	EditPositionAction(InvoiceEditPanel2 parent, JTable table, JLabel countLabel) {
		this.parent = parent;
		this.table = table;
		this.countLabel = countLabel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int[] selectedRows = table.getSelectedRows();
		// Editing needs exactly one row; an empty or multi-row selection does nothing.
		if (selectedRows.length != 1)
			return;
		// For an index with no row this is null, and the dialog receives null.
		DataboxZeile position = parent.tableModel.getObjNachIndex(selectedRows[0]);
		InvoiceItemDialog dialog = new InvoiceItemDialog(parent.controller, position, this, parent.parentId);
		dialog.setVisible(true);
	}

	@Override
	public void updateListener(Object o) {
		// The dialog calls this after saving. The saved row is selected again, and the count label
		// and sums are updated before focus returns to the table.
		TmTabelle.refreshTabelle(parent.tableModel, (DataboxZeile) o, table);
		countLabel.setText("[" + TmZahl.getZahlToString(parent.controller, table.getRowCount()) + "]");
		parent.updateSums();
		table.requestFocus();
	}
}
