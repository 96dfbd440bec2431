/*
 * Delegates each action event, unchanged, to onSaveNewClicked of the InvoiceItemDialog given at
 * construction.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvoiceDialogSecondActionListener implements ActionListener {
    final InvoiceItemDialog owner;

    InvoiceDialogSecondActionListener(InvoiceItemDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onSaveNewClicked(e);
    }
}
