/*
 * Relays each action event to the owner's refreshActionPerformed, passing the event object on
 * unchanged.
 */
package lanvitro.ui.listeners.partner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import lanvitro.partner.CustomerSelectDict;

public class RefreshActionListener implements ActionListener {
    /**
     * Final, so one listener stays bound to the same owner; a different owner needs a new
     * listener.
     */
    final CustomerSelectDict owner;

    public RefreshActionListener(CustomerSelectDict owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.refreshActionPerformed(actionevent);

    }
}
