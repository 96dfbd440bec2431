package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action to the master-data panel's settings handler, unchanged and with its event.
 */
class EinstellungenListener implements ActionListener {
    final KundenStammdatenPanel stammdatenPanel;

    EinstellungenListener(KundenStammdatenPanel stammdatenPanel) {
        this.stammdatenPanel = stammdatenPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Passes the event unchanged, so the handler can read its source and action command.
        stammdatenPanel.onEinstellungen(e);
    }
}
