/*
 * Relays each action event unchanged to stepForward of the VisitCalendarPanel passed in at
 * construction; it keeps no other state.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the panel's dates ahead one day.
 */
class DayForwardListener implements ActionListener {
    final VisitCalendarPanel panel;

    DayForwardListener(VisitCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.stepForward(e);
    }
}
