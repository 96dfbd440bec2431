package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action to the master-data panel's print handler, unchanged and with its event.
 */
class DruckListener implements ActionListener {
    /**
     * Package-private and final; set once, so every print event targets the same panel.
     */
    final KundenStammdatenPanel stammdatenPanel;

    DruckListener(KundenStammdatenPanel stammdatenPanel) {
        this.stammdatenPanel = stammdatenPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        stammdatenPanel.onDrucken(e);
    }
}
