/*
 * Callback for the template dialog: casts each object it reports to DataboxZeile and hands it to
 * selectRow, which fills combo and texts.
 */
package lanvitro.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class RowUpdateListener implements IListener {
	private final InvoiceTextPanel adaptee;

	RowUpdateListener(InvoiceTextPanel adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void updateListener(Object o) {
		adaptee.selectRow((DataboxZeile) o); // gewählte Vorlage übernehmen
	}
}
