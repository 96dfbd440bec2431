/*
 * Delegates each action event, unchanged, to onPrimaryActionPerformed of the InvoiceItemDialog
 * given at construction.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvoiceDialogFirstActionListener implements ActionListener {
    final InvoiceItemDialog owner;

    InvoiceDialogFirstActionListener(InvoiceItemDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onPrimaryActionPerformed(e);
    }
}
