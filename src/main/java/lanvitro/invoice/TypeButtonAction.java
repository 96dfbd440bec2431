/*
 * Forwards each click of the button it is registered on to openListSettings of the
 * InvoiceEditPanel2 given at construction.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TypeButtonAction implements ActionListener {
	final private InvoiceEditPanel2 parent;

	TypeButtonAction(InvoiceEditPanel2 parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		parent.openListSettings(e);
	}
}
