package lanvitro.partner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the category settings button click to the dialog's openKategorieSettings.
 */
class KategorieActionListener implements ActionListener {

    /**
     * The dialog whose openKategorieSettings receives every click, together with its event.
     */
    final PartnerDialog dis;

    KategorieActionListener(PartnerDialog d) {
        this.dis = d;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dis.openKategorieSettings(evt);
    }
}
