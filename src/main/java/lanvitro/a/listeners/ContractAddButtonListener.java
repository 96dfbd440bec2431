package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the add action to the owning {@link ContractPanel}.
 */
class ContractAddButtonListener implements ActionListener {
    /**
     * Set once in the constructor; the listener holds no state besides this owner.
     */
    final ContractPanel owner;

    ContractAddButtonListener(ContractPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which adds a new contract.
        owner.onAddPressed(e);
    }
}
