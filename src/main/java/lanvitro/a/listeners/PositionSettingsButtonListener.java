package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the settings action to the owning {@link ContractPanel}.
 */
class PositionSettingsButtonListener implements ActionListener {
    /**
     * Final and set only in the constructor; a null owner throws NullPointerException on the first
     * click.
     */
    final ContractPanel owner;

    PositionSettingsButtonListener(ContractPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Runs on the Swing event thread, so the owner's handler must not block; the event is
        // passed on unchanged.
        owner.onSettingsPressed(e);
    }
}
