/*
 * Forwards every action event to ContractListPanel.printClicked, which prints the shown table
 * through DialogPrintPdf.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintListener2 implements ActionListener {
	final ContractListPanel listPanel;

	PrintListener2(ContractListPanel listPanel) {
		this.listPanel = listPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		listPanel.printClicked(e);
	}
}
