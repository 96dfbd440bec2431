/*
 * Forwards key presses to onPositionEnter and key releases to on_keyShortcut of the owning
 * InvoiceItemDialog; typed keys keep the empty KeyAdapter default.
 */
package lanvitro.invoice;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InvoiceDialogKeyShortcutAdapter extends KeyAdapter {
    final InvoiceItemDialog owner;

    InvoiceDialogKeyShortcutAdapter(InvoiceItemDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        owner.onPositionEnter(e);
    }

    @Override
    public void keyReleased(KeyEvent e) {
        owner.on_keyShortcut(e);
    }
}
