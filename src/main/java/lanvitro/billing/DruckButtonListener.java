/*
 * Passes each action event unchanged to druckenTabelle on the VertragEditPanel supplied at
 * construction.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DruckButtonListener implements ActionListener {

    final VertragEditPanel panel;

    DruckButtonListener(VertragEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.druckenTabelle(e);
    }
}
