/*
 * Relays each action event to the owner's cancelActionPerformed, passing the event object on
 * unchanged.
 */
package lanvitro.ui.listeners.partner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import lanvitro.partner.CustomerSelectDict;

public class CancelActionListener implements ActionListener {
    /**
     * Set once and never checked, so a null owner goes unnoticed until the first event throws
     * NullPointerException.
     */
    final CustomerSelectDict owner;

    public CancelActionListener(CustomerSelectDict owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.cancelActionPerformed(actionevent);

    }
}
