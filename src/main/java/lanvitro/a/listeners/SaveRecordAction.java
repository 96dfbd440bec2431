package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import lanvitro.ui.MainFrame;

/** Opens the current record in the main frame and refreshes the table. */
class SaveRecordAction implements ActionListener {
	final ContractPanel owner;

	SaveRecordAction(ContractPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		((MainFrame) owner.controller.getGui()).showVertrag(owner.contractId);
		// The contract table is refreshed after opening so it reflects changes made by the open
		// call.
		owner.refreshContractTable(null);
	}
}
