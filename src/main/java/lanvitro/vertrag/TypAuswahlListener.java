/*
 * Applies a DataboxZeile chosen in a dialog to the panel's typCombo: the combo is refilled from
 * the controller's data, then the value in column 2 of the row is selected; null does nothing.
 */
package lanvitro.vertrag;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Übernimmt den im Dialog gewählten Typ in die Combobox
 */
class TypAuswahlListener implements IListener
{
	final VertragPanel vertragPan;
	
	TypAuswahlListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	private void setTyp(DataboxZeile ausgewählt)
	{
		Databox_Combobox.fillComboAusDatabox(this.vertragPan.controller, this.vertragPan.typCombo, 3303, 0, 2);
		TmUtils.setComboItem(ausgewählt.get(2), this.vertragPan.typCombo);
	}
	
	@Override
	public void updateListener(Object objektObj)
	{
		if(objektObj==null) 	return;
		if(objektObj instanceof DataboxZeile)
		{
			// formInitialised stays false across both the refill and the selection, so both
			// changes happen while the panel reads as not initialised.
			this.vertragPan.formInitialised=false;
			this.setTyp((DataboxZeile)objektObj);
			this.vertragPan.formInitialised=true;
		}
		else if(objektObj instanceof List)
			for (Object obj:(List)objektObj)
			{
			}
	}
}
