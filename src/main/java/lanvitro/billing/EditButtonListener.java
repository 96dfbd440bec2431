/*
 * Forwards every action event to ContractListPanel.editClicked; ContractListPanel registers it on
 * the edit button alongside OpenRowListener.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditButtonListener implements ActionListener {
	final ContractListPanel listPanel;
	
	EditButtonListener(ContractListPanel listPanel) {
		this.listPanel =listPanel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		listPanel.editClicked(e);
	}
}
