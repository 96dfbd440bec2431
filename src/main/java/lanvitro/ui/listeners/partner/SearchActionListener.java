/*
 * Relays each action event to the owner's searchActionPerformed, passing the event object on
 * unchanged.
 */
package lanvitro.ui.listeners.partner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import lanvitro.partner.CustomerSelectDict;

public class SearchActionListener implements ActionListener {
    final CustomerSelectDict owner;

    public SearchActionListener(CustomerSelectDict owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // Any exception thrown by the owner's handler propagates to whatever code fired the event.
        owner.searchActionPerformed(actionevent);

    }
}
