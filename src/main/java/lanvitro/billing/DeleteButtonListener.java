/*
 * Forwards every action event to ContractListPanel.deleteClicked; ContractListPanel registers it
 * on the delete button alongside DeleteRowsListener3.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteButtonListener implements ActionListener {
	final ContractListPanel listPanel;
	
	DeleteButtonListener(ContractListPanel listPanel) {
		this.listPanel =listPanel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		listPanel.deleteClicked(e);
	}
}
