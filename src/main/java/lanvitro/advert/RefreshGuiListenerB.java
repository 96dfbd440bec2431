/*
 * Callback that ignores its argument and casts the controller's GUI to MainFrame. It refreshes
 * reservations, then the whole view. Any GUI that is not a MainFrame throws ClassCastException.
 */
package lanvitro.advert;

import lanvitro.ui.MainFrame;

import tmtemplate.einstellungen.IListener;

/*package*/ class RefreshGuiListenerB implements IListener {
    /*package*/ RefreshGuiListenerB(final ListenerContext context) {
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
