package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action to the master-data panel's category dialog handler, unchanged and with its
 * event.
 */
class KategorienDialogListener implements ActionListener {
    /**
     * Final and set once; a null panel only fails with NullPointerException when the action first
     * fires.
     */
    final KundenStammdatenPanel stammdatenPanel;

    KategorienDialogListener(KundenStammdatenPanel stammdatenPanel) {
        this.stammdatenPanel = stammdatenPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        stammdatenPanel.onKategorienDialog(e);
    }
}
