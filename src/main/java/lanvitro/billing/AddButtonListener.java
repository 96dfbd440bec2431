/*
 * Forwards every action event to ContractListPanel.addClicked unchanged; ContractListPanel
 * registers an instance of it on its settings button.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddButtonListener implements ActionListener {
	final ContractListPanel listPanel;
	
	AddButtonListener(ContractListPanel listPanel) {
		this.listPanel =listPanel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		listPanel.addClicked(e);
	}
}
