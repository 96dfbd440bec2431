/*
 * Passes every property change event it is registered for, unchanged, to
 * KundenStammdatenPanel.onTeilerVerschoben on the panel given at construction.
 */
package lanvitro.a.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class StammdatenPropertyListener implements PropertyChangeListener {
    final KundenStammdatenPanel stammdatenPanel;

    StammdatenPropertyListener(KundenStammdatenPanel stammdatenPanel) {
        this.stammdatenPanel = stammdatenPanel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        stammdatenPanel.onTeilerVerschoben(evt);
    }
}
