package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button's action event to InvoiceEditPanel2.showContract on the panel given at
 * construction.
 */
class PeriodDetailsButtonAction implements ActionListener {
    final InvoiceEditPanel2 owner;

    PeriodDetailsButtonAction(InvoiceEditPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.showContract(e);
    }
}
