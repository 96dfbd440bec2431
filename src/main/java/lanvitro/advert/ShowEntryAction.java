/*
 * Swing action, labelled with klassenName, that looks up the row in table 3311, variant 0, whose
 * id equals column 0 of the captured row. It opens that row with MainFrame.openVertrag.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import lanvitro.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;

/*package*/ class ShowEntryAction extends AbstractAction {
    /*package*/ ShowEntryAction(final ListenerContext context, String klassenName, final DataboxZeile zeile) {
        super(klassenName);
        this.context = context;
        this.zeile   = zeile;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DataboxZeile vertrag = context.owner.controller.getData().getTabelle(3311, 0).getObjById(zeile.get(0));
        // When getObjById finds no match, the action does nothing and shows no message.
        if (vertrag != null) ((MainFrame) context.owner.controller.getGui()).openVertrag(vertrag);
    }

    final DataboxZeile zeile;
    final ListenerContext context;
}
