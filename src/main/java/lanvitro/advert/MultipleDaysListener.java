/*
 * Passes each action event, as registered on the several-days radio button, unchanged to the
 * panel's onSeveralDaysSelected handler.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MultipleDaysListener implements ActionListener {
    final VisitCalendarPanel panel;

    MultipleDaysListener(VisitCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onSeveralDaysSelected(e);
    }
}
