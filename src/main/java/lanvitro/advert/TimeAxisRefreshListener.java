/*
 * Passes each action event, unchanged, to the calendar panel's onDayChanged method. The panel
 * reference is fixed at construction.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimeAxisRefreshListener implements ActionListener {
    TimeAxisRefreshListener(final VisitCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
                panel.onDayChanged(e);
            }

    final VisitCalendarPanel panel;
}
