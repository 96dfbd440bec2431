/*
 * Deletes the selected item rows of the selected invoice after a yes/no confirmation, then
 * recomputes that invoice's totals and refreshes the panel. Without a selected invoice nothing
 * happens.
 */
package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import lanvitro.billing.InvoiceBuilder;

import tmtemplate.databox.DataboxZeile;

/** Deletes the selected rows after confirmation. */
class DeleteSelectedRowsListener implements ActionListener {
	final JTable table;
	final int index;
	final InvoicePanel owner;

	DeleteSelectedRowsListener(InvoicePanel owner, JTable table, int index) {
		this.owner = owner;
		this.table = table;
		this.index = index;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// -1 means no invoice is selected, so the items have no parent whose totals could be
		// updated.
		int invoiceId = owner.selectedInvoiceId();
		if (invoiceId == -1)
			return;

		int[] selectedRowIds = table.getSelectedRows();
		List<DataboxZeile> toDelete = new ArrayList<>();
		String textZuLoeschen = "";
		// Rows are turned into objects before anything is removed, and view indices with no object
		// are skipped. An empty selection still shows the dialog, with an empty list.
		for (int i = 0; i < selectedRowIds.length; i++) {
			int selectedRowId = selectedRowIds[i];
			DataboxZeile obj = owner.itemsModel.getObjNachIndex(selectedRowId);
			if (obj != null) {
				toDelete.add(obj);
				textZuLoeschen += "\n" + obj.get(InvoicePanel.itemsDefaultLimit);
			}
		}

		String meldung = owner.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
		int n = JOptionPane.showConfirmDialog(null, meldung + "\n" + textZuLoeschen,
				owner.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
		// 0 is YES_OPTION. Choosing No or closing the dialog leaves the data unchanged.
		if (n != 0) {
			return;
		}

		for (DataboxZeile obj : toDelete)
			owner.controller.getData().remove(index, obj);

		// The parent is looked up again by id after the removals, so its totals are recomputed
		// without the deleted items before the table is refreshed on it.
		DataboxZeile parentInvoice = owner.controller.getData().getTabelle(10000, 0).getObjById(invoiceId);
		InvoiceBuilder.updateTotals(owner.controller, parentInvoice);
		owner.refreshInvoiceTable(parentInvoice);
		owner.updateRow(null);
	}
}
