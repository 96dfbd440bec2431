/*
 * Passes each action event unchanged to exportTabelleCsv on the VertragEditPanel supplied at
 * construction.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportButtonListener implements ActionListener {

    final VertragEditPanel panel;

    ExportButtonListener(VertragEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.exportTabelleCsv(e);
    }
}
