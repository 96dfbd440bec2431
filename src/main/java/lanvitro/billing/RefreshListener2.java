/*
 * Forwards every action event to ContractListPanel.refreshClicked, which resets all filters and
 * reloads the table.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener2 implements ActionListener {
	final ContractListPanel listPanel;

	RefreshListener2(ContractListPanel listPanel) {
		this.listPanel = listPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		listPanel.refreshClicked(e);
	}
}
