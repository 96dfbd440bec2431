package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListener2 implements ActionListener {
    PanelActionListener2(final VisitCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
                // Forwards the event to shiftBackTwo on the panel.
                panel.shiftBackTwo(e);
            }

    final VisitCalendarPanel panel;
}
