/*
 * Turns a double press on the positions component into a click on InvoiceEditPanel2's edit button,
 * and does nothing when that button is disabled. All other mouse events are ignored.
 */
package lanvitro.invoice;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class PositionMouseListener implements MouseListener {
	
	final private InvoiceEditPanel2 parent;

	PositionMouseListener(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}

	@Override
	public void mouseClicked(MouseEvent e) {}


	@Override
	public void mousePressed(MouseEvent e) {
		if (e != null) {
			if (e.getClickCount() == 2) {
				// simulate a click on the edit button
				parent.updateButtons();
				// updateButtons runs first, so this check sees freshly updated button states.
				if (! parent.editButton.isEnabled()) {
					return;
				}

				ActionListener [] listeners = parent.editButton.getActionListeners();
				for (ActionListener l : listeners) {
					// Each listener receives null instead of an event.
					l.actionPerformed(null);
				}
			}
		}
	}


	@Override
	public void mouseReleased(MouseEvent e) {}

	@Override
	public void mouseEntered(MouseEvent e) {}


	@Override
	public void mouseExited(MouseEvent e) {}
	
}
