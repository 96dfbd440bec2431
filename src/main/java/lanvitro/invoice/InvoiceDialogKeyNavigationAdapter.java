/*
 * Forwards key presses to onKeyNavigation and key releases to on_keyNavigation of the owning
 * InvoiceItemDialog; typed keys keep the empty KeyAdapter default.
 */
package lanvitro.invoice;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InvoiceDialogKeyNavigationAdapter extends KeyAdapter {
    final InvoiceItemDialog owner;

    InvoiceDialogKeyNavigationAdapter(InvoiceItemDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        owner.onKeyNavigation(e);
    }

    @Override
    public void keyReleased(KeyEvent e) {
        owner.on_keyNavigation(e);
    }
}
