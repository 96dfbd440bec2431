/*
 * Passes each action event, unchanged, to the calendar panel's buSchliessen method. The panel
 * reference is fixed at construction.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListener1 implements ActionListener {
    PanelActionListener1(final VisitCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
                panel.buSchliessen(e);
            }

    final VisitCalendarPanel panel;
}
