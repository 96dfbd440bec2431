/*
 * Callback that ignores its argument and writes the row captured at construction back into table
 * 1100 through the controller's data layer. It then refreshes the MainFrame.
 */
package lanvitro.advert;

import lanvitro.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/*package*/ class SaveRowListener implements IListener {
    /*package*/ SaveRowListener(final ListenerContext context, final DataboxZeile zeile) {
        this.context = context;
        this.zeile   = zeile;
    }

    @Override
    public void updateListener(Object o) {
        // The write comes before both refreshes, so the refreshed views can already show the saved
        // row.
        context.owner.controller.getData().updateTabelle(1100, zeile);
        MainFrame gui = (MainFrame) context.owner.controller.getGui();
        gui.refreshReservierungen();
        gui.refresh();
    }

    final DataboxZeile zeile;
    final ListenerContext context;
}
