/*
 * Routes the save button's action events to EditPanel.onSaveAction, which validates the input and
 * then stores the edited row.
 */
package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionListener implements ActionListener {
    final EditPanel editPanel;

    SaveActionListener(EditPanel editPanel) {
        this.editPanel = editPanel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        editPanel.onSaveAction(evt);
    }
}
