package lanvitro.billing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property changes of the split pane to the billing panel, which stores the divider
 * location.
 */
class DividerChangeListener implements PropertyChangeListener {
	final BillingPanel owner;

	DividerChangeListener(BillingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// The event is passed on as is; saveDivider decides what to store from it.
		owner.saveDivider(evt);
	}
}
