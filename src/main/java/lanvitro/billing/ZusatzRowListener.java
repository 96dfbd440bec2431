package lanvitro.billing;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Listener: eine ausgewählte Zeile an den Dialog weitergeben.
 */
class ZusatzRowListener implements IListener {

    final WerbeflaecheDialog owner;

    ZusatzRowListener(WerbeflaecheDialog arg) {
        owner = arg;
    }


    /**
     * Eine gewählte Zeile über owner.showRow in die Form eintragen.
     * Listen werden nicht ausgewertet.
     */
    @Override
    public void updateListener(Object newElement) {
        if (null != newElement) {
            if (newElement instanceof DataboxZeile) {
                DataboxZeile tempRow = (DataboxZeile) newElement;
                // Clearing formInitialised while showRow fills the form keeps owner listeners from
                // reacting to those programmatic changes; it is set back to true afterwards.
                owner.formInitialised = false;
                owner.showRow(tempRow);
                owner.formInitialised = true;
            } else if (newElement instanceof List) {
                List tempList = ((List)newElement);
                for (Object neu:tempList) {
                }
            }
        }
    }
}
