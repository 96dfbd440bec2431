package lanvitro.ui.listeners.partner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import lanvitro.partner.CustomerSelectDict;

/**
 * Hands the new action to the dialog, which opens the customer form for a new customer.
 */
public class NewActionListener implements ActionListener {
    final CustomerSelectDict owner;

    public NewActionListener(CustomerSelectDict owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // The action event is passed on unchanged; the dialog opens the empty form.
        owner.newActionPerformed(actionevent);

    }
}
