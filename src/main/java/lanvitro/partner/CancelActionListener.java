/*
 * Forwards a button's action event to the PartnerDialog it was created with, which hides that
 * dialog through onCancel.
 */
package lanvitro.partner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {

    final PartnerDialog dis;

    CancelActionListener(PartnerDialog d) {
        this.dis = d;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dis.onCancel(evt);
    }
}
