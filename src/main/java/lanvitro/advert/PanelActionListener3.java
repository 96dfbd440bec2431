/*
 * Passes each action event, unchanged, to the calendar panel's shiftBackOne method. The panel
 * reference is fixed at construction.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListener3 implements ActionListener {
    PanelActionListener3(final VisitCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
                panel.shiftBackOne(e);
            }

    final VisitCalendarPanel panel;
}
