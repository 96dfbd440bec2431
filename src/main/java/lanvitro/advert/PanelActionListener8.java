package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListener8 implements ActionListener {
    PanelActionListener8(final VisitCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
                // Forwards the event to openSettings on the panel.
                panel.openSettings(e);
            }

    final VisitCalendarPanel panel;
}
