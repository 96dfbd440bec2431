/*
 * Hides the owning InvoiceItemDialog when the bound action fires; the dialog is only made
 * invisible, not disposed, so it can be shown again.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvoiceDialogCloseListener implements ActionListener {
    final InvoiceItemDialog owner;

    InvoiceDialogCloseListener(InvoiceItemDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setVisible(false);
    }
}
