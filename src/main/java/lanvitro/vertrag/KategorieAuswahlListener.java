package lanvitro.vertrag;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Übernimmt die im Dialog gewählte Kategorie und füllt die Subkategorien passend dazu
 */
class KategorieAuswahlListener implements IListener
{
	final VertragPanel vertragPan;
	
	KategorieAuswahlListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	private void setKategorie(DataboxZeile ausgewählt)
	{
		// Refills the category combo from table 3301, then selects the chosen category from field
		// 2.
		Databox_Combobox.fillComboAusDatabox(this.vertragPan.controller, this.vertragPan.kategorieCombo, 3301, 0, 2);
		TmUtils.setComboItem(ausgewählt.get(2), this.vertragPan.kategorieCombo);
		// Die Subkategorien direkt füllen, weil der Kategorie-Listener bei ausgeschaltetem
		// Formular-Flag nichts tut.
		this.vertragPan.fillComboByParent(this.vertragPan.subkategorieCombo, ausgewählt.get(2));
	}
	
	@Override
	public void updateListener(Object objektObj)
	{
		// Null is ignored, as is any object that is neither a row nor a list.
		if(objektObj==null) 	return;
		if(objektObj instanceof DataboxZeile)
		{
			// Cleared during the update so listeners that check the flag stay quiet; it is set
			// back only when setKategorie returns normally.
			this.vertragPan.formInitialised=false;
			this.setKategorie((DataboxZeile)objektObj);
			this.vertragPan.formInitialised=true;
		}
		else if(objektObj instanceof List)
			for (Object obj:(List)objektObj)
			{
			}
	}
}
