/*
 * Gathers the model rows behind the selected contact rows, asks a single yes/no question listing
 * them, then removes each from the controller's data under index and reloads the table.
 */
package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

/** Deletes the selected contact persons after confirmation and refreshes the contact table. */
class TabellenLoeschenListener implements ActionListener {
	final JTable table;
	final int index;
	final KundenStammdatenPanel owner;

	TabellenLoeschenListener(KundenStammdatenPanel owner, JTable table, int index) {
		this.owner = owner;
		this.table = table;
		this.index = index;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int[] selectedRowIds = table.getSelectedRows();
		List<DataboxZeile> toDelete = new ArrayList<>();
		String textZuLoeschen = "";
		for (int i = 0; i < selectedRowIds.length; i++) {
			DataboxZeile obj = owner.tabellenModell.getObjNachIndex(selectedRowIds[i]);
			// Rows the model cannot resolve are skipped, both in the listed names and in the
			// deletions.
			if (obj != null) {
				toDelete.add(obj);
				// Column 5 holds the contact's name1.
				textZuLoeschen += "\n" + obj.get(5);
			}
		}

		// With no selection the question still shows, with an empty list, and YES deletes nothing.
		String meldung = owner.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
		int n = JOptionPane.showConfirmDialog(null, meldung + "\n" + textZuLoeschen,
				owner.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
		// Only YES (0) goes on; NO or closing the dialog returns with nothing removed.
		if (n != 0) {
			return;
		}

		for (DataboxZeile obj : toDelete)
			owner.controller.getData().remove(index, obj);

		owner.aktualisiereTabelle(null);
	}
}
