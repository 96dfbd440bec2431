/*
 * Receives a row chosen in the activity dictionary dialog and selects its column 2 value in the
 * contact dialog's activity combo, while isFormInitialisiert reports false.
 */
package lanvitro.a.listeners;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class ActivityComboListener implements IListener {

    final ContactDialog dialog;

    ActivityComboListener(ContactDialog p) {
        dialog = p;
    }

    public void updateListener(Object objekt) {
	DataboxZeile row = (DataboxZeile) objekt;
	dialog.initialised = false;
	TmUtils.setComboItem(row.get(2), dialog.activityCombo);
	dialog.initialised = true;
    }

}
