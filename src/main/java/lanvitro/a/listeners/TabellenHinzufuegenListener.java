package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

/** Opens the contact dialog to add a new contact person to this customer. */
class TabellenHinzufuegenListener implements ActionListener {
	/**
	 * Passed only to the callback, which returns focus to it after saving; its selection is not
	 * read here.
	 */
	final JTable table;
	final KundenStammdatenPanel owner;

	TabellenHinzufuegenListener(KundenStammdatenPanel owner, JTable table) {
		this.owner = owner;
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A null row tells the dialog to create a new contact; the customer id goes to column 14.
		ContactDialog dialog = new ContactDialog(owner.controller,
				null,
				new AnsprechpartnerCallback(owner, table),
				owner.datensatzId);
		dialog.setVisible(true);
	}
}
