/*
 * Passes each action event, unchanged, to the calendar panel's shiftForwardOne method. The panel
 * reference is fixed at construction.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class YearForwardListener implements ActionListener {
    YearForwardListener(final VisitCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
                panel.shiftForwardOne(e);
            }

    final VisitCalendarPanel panel;
}
