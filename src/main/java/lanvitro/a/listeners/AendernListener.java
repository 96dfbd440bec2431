package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action to the master-data panel's edit handler, unchanged and with its event.
 */
class AendernListener implements ActionListener {
    /**
     * Fixed at construction; every event from this listener goes to this one panel.
     */
    final KundenStammdatenPanel stammdatenPanel;

    AendernListener(KundenStammdatenPanel stammdatenPanel) {
        this.stammdatenPanel = stammdatenPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        stammdatenPanel.onAendern(e);
    }
}
