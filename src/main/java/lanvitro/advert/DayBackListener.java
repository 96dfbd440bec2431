/*
 * Relays each action event unchanged to stepBackward of the VisitCalendarPanel passed in at
 * construction; it keeps no other state.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the panel's dates back one day.
 */
class DayBackListener implements ActionListener {
    final VisitCalendarPanel panel;

    DayBackListener(VisitCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.stepBackward(e);
    }
}
