/*
 * Opens an edit dialog for the single selected row of the contract table after saving the edit
 * panel. Rows whose value at index 4 is "-1" go to a ZusatzleistungDialog and all others to a
 * WerbeflaecheDialog, each given a callback built from this listener.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmUtils;

/**
 * Edits an existing database row
 */
class EditRowListener implements ActionListener {

	final VertragEditPanel owner;
	
	final JTable table;

	EditRowListener(VertragEditPanel owner, JTable table) {
		this.owner = owner;
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		((TabbedEditPanel) owner.editPanel).save();
		int selected[] = null;

		selected = table.getSelectedRows();
		// Zero or several selected rows do nothing, so exactly one row is edited at a time.
		if (selected.length != 1) {
			return;
		}
		int selObj = selected[0];
		DataboxZeile zeile = owner.tabellenModell.getObjNachIndex(selObj);
		// A row with "17" at index 4, for example, opens the advertising-space dialog instead.
		if (zeile.get(4).equals("-1")) {
			// Zusatzleistung
			ZusatzleistungDialog d = new ZusatzleistungDialog(owner.controller, zeile, new EditRowCallbackBilling(this), "" + owner.zeileId,
					owner.nummerFeld.getText(), owner.bezeichnungFeld.getText(), TmUtils.getComboValue(owner.vertragsartCombo));
			d.setVisible(true);
		}
		else {
			
			WerbeflaecheDialog d = new WerbeflaecheDialog(owner.controller, zeile, new EditRowCallback(this), "" + owner.zeileId,
					owner.nummerFeld.getText(), owner.bezeichnungFeld.getText(), TmUtils.getComboValue(owner.vertragsartCombo));
			d.setVisible(true);
		}
	}
}
