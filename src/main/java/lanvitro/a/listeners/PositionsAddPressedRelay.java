package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the add-position action to the owning {@link ContractPanel}.
 */
class PositionsAddPressedRelay implements ActionListener {
    final ContractPanel owner;

    PositionsAddPressedRelay(ContractPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which adds a position to the current contract.
        owner.onPositionsAddPressed(e);
    }
}
