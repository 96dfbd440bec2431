/*
 * Forwards each action event from the column count box to columnCountBoxActionPerformed of the
 * panel it was built for.
 */
package lanvitro.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboBoxListener implements ActionListener {

    final ColumnsEditPanel panel;

    ComboBoxListener(ColumnsEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.columnCountBoxActionPerformed(e);
    }
}
