package lanvitro.billing;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Listener: ein Zusatzleistungs-Artikel aus dem Dictionary wurde
 * ausgewählt.
 */
class DictRowListener implements IListener {

    final ZusatzleistungDialog owner;

    DictRowListener(ZusatzleistungDialog arg) {
        owner = arg;
    }


    /**
     * Eine gewählte Zeile über owner.fillFromRow in die Form eintragen.
     * Listen werden nicht ausgewertet.
     */
    @Override
    public void updateListener(Object newElement) {
        if (null != newElement) {
            if (newElement instanceof DataboxZeile) {
                DataboxZeile tempRow = (DataboxZeile) newElement;
                // Clearing initialised while fillFromRow sets the fields keeps the calculation
                // listeners from firing for each field; fillFromRow then recalculates once itself.
                owner.initialised = false;
                owner.fillFromRow(tempRow);
                owner.initialised = true;
            } else if (newElement instanceof List) {
                List tempList = ((List)newElement);
                for (Object neu:tempList) {
                }
            }
        }
    }
}
