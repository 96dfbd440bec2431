package lanvitro.a.listeners;

import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/** Callback when the contact dialog saved a contact person. */
class AnsprechpartnerCallback implements IListener {
	final KundenStammdatenPanel owner;
	final JTable table;

	AnsprechpartnerCallback(KundenStammdatenPanel owner, JTable table) {
		this.owner = owner;
		this.table = table;
	}

	/**
	 * The data must be a DataboxZeile or null; any other type makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public void updateListener(Object data) {
		// The contact table is reloaded with the saved row selected, and focus returns to it.
		owner.aktualisiereTabelle((DataboxZeile) data);
		table.requestFocus();
	}
}
