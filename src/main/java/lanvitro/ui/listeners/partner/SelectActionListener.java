/*
 * Relays each action event to the owner's selectActionPerformed, passing the event object on
 * unchanged.
 */
package lanvitro.ui.listeners.partner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import lanvitro.partner.CustomerSelectDict;

public class SelectActionListener implements ActionListener {
    final CustomerSelectDict owner;

    /**
     * Does not check the owner, so a null one fails only when the first event arrives.
     */
    public SelectActionListener(CustomerSelectDict owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.selectActionPerformed(actionevent);

    }
}
