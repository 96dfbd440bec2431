/*
 * Forwards each action event, unchanged, to the master-data panel's onPdfSpeichern handler; the
 * listener keeps no state beyond that panel reference.
 */
package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PdfSpeichernListener implements ActionListener {
    final KundenStammdatenPanel stammdatenPanel;

    PdfSpeichernListener(KundenStammdatenPanel stammdatenPanel) {
        this.stammdatenPanel = stammdatenPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        stammdatenPanel.onPdfSpeichern(e);
    }
}
