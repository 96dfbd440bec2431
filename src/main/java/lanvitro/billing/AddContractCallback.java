package lanvitro.billing;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Applies the row returned by the dialog to the contract panel
 */
class AddContractCallback implements IListener {

	final AddContractListener addcontractlistener;

	AddContractCallback(AddContractListener addcontractlistener) {
		this.addcontractlistener = addcontractlistener;
	}

	@Override
	public void updateListener(Object obj) {
		DataboxZeile zeile = (DataboxZeile) obj;
		// Shows the row, returns focus to the table, then recomputes the totals so they include the
		// new row.
		addcontractlistener.vertrageditpanel.refreshTabelle(zeile);
		addcontractlistener.table.requestFocus();
		addcontractlistener.vertrageditpanel.updateBetraege();
	}
}
