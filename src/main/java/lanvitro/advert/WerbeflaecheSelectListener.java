package lanvitro.advert;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Takes the Werbefläche picked in the selection dialog into the dialog.
 */
class WerbeflaecheSelectListener implements IListener {
    final CreateContractDialog dialog;

    WerbeflaecheSelectListener(CreateContractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void updateListener(Object o) {
        // Other values, null included, are ignored, so the dialog keeps its current Werbefläche.
        if (o instanceof DataboxZeile) {
            dialog.setWerbeflaeche((DataboxZeile) o);
        }
    }
}
