package lanvitro.ui.listeners.partner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import lanvitro.partner.CustomerSelectDict;

/**
 * Hands the edit action to the dialog, which opens the customer form for the selected customer.
 */
public class EditActionListener implements ActionListener {
    final CustomerSelectDict owner;

    public EditActionListener(CustomerSelectDict owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // The action event is passed on unchanged; the dialog decides which customer is selected.
        owner.editActionPerformed(actionevent);

    }
}
