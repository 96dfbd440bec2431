/*
 * Swing action that follows two lookups. Column 0 of the captured row is an id into table 3311,
 * and column 18 of that match is an id into table 3360. The second result is opened with
 * MainFrame.openKunde.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import lanvitro.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;

/*package*/ class ShowLinkedObjectAction extends AbstractAction {
    /*package*/ ShowLinkedObjectAction(final ListenerContext context, String name, final DataboxZeile zeile) {
        super(name);
        this.context = context;
        this.zeile   = zeile;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DataboxZeile vertrag = context.owner.controller.getData().getTabelle(3311, 0).getObjById(zeile.get(0));
        // If the first lookup finds nothing, the action ends silently and the second table is
        // never read.
        if (vertrag != null) {
            DataboxZeile kunde = context.owner.controller.getData().getTabelle(3360, 0).getObjById(vertrag.get(18));
            // Only a failed second lookup reaches the user: the controller shows the localized
            // string for key das_objekt_ist_nicht_gefunden.
            if (kunde != null) ((MainFrame) context.owner.controller.getGui()).openKunde(kunde);
            else context.owner.controller.showFehler(context.owner.controller.s("das_objekt_ist_nicht_gefunden."));
        }
    }

    final DataboxZeile zeile;
    final ListenerContext context;
}
