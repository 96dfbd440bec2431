package lanvitro.advert;

import lanvitro.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/*package*/ class SaveEntryListener implements IListener {
    /*package*/ SaveEntryListener(NewEntryAction openAction) {
        this.openAction = openAction;
    }

    @Override
    public void updateListener(Object o) {
        // The row comes from the dialog and is written to table 1111, then the GUI is refreshed.
        final DataboxZeile zeile = (DataboxZeile) o;
        openAction.context.owner.controller.getData().updateTabelle(1111, zeile);
        MainFrame gui = (MainFrame) openAction.context.owner.controller.getGui();
        gui.refreshReservierungen();
        gui.refresh();
    }

    final NewEntryAction openAction;
}
