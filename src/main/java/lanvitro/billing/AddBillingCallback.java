package lanvitro.billing;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Applies the row returned by the dialog to the contract panel
 */
class AddBillingCallback implements IListener {

	final AddBillingListener addbillinglistener;

	AddBillingCallback(AddBillingListener addbillinglistener) {
		this.addbillinglistener = addbillinglistener;
	}

	@Override
	public void updateListener(Object obj) {
		DataboxZeile zeile = (DataboxZeile) obj;
		// Shows the row, returns focus to the table, then recomputes the totals.
		addbillinglistener.vertrageditpanel.refreshTabelle(zeile);
		addbillinglistener.table.requestFocus();
		addbillinglistener.vertrageditpanel.updateBetraege();
	}
}
