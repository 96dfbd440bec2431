/*
 * Takes a changed amount as a TmBetrag and puts it into the owning dialog's price field, formatted
 * for display by that dialog's controller. Any element of another type makes the cast fail.
 */
package lanvitro.billing;

import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmBetrag;

/* Geaenderten Betrag in das Preisfeld des Dialogs uebernehmen. */
class BetragTextListener implements IListener {

    final WerbeflaecheDialog owner;

    BetragTextListener(WerbeflaecheDialog arg) {
        owner = arg;
    }


    @Override
    public void updateListener(Object newElement) {
        TmBetrag tempTmbetrag = (TmBetrag) newElement;
        owner.priceField.setText(tempTmbetrag.getTmbetragToGui(owner.controller));
    }
}
