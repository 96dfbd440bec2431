package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action to the master-data panel's delete handler, unchanged and with its event.
 */
class LoeschenListener implements ActionListener {
    /**
     * Final and set once; every delete event from this listener reaches this same panel.
     */
    final KundenStammdatenPanel stammdatenPanel;

    LoeschenListener(KundenStammdatenPanel stammdatenPanel) {
        this.stammdatenPanel = stammdatenPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        stammdatenPanel.onLoeschen(e);
    }
}
