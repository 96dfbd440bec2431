/*
 * Forwards every action event to ContractListPanel.pdfClicked, which saves the shown table as a
 * PDF.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PdfListener implements ActionListener {
	final ContractListPanel listPanel;

	PdfListener(ContractListPanel listPanel) {
		this.listPanel = listPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		listPanel.pdfClicked(e);
	}
}
