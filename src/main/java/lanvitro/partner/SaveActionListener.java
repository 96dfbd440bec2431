/*
 * Forwards a button's action event to the PartnerDialog it was created with, whose onSave
 * validates and stores the record.
 */
package lanvitro.partner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionListener implements ActionListener {

    final PartnerDialog dis;

    SaveActionListener(PartnerDialog d) {
        this.dis = d;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dis.onSave(evt);
    }
}
