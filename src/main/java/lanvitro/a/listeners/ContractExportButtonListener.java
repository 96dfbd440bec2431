package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the export-contracts action to the owning {@link ContractPanel}.
 */
class ContractExportButtonListener implements ActionListener {
    /**
     * No null check: a null owner throws NullPointerException on the first click, not at
     * construction.
     */
    final ContractPanel owner;

    ContractExportButtonListener(ContractPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which exports the contract table.
        owner.exportContracts(e);
    }
}
