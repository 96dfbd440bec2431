/*
 * Deletes the table's selected rows after a yes/no confirmation. It collects the row objects
 * through the panel's tabelleModel and lists each one's nameColumn value in the dialog. On yes, it
 * removes each object from the controller's data under the id given at construction, asks
 * openTabHandler to close that object's editor tabs and then refreshes the list.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

class DeleteRowsListener3 implements ActionListener {
	final JTable table;
	final int column;
	final ContractListPanel listPanel;

	DeleteRowsListener3(ContractListPanel listPanel, JTable table, int column) {
		this.listPanel = listPanel;
		this.table = table;
		this.column = column;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		int[] selection = table.getSelectedRows();

		List objsToDelete = new ArrayList();
		String names = "";

		for (int i = 0; i < selection.length; i++) {
			int row = selection[i];
			// Rows that have no object are skipped; they are neither listed nor deleted.
			DataboxZeile obj = listPanel.tabelleModel.getObjNachIndex(row);
			if (obj != null) {
				objsToDelete.add(obj);
				names += "\n" + obj.get(ContractTabPanel.nameColumn);
			}
		}
		
		// Benutzer soll das Loeschen nochmal bestaetigen
		String musste = listPanel.controller
				.s("wollen_sie_wirklich_folgende_objekte_loeschen");
		// The dialog appears even with no selection; any answer other than yes, including closing
		// the dialog, returns before anything is removed.
		int untertitelEingefuegt = JOptionPane.showConfirmDialog(null, musste
				+ "\n" + names, listPanel.controller.s("bestaetigung"),
				JOptionPane.YES_NO_OPTION);
		if (untertitelEingefuegt != JOptionPane.YES_OPTION) {
			return;
		}

		// Zeilen loeschen
		for (Object obj : objsToDelete) {
			listPanel.controller.getData().remove(column, (DataboxZeile) obj);

			// fuer zugehoerige offene Panels
			listPanel.openTabHandler.deleteObjGui((DataboxZeile) obj);
		}

		// Tabelle wieder aktualisieren
		listPanel.refreshTable();
	}
}
