package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action to the master-data panel's legal-form dialog handler, unchanged and with its
 * event.
 */
class RechtsformDialogListener implements ActionListener {
    /**
     * Final and set once; a null panel only fails with NullPointerException when the action first
     * fires.
     */
    final KundenStammdatenPanel stammdatenPanel;

    RechtsformDialogListener(KundenStammdatenPanel stammdatenPanel) {
        this.stammdatenPanel = stammdatenPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        stammdatenPanel.onRechtsformDialog(e);
    }
}
