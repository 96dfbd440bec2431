/*
 * Deletes the rows selected in a contract table after a yes/no confirmation that lists their
 * default-column values. Each row is removed from the controller's data under the given column;
 * then the table and the totals are refreshed.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

/**
 * Deletes rows from the database
 */
class DeleteRowsListener implements ActionListener {

	final VertragEditPanel owner;

	final JTable table;

	/**
	 * Passed with every row to the data's remove call.
	 */
	final int column;

	DeleteRowsListener(VertragEditPanel owner, JTable table, int column) {
		this.owner = owner;
		this.table = table;
		this.column = column;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		int selected[] = null;
		selected = table.getSelectedRows();
		List<DataboxZeile> list = new ArrayList<DataboxZeile>();
		String loeschListe = "";
		for (int i = 0; i < selected.length; i++) {
			int selObj = selected[i];
			DataboxZeile z = owner.tabellenModell.getObjNachIndex(selObj);
			// Selected indexes that have no model row are skipped, so they are neither listed nor
			// removed.
			if (z != null) {
				list.add(z);
				loeschListe = loeschListe + "\n" + z.get(VertragEditPanel.defaultSpalte);
			}
		}
		String frage = owner.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
		int ret = JOptionPane.showConfirmDialog(null, frage + "\n" + loeschListe, owner.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
		// 0 is JOptionPane.YES_OPTION, so No or closing the dialog leaves the data untouched.
		if (ret != 0) {
			return;
		}
		for (DataboxZeile element : list) {
			owner.controller.getData().remove(column, element);
		}
		// Refreshes the table with no row to select; totals are recomputed after the removals.
		owner.refreshTabelle(null);
		owner.updateBetraege();
	}
}
