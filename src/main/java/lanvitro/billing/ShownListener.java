/*
 * Calls onComponentShown of the DocumentPanel each time the component is shown, so the preview is
 * rebuilt on every showing.
 */
package lanvitro.billing;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Component listener for component shown events.
 */
class ShownListener extends ComponentAdapter {

	final DocumentPanel documentpanel;

	ShownListener(DocumentPanel documentpanel) {
		this.documentpanel = documentpanel;
	}

	@Override
	public void componentShown(ComponentEvent evt) {
		documentpanel.onComponentShown(evt);
	}
}
