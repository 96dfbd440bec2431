/*
 * Forwards every file-change notification to EditPanel.refreshTabColors, ignoring the passed
 * object, so the greyed-out tabs are recomputed.
 */
package lanvitro.a.listeners;

import tmtemplate.einstellungen.IListener;

class FilesChangeListener implements IListener {
    final EditPanel editPanel;

    FilesChangeListener(EditPanel editPanel) {
        this.editPanel = editPanel;
    }

    @Override
    public void updateListener(Object aObj) {
        editPanel.refreshTabColors();
    }
}
