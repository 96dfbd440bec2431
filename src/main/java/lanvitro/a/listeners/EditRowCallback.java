/*
 * Runs after the item dialog saves an edited row. It looks up the parent invoice by the id given
 * at construction, recomputes its totals and refreshes the invoice table on it. It then passes the
 * saved row on and refocuses the items table.
 */
package lanvitro.a.listeners;

import lanvitro.billing.InvoiceBuilder;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/** Callback when the item dialog updated a row. */
class EditRowCallback implements IListener {
	final EditRowDialogListener source;
	final int index;

	EditRowCallback(EditRowDialogListener source, int index) {
		this.source = source;
		this.index = index;
	}

	@Override
	public void updateListener(Object data) {
		DataboxZeile parentInvoice = source.owner.controller.getData().getTabelle(10000, 0).getObjById(index);
		InvoiceBuilder.updateTotals(source.owner.controller, parentInvoice);
		source.owner.refreshInvoiceTable(parentInvoice);
		source.owner.updateRow((DataboxZeile) data);
		source.table.requestFocus();
	}
}
