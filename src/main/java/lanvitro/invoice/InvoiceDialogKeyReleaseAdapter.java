/*
 * Forwards only key releases to InvoiceItemDialog.onFieldEnter; presses and typed keys keep the
 * empty KeyAdapter defaults.
 */
package lanvitro.invoice;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InvoiceDialogKeyReleaseAdapter extends KeyAdapter {
    final InvoiceItemDialog owner;

    InvoiceDialogKeyReleaseAdapter(InvoiceItemDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        owner.onFieldEnter(e);
    }
}
