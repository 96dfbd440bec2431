/*
 * Passes each action event, unchanged, to the calendar panel's shiftBackTwo method. The panel
 * reference is fixed at construction.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MonthBackListener implements ActionListener {
    MonthBackListener(final VisitCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
                panel.shiftBackTwo(e);
            }

    final VisitCalendarPanel panel;
}
