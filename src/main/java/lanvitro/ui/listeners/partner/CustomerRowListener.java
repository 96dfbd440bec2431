package lanvitro.ui.listeners.partner;

import lanvitro.partner.CustomerSelectDict;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Takes the customer saved in the customer form and shows it selected in the dialog's list.
 */
public class CustomerRowListener implements IListener {
    final CustomerSelectDict owner;

    public CustomerRowListener(CustomerSelectDict owner) {
        this.owner = owner;
    }

    /**
     * A null object reaches refreshTable; any other type than DataboxZeile throws
     * ClassCastException.
     */
    @Override
    public void updateListener(Object object) {
        owner.refreshTable((DataboxZeile) object);
    }
}
