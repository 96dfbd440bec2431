/*
 * Forwards item state changes, selection and deselection alike, to
 * LetterheadPanel.on_rbPrintSelected.
 */
package lanvitro.invoice;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class InvoiceTermsItemListener implements ItemListener {
    final LetterheadPanel owner;

    InvoiceTermsItemListener(LetterheadPanel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.on_rbPrintSelected(e);
    }
}
