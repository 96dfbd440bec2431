/*
 * Routes the PDF button's action events to PrintPreviewPanel.savePdfAction, which asks for a
 * target file and writes the rendered preview there.
 */
package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PdfActionListener implements ActionListener {
    final PrintPreviewPanel previewPanel;

    PdfActionListener(PrintPreviewPanel previewPanel) {
        this.previewPanel = previewPanel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        previewPanel.savePdfAction(evt);
    }
}
