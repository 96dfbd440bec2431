/*
 * Passes each action event, unchanged, to the calendar panel's shiftForwardTwo method. The panel
 * reference is fixed at construction.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MonthForwardListener implements ActionListener {
    MonthForwardListener(final VisitCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
                panel.shiftForwardTwo(e);
            }

    final VisitCalendarPanel panel;
}
