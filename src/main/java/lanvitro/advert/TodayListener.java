/*
 * Relays each action event unchanged to onTodayClicked of the VisitCalendarPanel passed in at
 * construction; it keeps no other state.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the panel's dates to today.
 */
class TodayListener implements ActionListener {
    final VisitCalendarPanel panel;

    TodayListener(VisitCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onTodayClicked(e);
    }
}
