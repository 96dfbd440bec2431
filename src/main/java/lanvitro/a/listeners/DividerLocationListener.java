/*
 * Passes each property change event it receives to the owning panel's saveDividerLocation, without
 * checking the property name or values itself.
 */
package lanvitro.a.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Relays property changes to the owning {@link ContractPanel}.
 */
class DividerLocationListener implements PropertyChangeListener {
    final ContractPanel owner;

    DividerLocationListener(ContractPanel owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        owner.saveDividerLocation(evt);
    }
}
