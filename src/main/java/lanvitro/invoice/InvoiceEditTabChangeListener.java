/*
 * Forwards tab-selection changes of the invoice edit panel's tab pane to its onTabChanged method.
 */
package lanvitro.invoice;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Listener wrapper.
 */
class InvoiceEditTabChangeListener implements ChangeListener {
    final InvoiceEditPanel owner;

    InvoiceEditTabChangeListener(InvoiceEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        owner.onTabChanged(e);
    }
}
