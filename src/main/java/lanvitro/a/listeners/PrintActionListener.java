/*
 * Routes the print button's action events to PrintPreviewPanel.printWithCursor, which shows a wait
 * cursor while the preview is rendered and printed.
 */
package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintActionListener implements ActionListener {
    final PrintPreviewPanel previewPanel;

    PrintActionListener(PrintPreviewPanel previewPanel) {
        this.previewPanel = previewPanel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        previewPanel.printWithCursor(evt);
    }
}
