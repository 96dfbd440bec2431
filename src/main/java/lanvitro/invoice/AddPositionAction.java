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
 * Opens the item dialog for a new position of the parent's invoice. When the dialog has saved the
 * position, the position table, its count label and the invoice sums are refreshed.
 */
class AddPositionAction implements ActionListener, IListener {
	final private InvoiceEditPanel2 parent;
	final private JTable table;
	final private JLabel countLabel;

	AddPositionAction(InvoiceEditPanel2 parent, JTable table, JLabel countLabel) {
		this.parent = parent;
		this.table = table;
		this.countLabel = countLabel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A null row tells the dialog to create a new position under the parent's invoice.
		InvoiceItemDialog dialog = new InvoiceItemDialog(parent.controller, null, this, parent.parentId);
		dialog.setVisible(true);
	}

	@Override
	public void updateListener(Object o) {
		// The dialog calls this after saving, so the saved row is selected again. The count label
		// then shows the new total, for example "[4]" for four rows, formatted by TmZahl.
		TmTabelle.refreshTabelle(parent.tableModel, (DataboxZeile) o, table);
		countLabel.setText("[" + TmZahl.getZahlToString(parent.controller, table.getRowCount()) + "]");
		parent.updateSums();
		table.requestFocus();
	}
}
