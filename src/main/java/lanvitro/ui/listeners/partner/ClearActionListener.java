/*
 * Relays each action event to the owner's clearActionPerformed, passing the event object on
 * unchanged.
 */
package lanvitro.ui.listeners.partner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import lanvitro.partner.CustomerSelectDict;

public class ClearActionListener implements ActionListener {
    final CustomerSelectDict owner;

    public ClearActionListener(CustomerSelectDict owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // Holds no state of its own, so any number of sources can share one instance for the same
        // owner.
        owner.clearActionPerformed(actionevent);

    }
}
