package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the reset-position-filter action to the owning {@link ContractPanel}.
 */
class PositionRefreshButtonListener implements ActionListener {
    /**
     * Bound to one ContractPanel for its lifetime; the event is never changed on the way.
     */
    final ContractPanel owner;

    PositionRefreshButtonListener(ContractPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the event to the owner, which clears the position filter.
        owner.resetPositionFilter(e);
    }
}
