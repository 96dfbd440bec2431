package lanvitro.stammdaten;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Receives the row saved in StammdatenDialog and shows it selected in the picker's list.
 */
class DictSavedListener
        implements IListener {
    
    final WerbeflaecheDict dict;
    
    DictSavedListener(WerbeflaecheDict dict) {
        this.dict = dict;
    }
    
    @Override
    public void updateListener(Object object) {
        // The object has to be the saved DataboxZeile, and the cast fails on anything else.
        dict.refreshTable((DataboxZeile) object);
    }
    
}
