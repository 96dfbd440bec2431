/*
 * Passes a pushed row to LetterheadPanel.showLogoSelection; the cast is unchecked, so an object
 * that is not a DataboxZeile throws ClassCastException.
 */
package lanvitro.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class InvoiceTermsRefreshListener implements IListener {
    final LetterheadPanel owner;

    InvoiceTermsRefreshListener(LetterheadPanel owner) {
        this.owner = owner;
    }

    @Override
    public void updateListener(Object o) {
        DataboxZeile row = (DataboxZeile) o;
        owner.showLogoSelection(row);
    }
}
