/*
 * Swing action that, when fired, builds a CreateContractDialog for the owner's controller and
 * shows it at once. The dialog gets a SaveEntryListener tied to this action, the value -1 and the
 * current date.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.AbstractAction;

/*package*/ class NewEntryAction extends AbstractAction {
    /*package*/ NewEntryAction(final ListenerContext context, String name) {
        super(name);
        this.context = context;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CreateContractDialog dlg = new CreateContractDialog(context.owner.controller, new SaveEntryListener(this), -1, new Date());
        dlg.setVisible(true);
    }

    final ListenerContext context;
}
