/*
 * Opens an editor tab with no row object through the panel's openTabHandler, showing the wait
 * cursor while it does so and restoring the default cursor afterwards.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewContractListener implements ActionListener {
	final ContractListPanel listPanel;

	NewContractListener(ContractListPanel listPanel) {
		this.listPanel = listPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// main auf warten
		listPanel.setCursorWait();

		listPanel.openTabHandler.openTab(null);

		// main laeuft weiter
		listPanel.setCursorDefault();
	}
}
