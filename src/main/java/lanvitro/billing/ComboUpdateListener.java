/*
 * Sets the contract type combo of a VertragEditPanel from the value at index 2 of the given
 * DataboxZeile.
 */
package lanvitro.billing;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Sets the contract type combo from the given row.
 */
class ComboUpdateListener implements IListener {

	final VertragEditPanel vertrageditpanel;

	ComboUpdateListener(VertragEditPanel vertrageditpanel) {
		super();
		this.vertrageditpanel = vertrageditpanel;
	}

	@Override
	public void updateListener(Object object) {
		DataboxZeile zeile = (DataboxZeile) object;
		// formInitialisiert is false only while the combo changes, and it is set to true
		// afterwards even if it was false before.
		vertrageditpanel.formInitialisiert = false;
		TmUtils.setComboItem(zeile.get(2), vertrageditpanel.vertragsartCombo);
		vertrageditpanel.formInitialisiert = true;
	}
}
