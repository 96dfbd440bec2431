package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the save-contracts-as-pdf action to the owning {@link ContractPanel}.
 */
class ContractPdfButtonListener implements ActionListener {
    /**
     * One instance serves one panel, and the owner cannot be swapped after construction.
     */
    final ContractPanel owner;

    ContractPdfButtonListener(ContractPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which saves the contracts as a PDF.
        owner.saveContractsAsPdf(e);
    }
}
