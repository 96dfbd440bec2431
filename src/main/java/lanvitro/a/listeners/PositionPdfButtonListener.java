package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the save-positions-as-pdf action to the owning {@link ContractPanel}.
 */
class PositionPdfButtonListener implements ActionListener {
    /**
     * Final and set only in the constructor, so the target panel cannot change after registration.
     */
    final ContractPanel owner;

    PositionPdfButtonListener(ContractPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which writes the positions out as a PDF.
        owner.savePositionsAsPdf(e);
    }
}
