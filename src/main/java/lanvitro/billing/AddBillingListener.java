/*
 * Starts adding an additional service to the contract shown in a VertragEditPanel. The edit panel
 * is saved first; then a ZusatzleistungDialog opens with an AddBillingCallback that refreshes the
 * table and the totals.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import tmtemplate.tmUtils.TmUtils;

/**
 * Opens the dialog for adding additional services
 */
class AddBillingListener implements ActionListener {

	final VertragEditPanel vertrageditpanel;

	final JTable table;

	AddBillingListener(VertragEditPanel vertrageditpanel, JTable table) {
		this.vertrageditpanel = vertrageditpanel;
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		((TabbedEditPanel) vertrageditpanel.editPanel).save();
		ZusatzleistungDialog d = new ZusatzleistungDialog(vertrageditpanel.controller, null, new AddBillingCallback(this), "" + vertrageditpanel.zeileId,
				vertrageditpanel.nummerFeld.getText(), vertrageditpanel.bezeichnungFeld.getText(), TmUtils.getComboValue(vertrageditpanel.vertragsartCombo));
		d.openDictSelection();
		// The dictionary selection runs first, and when it leaves no name the dialog is never made
		// visible.
		if (d.hasBezeichnung()) {
			d.setVisible(true);
		}
	}

}
