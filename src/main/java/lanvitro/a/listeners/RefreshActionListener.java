/*
 * Routes the refresh button's action events to PrintPreviewPanel.onRefreshAction, which rebuilds
 * the preview from the current form contents.
 */
package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
    final PrintPreviewPanel previewPanel;

    RefreshActionListener(PrintPreviewPanel previewPanel) {
        this.previewPanel = previewPanel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        previewPanel.onRefreshAction(evt);
    }
}
