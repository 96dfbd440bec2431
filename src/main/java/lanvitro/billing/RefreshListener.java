/*
 * Calls onRefreshClicked of the DocumentPanel given at construction for each action event, passing
 * the event on.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for refresh action.
 */
class RefreshListener implements ActionListener {

	final DocumentPanel documentpanel;

	RefreshListener(DocumentPanel documentpanel) {
		this.documentpanel = documentpanel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		documentpanel.onRefreshClicked(evt);
	}
}
