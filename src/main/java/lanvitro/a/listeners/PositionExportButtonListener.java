package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the export-positions action to the owning {@link ContractPanel}.
 */
class PositionExportButtonListener implements ActionListener {
    /**
     * No null check: a null owner throws NullPointerException on the first click, not at
     * construction.
     */
    final ContractPanel owner;

    PositionExportButtonListener(ContractPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event as is; any checks on the current selection are left to the owner.
        owner.exportPositions(e);
    }
}
