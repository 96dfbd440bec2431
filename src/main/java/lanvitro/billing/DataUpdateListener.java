/*
 * Loads a DataboxZeile reported by the data box into a VertragEditPanel as its customer row
 * through loadKundeZeile; a null update returns at once.
 */
package lanvitro.billing;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Shows rows reported by the data box in the contract panel.
 */
class DataUpdateListener implements IListener {

	final VertragEditPanel vertrageditpanel;

	DataUpdateListener(VertragEditPanel vertrageditpanel) {
		this.vertrageditpanel = vertrageditpanel;
	}

	/** Zeigt die Daten an. */
	private void showData(DataboxZeile zeile) {
		vertrageditpanel.loadKundeZeile(zeile);
	}

	@Override
	public void updateListener(Object object) {
		if (object == null) {
			return;
		}
		if (object instanceof DataboxZeile) {
			DataboxZeile zeile = (DataboxZeile) object;
			// formInitialisiert is false only while the row loads, and it is set to true
			// afterwards even if it was false before.
			vertrageditpanel.formInitialisiert = false;
			showData(zeile);
			vertrageditpanel.formInitialisiert = true;
		} else if (object instanceof List) {
			List<?> list = (List<?>) object;
			for (Object element : list) {
			}
		}
	}
}
