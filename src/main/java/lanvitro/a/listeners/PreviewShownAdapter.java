/*
 * Rebuilds the print preview whenever its panel becomes visible by passing each componentShown
 * event on to PrintPreviewPanel.onShown.
 */
package lanvitro.a.listeners;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PreviewShownAdapter extends ComponentAdapter {
    final PrintPreviewPanel previewPanel;

    PreviewShownAdapter(PrintPreviewPanel previewPanel) {
        this.previewPanel = previewPanel;
    }

    @Override
    public void componentShown(ComponentEvent evt) {
        previewPanel.onShown(evt);
    }
}
