/*
 * Delegates each action event, unchanged, to onCancelClicked of the InvoiceItemDialog given at
 * construction.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvoiceDialogThirdActionListener implements ActionListener {
    final InvoiceItemDialog owner;

    InvoiceDialogThirdActionListener(InvoiceItemDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onCancelClicked(e);
    }
}
