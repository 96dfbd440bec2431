/*
 * Forwards action events, unchanged, to on_cbExtraTextSelected of the owning LetterheadPanel.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvoiceTermsActionListener implements ActionListener {
    final LetterheadPanel owner;

    InvoiceTermsActionListener(LetterheadPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.on_cbExtraTextSelected(e);
    }
}
