/*
 * Selects in the owner's statusCombo the item that matches field 2 of the pushed row; the cast is
 * unchecked, and a null object fails on get.
 */
package lanvitro.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class ListSettingsDialogCallback implements IListener {
    final InvoiceEditPanel2 owner;

    ListSettingsDialogCallback(InvoiceEditPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void updateListener(Object o) {
        DataboxZeile currentRow = (DataboxZeile) o;

        TmUtils.setComboItem(currentRow.get(2), owner.statusCombo);
    }
}
