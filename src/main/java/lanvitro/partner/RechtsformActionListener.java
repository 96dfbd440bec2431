package lanvitro.partner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the legal-form settings button click to the dialog's openRechtsformSettings.
 */
class RechtsformActionListener implements ActionListener {

    /**
     * The dialog whose openRechtsformSettings receives every click, together with its event.
     */
    final PartnerDialog dis;

    RechtsformActionListener(PartnerDialog d) {
        this.dis = d;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dis.openRechtsformSettings(evt);
    }
}
