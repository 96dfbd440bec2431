/*
 * Opens the selected row in its own editor tab. It maps the selected view row to its row object
 * through the panel's tabelleModel and passes that object to openTabHandler.openTab, with the wait
 * cursor shown meanwhile.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

class OpenRowListener implements ActionListener {
	final JTable table;
	final ContractListPanel listPanel;

	OpenRowListener(ContractListPanel listPanel, JTable table) {
		this.listPanel = listPanel;
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int[] selection = table.getSelectedRows();
        // With no row or with several rows selected, nothing opens.
        if (selection.length != 1)
            return;

        DataboxZeile obj = listPanel.tabelleModel.getObjNachIndex(selection[0]);

        // main auf warten
        listPanel.setCursorWait();
        listPanel.openTabHandler.openTab(obj);
        // main laeuft weiter
        listPanel.setCursorDefault();
	}
}
