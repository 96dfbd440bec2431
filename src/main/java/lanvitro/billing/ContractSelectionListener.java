package lanvitro.billing;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Selection listener of the contract panel; ignores selection changes.
 */
class ContractSelectionListener implements ListSelectionListener {

	final VertragEditPanel vertrageditpanel;

	ContractSelectionListener(VertragEditPanel vertrageditpanel) {
		this.vertrageditpanel = vertrageditpanel;
	}

	/**
	 * Selection changes are received but deliberately do nothing; the field is kept only for the
	 * owner reference.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
	}
}
