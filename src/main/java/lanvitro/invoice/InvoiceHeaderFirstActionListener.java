/*
 * Forwards the action event of the component it is attached to to onRecipientSelected of the
 * owning InvoiceEditPanel2.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvoiceHeaderFirstActionListener implements ActionListener {
    final InvoiceEditPanel2 owner;

    InvoiceHeaderFirstActionListener(InvoiceEditPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onRecipientSelected(e);
    }
}
