package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the contract settings action to the owning {@link ContractPanel}.
 */
class ContractSettingsButtonListener implements ActionListener {
    /**
     * The event is forwarded unchanged, so the owner can read its source and action command.
     */
    final ContractPanel owner;

    ContractSettingsButtonListener(ContractPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner's contract settings handler.
        owner.onContractSettingsPressed(e);
    }
}
