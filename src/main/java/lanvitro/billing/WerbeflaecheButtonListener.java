/*
 * Passes each action event unchanged to onHinzufuegenClick on the VertragEditPanel supplied at
 * construction.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WerbeflaecheButtonListener implements ActionListener {

    final VertragEditPanel panel;

    WerbeflaecheButtonListener(VertragEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onHinzufuegenClick(e);
    }
}
