/*
 * Selects in the owner's nameCombo the item that matches field 6 of the pushed row; the cast is
 * unchecked, and a null object fails on get.
 */
package lanvitro.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class PositionSettingsDialogCallback implements IListener {
    final InvoiceEditPanel2 owner;

    PositionSettingsDialogCallback(InvoiceEditPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void updateListener(Object o) {
        DataboxZeile currentRow = (DataboxZeile) o;
        TmUtils.setComboItem(currentRow.get(6), owner.nameCombo);
    }
}
