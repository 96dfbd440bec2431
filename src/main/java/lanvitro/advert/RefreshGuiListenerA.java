/*
 * Callback that ignores its argument and casts the controller's GUI to MainFrame. It refreshes
 * reservations first, then the general view. A GUI of another type throws ClassCastException.
 */
package lanvitro.advert;

import lanvitro.ui.MainFrame;

import tmtemplate.einstellungen.IListener;

/*package*/ class RefreshGuiListenerA implements IListener {
    /*package*/ RefreshGuiListenerA(final ListenerContext context) {
        this.context = context;
    }

    @Override
    public void updateListener(Object o) {
        MainFrame gui = (MainFrame) context.owner.controller.getGui();
        gui.refreshReservierungen();
        gui.refresh();
    }

    final ListenerContext    context;
}
