/*
 * Swing action that only carries the display name passed to its constructor. Firing it has no
 * effect at all.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/*package*/ class NoOpAction extends AbstractAction {
    /*package*/ NoOpAction(final ListenerContext context, String name) {
        super(name);
        this.context = context;
    }

    @Override
    public void actionPerformed(ActionEvent e) { }

    final ListenerContext context;
}
