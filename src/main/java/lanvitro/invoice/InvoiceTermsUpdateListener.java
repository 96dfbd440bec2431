package lanvitro.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Applies a pushed footer row to the letterhead form; the object must be a DataboxZeile or the
 * cast throws.
 */
class InvoiceTermsUpdateListener implements IListener {
    final LetterheadPanel owner;

    InvoiceTermsUpdateListener(LetterheadPanel owner) {
        this.owner = owner;
    }

    @Override
    public void updateListener(Object o) {
        DataboxZeile row = (DataboxZeile) o;
        owner.showLogoRow(row);
    }
}
