/*
 * Forwards every notification it receives to EditPanel.refreshTabColors, ignoring the passed
 * object, so tab colours are recomputed.
 */
package lanvitro.a.listeners;

import tmtemplate.einstellungen.IListener;

class ContactsChangeListener implements IListener {
    final EditPanel editPanel;

    ContactsChangeListener(EditPanel editPanel) {
        this.editPanel = editPanel;
    }

    @Override
    public void updateListener(Object aObj) {
        editPanel.refreshTabColors();
    }
}
