/*
 * Passes save button clicks to InvoiceEditPanel.onSaveClicked, which runs save with its button and
 * validation checks.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener wrapper.
 */
class InvoiceEditSaveListener implements ActionListener {
    final InvoiceEditPanel owner;

    InvoiceEditSaveListener(InvoiceEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onSaveClicked(e);
    }
}
