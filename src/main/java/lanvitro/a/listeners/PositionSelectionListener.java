/*
 * Keeps a reference to the contract panel but ignores every selection event, so registering it
 * adds no reaction to selection changes in its table.
 */
package lanvitro.a.listeners;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Selection listener that does nothing. */
class PositionSelectionListener implements ListSelectionListener {
	final ContractPanel owner;

	PositionSelectionListener(ContractPanel owner) {
		this.owner = owner;
	}

	@Override
	public void valueChanged(ListSelectionEvent listSelectionEvent) {
		// Intentionally empty
	}
}
