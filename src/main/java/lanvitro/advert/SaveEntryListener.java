package lanvitro.advert;

import lanvitro.ui.MainFrame;

import tmtemplate.einstellungen.IListener;

/*package*/ class SaveEntryListener implements IListener {
    /*package*/ SaveEntryListener(NewEntryAction openAction) {
        this.openAction = openAction;
    }

    @Override
    public void updateListener(Object o) {
        // The dialog hands no row (null): the contract was already created through
        // MainFrame.addVertrag, so only the GUI is refreshed.
        MainFrame gui = (MainFrame) openAction.context.owner.controller.getGui();
        gui.refreshReservierungen();
        gui.refresh();
    }

    final NewEntryAction openAction;
}
