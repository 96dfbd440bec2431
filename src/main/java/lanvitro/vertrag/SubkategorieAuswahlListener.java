/*
 * Takes a DataboxZeile chosen in a dialog, refills the panel's subkategorieCombo for that row's
 * parent value and selects the row's own entry in it; null input returns at once.
 */
package lanvitro.vertrag;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Übernimmt die im Dialog gewählte Subkategorie in die Combobox
 */
class SubkategorieAuswahlListener implements IListener
{
	final VertragPanel vertragPan;
	
	SubkategorieAuswahlListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	private void setSubkategorie(DataboxZeile ausgewählt)
	{
		// Refilling comes first so that the combo holds the items for the parent in column 2 when
		// the value in column 4 is looked up in it.
		this.vertragPan.fillComboByParent(this.vertragPan.subkategorieCombo, ausgewählt.get(2));
		TmUtils.setComboItem(ausgewählt.get(4), this.vertragPan.subkategorieCombo);
	}
	
	@Override
	public void updateListener(Object objektObj)
	{
		if(objektObj==null) 	return;
		if(objektObj instanceof DataboxZeile)
		{
			this.vertragPan.formInitialised=false;
			this.setSubkategorie((DataboxZeile)objektObj);
			this.vertragPan.formInitialised=true;
		}
		else if(objektObj instanceof List)
			for (Object obj:(List)objektObj)
			{
			}
	}
}
