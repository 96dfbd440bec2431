/*
 * Forwards each action event to the calendar panel's shiftBackOne, which moves both displayed
 * dates back and rebuilds the table.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class YearBackListener implements ActionListener {
    final VisitCalendarPanel panel;

    YearBackListener(VisitCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.shiftBackOne(e);
    }
}
