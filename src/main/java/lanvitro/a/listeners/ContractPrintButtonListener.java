package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the print-contracts action to the owning {@link ContractPanel}.
 */
class ContractPrintButtonListener implements ActionListener {
    /**
     * Final and set only in the constructor, so the target panel cannot change after registration.
     */
    final ContractPanel owner;

    ContractPrintButtonListener(ContractPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which prints the contract table.
        owner.printContracts(e);
    }
}
