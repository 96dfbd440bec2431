package lanvitro.ui.listeners.partner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the clear action through to the dialog, which decides what gets reset.
 */
class ClearActionListener implements ActionListener {
    final CustomerSelectDict owner;

    ClearActionListener(CustomerSelectDict owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.clearActionPerformed(actionevent);

    }
}
