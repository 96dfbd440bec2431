/*
 * Forwards every property change it is registered for to the owning invoice panel's
 * saveDividerLocation, passing the event on unchanged.
 */
package lanvitro.a.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Relays property changes to the owning {@link InvoicePanel}.
 */
class TablePropertyRelay implements PropertyChangeListener {
    final InvoicePanel owner;

    TablePropertyRelay(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        owner.saveDividerLocation(evt);
    }
}
