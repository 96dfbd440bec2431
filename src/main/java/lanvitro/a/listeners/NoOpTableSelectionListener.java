/*
 * Selection listener bound to an invoice panel that ignores every selection change. It keeps the
 * owner reference but never reads it.
 */
package lanvitro.a.listeners;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Selection listener that does nothing. */
class NoOpTableSelectionListener implements ListSelectionListener {
    final InvoicePanel owner;

    NoOpTableSelectionListener(InvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent listSelectionEvent) {
        // Intentionally empty
    }
}
