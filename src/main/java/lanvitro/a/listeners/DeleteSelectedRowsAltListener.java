package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import lanvitro.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;

/** Deletes the selected invoice rows after confirmation and refreshes the invoice table. */
class DeleteSelectedRowsAltListener implements ActionListener {
	final JTable table;
	final int index;
	final InvoicePanel owner;

	DeleteSelectedRowsAltListener(InvoicePanel owner, JTable table, int index) {
		this.owner = owner;
		this.table = table;
		this.index = index;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// With no selection the prompt still appears and listing no rows, and confirming removes
		// nothing.
		int[] selectedRowIds = table.getSelectedRows();
		List<DataboxZeile> toDelete = new ArrayList<>();
		String textZuLoeschen = "";
		for (int i = 0; i < selectedRowIds.length; i++) {
			int selectedRowId = selectedRowIds[i];
			DataboxZeile obj = owner.invoiceModel.getObjNachIndex(selectedRowId);
			// Rows the model cannot resolve are skipped in both the prompt and the removal.
			if (obj != null) {
				toDelete.add(obj);
				// Each invoice label in the prompt is read from the column numbered by
				// invoiceDefaultLimit.
				textZuLoeschen += "\n" + obj.get(InvoicePanel.invoiceDefaultLimit);
			}
		}

		String meldung = owner.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
		int n = JOptionPane.showConfirmDialog(null, meldung + "\n" + textZuLoeschen,
				owner.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
		// Zero is the yes answer; any other choice leaves the data untouched.
		if (n != 0) {
			return;
		}

		// Rows are removed only after collection, so view indices stay valid while reading.
		for (DataboxZeile obj : toDelete)
			owner.controller.getData().remove(index, obj);

		// No item totals are recomputed here; the invoice table is refreshed and reselected to
		// nothing, and the invoice journal is refreshed too.
		owner.refreshInvoiceTable(null);
		((MainFrame) owner.controller.getGui()).refreshRechnung();
	}
}
