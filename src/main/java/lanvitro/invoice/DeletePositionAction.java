package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmZahl;

/**
 * Deletes the selected positions from table 10001 after confirmation, then refreshes the position
 * table, its count label and the invoice sums.
 */
class DeletePositionAction implements ActionListener {
	final private InvoiceEditPanel2 parent;
	final private JTable table;
	final private JLabel countLabel;

	DeletePositionAction(InvoiceEditPanel2 parent, JTable table, JLabel countLabel) {
		this.parent = parent;
		this.table = table;
		this.countLabel = countLabel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int[] selectedRows = table.getSelectedRows();
		// With nothing selected, no prompt appears and nothing changes.
		if (selectedRows.length == 0)
			return;

		// Rows are collected first, because removing them would shift the selected indexes.
		List<DataboxZeile> toDelete = new ArrayList<>();
		String textZuLoeschen = "";
		for (int i = 0; i < selectedRows.length; i++) {
			DataboxZeile position = parent.tableModel.getObjNachIndex(selectedRows[i]);
			if (position != null) {
				toDelete.add(position);
				// The prompt lists each position by its text (column 5).
				textZuLoeschen += "\n" + position.get(5);
			}
		}

		String meldung = parent.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
		int n = JOptionPane.showConfirmDialog(null, meldung + "\n" + textZuLoeschen,
				parent.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
		// Anything but yes (0) leaves the positions untouched.
		if (n != 0)
			return;

		// Positions are removed from store table 10001 only after YES. Rows with no model entry
		// were skipped above.
		for (DataboxZeile position : toDelete)
			parent.controller.getData().remove(10001, position);

		// Null selects no row after the reload. For two remaining rows the label then reads "[2]",
		// and the sums cover only those rows.
		TmTabelle.refreshTabelle(parent.tableModel, null, table);
		countLabel.setText("[" + TmZahl.getZahlToString(parent.controller, table.getRowCount()) + "]");
		parent.updateSums();
	}
}
