/*
 * When exactly one contact row is selected, opens the contact dialog on that row, passing the
 * customer's record id and a callback that reloads the contact table after saving.
 */
package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

/** Opens the contact dialog for the selected contact person. */
class TabellenAendernListener implements ActionListener {
	final JTable table;
	final KundenStammdatenPanel owner;

	TabellenAendernListener(KundenStammdatenPanel owner, JTable table) {
		this.owner = owner;
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int[] selectedRowIds = table.getSelectedRows();
		// Zero or several selected rows leave the action without effect.
		if (selectedRowIds.length != 1)
			return;
		DataboxZeile zeile = owner.tabellenModell.getObjNachIndex(selectedRowIds[0]);
		ContactDialog dialog = new ContactDialog(owner.controller,
				zeile,
				new AnsprechpartnerCallback(owner, table),
				owner.datensatzId);
		dialog.setVisible(true);
	}
}
