/*
 * Forwards each action event to the panel's onRefreshClicked, which rebuilds the calendar table
 * from the current dates and filter.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
    final VisitCalendarPanel panel;

    RefreshListener(VisitCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onRefreshClicked(e);
    }
}
