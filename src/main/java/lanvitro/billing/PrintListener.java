/*
 * Calls onPrintClicked of the DocumentPanel given at construction for each action event, passing
 * the event on.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for print action.
 */
class PrintListener implements ActionListener {

	final DocumentPanel documentpanel;

	PrintListener(DocumentPanel documentpanel) {
		this.documentpanel = documentpanel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		documentpanel.onPrintClicked(evt);
	}
}
