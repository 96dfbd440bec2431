/*
 * Calls onSavePdfClicked of the DocumentPanel given at construction for each action event, passing
 * the event on.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for save as pdf action.
 */
class SavePdfListener implements ActionListener {

	final DocumentPanel documentpanel;

	SavePdfListener(DocumentPanel documentpanel) {
		this.documentpanel = documentpanel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		documentpanel.onSavePdfClicked(evt);
	}
}
