/*
 * Forwards every action event to ContractListPanel.exportClicked, which writes the shown table
 * through TmExportTabelle.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportListener implements ActionListener {
	final ContractListPanel listPanel;

	ExportListener(ContractListPanel listPanel) {
		this.listPanel = listPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		listPanel.exportClicked(e);
	}
}
