package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action to the master-data panel's export handler, unchanged and with its event.
 */
class ExportListener implements ActionListener {
    /**
     * No null check: a null panel throws NullPointerException on the first action, not at
     * construction.
     */
    final KundenStammdatenPanel stammdatenPanel;

    ExportListener(KundenStammdatenPanel stammdatenPanel) {
        this.stammdatenPanel = stammdatenPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        stammdatenPanel.onExportieren(e);
    }
}
