/*
 * Passes each action event, unchanged, to the calendar panel's method named jLabel1. The panel
 * reference is fixed at construction.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListener5 implements ActionListener {
    PanelActionListener5(final VisitCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
                panel.jLabel1(e);
            }

    final VisitCalendarPanel panel;
}
