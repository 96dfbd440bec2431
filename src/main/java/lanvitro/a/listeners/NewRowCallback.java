/*
 * Runs after the item dialog adds a row. It fetches the parent invoice by the id passed in,
 * recomputes its totals and refreshes the invoice table on it. It then shows the new row and
 * refocuses the items table.
 */
package lanvitro.a.listeners;

import lanvitro.billing.InvoiceBuilder;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/** Callback when a new row is added through the item dialog. */
class NewRowCallback implements IListener {
	final NewRowDialogListener source;
	final int index;

	NewRowCallback(NewRowDialogListener source, int index) {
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
