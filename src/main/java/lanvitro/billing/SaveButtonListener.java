/*
 * Routes the save button's action event to TabbedEditPanel.onSaveAction, which runs the same
 * validated save as save().
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveButtonListener implements ActionListener {
	final private TabbedEditPanel parent;

	SaveButtonListener(TabbedEditPanel parent) {
		this.parent = parent;
	}
				
	@Override
	public void actionPerformed(ActionEvent evt) {
		parent.onSaveAction(evt);
	}
}
