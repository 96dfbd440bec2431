package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the open action to the owning {@link ContractPanel}.
 */
class ContractOpenButtonListener implements ActionListener {
    /**
     * This listener reads nothing from the event or the table; all choosing happens in the owner.
     */
    final ContractPanel owner;

    ContractOpenButtonListener(ContractPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which opens the contract chosen in the table.
        owner.openSelectedContract(e);
    }
}
