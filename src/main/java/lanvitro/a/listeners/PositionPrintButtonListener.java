package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the print-positions action to the owning {@link ContractPanel}.
 */
class PositionPrintButtonListener implements ActionListener {
    /**
     * Set once here; the same ContractPanel receives every print event from this listener
     * instance.
     */
    final ContractPanel owner;

    PositionPrintButtonListener(ContractPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event as is; the relay keeps no state beyond the owning panel.
        owner.printPositions(e);
    }
}
