package lanvitro.advert;

import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmBetrag;

/**
 * Puts the amount computed in the price dialog into the dialog's price field.
 */
class PriceCategorySelectListener implements IListener {
    final CreateContractDialog dialog;

    PriceCategorySelectListener(CreateContractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void updateListener(Object o) {
        // The value must be a TmBetrag: another type fails the cast, and null throws
        // NullPointerException.
        dialog.priceField.setText(((TmBetrag) o).getTmbetragToGui(dialog.controller));
    }
}
