/*
 * On every list-selection change, adjusting events included, asks InvoiceEditPanel2 to run
 * updateButtons.
 */
package lanvitro.invoice;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PositionSelectionListener implements ListSelectionListener {

	final private InvoiceEditPanel2 parent;

	PositionSelectionListener(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}
	
	@Override
	public void valueChanged(ListSelectionEvent e) {
		parent.updateButtons();
	}
}
