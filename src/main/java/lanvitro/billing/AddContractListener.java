/*
 * Starts adding an advertising space to the contract in a VertragEditPanel. It saves the edit
 * panel and builds a WerbeflaecheDialog for the contract's id, number, name and type, with an
 * AddContractCallback that refreshes the table and the totals.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import tmtemplate.tmUtils.TmUtils;

/**
 * Opens the dialog for adding an advertising space
 */
class AddContractListener implements ActionListener {

	final VertragEditPanel vertrageditpanel;

	final JTable table;

	AddContractListener(VertragEditPanel vertrageditpanel, JTable table) {
		this.vertrageditpanel = vertrageditpanel;
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		((TabbedEditPanel) vertrageditpanel.editPanel).save();

		WerbeflaecheDialog d = new WerbeflaecheDialog(vertrageditpanel.controller, null, new AddContractCallback(this), "" + vertrageditpanel.zeileId,
				vertrageditpanel.nummerFeld.getText(), vertrageditpanel.bezeichnungFeld.getText(), TmUtils.getComboValue(vertrageditpanel.vertragsartCombo));
		d.openAreaSelection();
		// Without a chosen area, neither the price dialog nor the main dialog opens.
		if (d.hasArea()) {
			d.openPriceDialog();
			d.setVisible(true);
		}
	}
}
