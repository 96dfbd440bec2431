/*
 * Passes each action event, unchanged, to the calendar panel's openSettings method. The panel
 * reference is fixed at construction.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsListener implements ActionListener {
    SettingsListener(final VisitCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
                panel.openSettings(e);
            }

    final VisitCalendarPanel panel;
}
