package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action to the master-data panel's refresh handler, unchanged and with its event.
 */
class AktualisierenListener implements ActionListener {
    final KundenStammdatenPanel stammdatenPanel;

    AktualisierenListener(KundenStammdatenPanel stammdatenPanel) {
        this.stammdatenPanel = stammdatenPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is passed through as received; this listener adds no checks or state of its
        // own.
        stammdatenPanel.onRefresh(e);
    }
}
