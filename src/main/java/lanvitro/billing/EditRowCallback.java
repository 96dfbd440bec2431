package lanvitro.billing;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Applies the row returned by the dialog to the contract panel
 */
class EditRowCallback implements IListener {

	final EditRowListener editRowListener;

	EditRowCallback(EditRowListener editRowListener) {
		this.editRowListener = editRowListener;
	}

	@Override
	public void updateListener(Object object) {
		DataboxZeile zeile = (DataboxZeile) object;
		// Shows the edited row, returns focus to the table and recomputes the totals.
		editRowListener.owner.refreshTabelle(zeile);
		editRowListener.table.requestFocus();
		editRowListener.owner.updateBetraege();
	}
}
