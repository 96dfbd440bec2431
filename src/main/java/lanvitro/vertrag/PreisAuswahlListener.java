/*
 * Receives the row picked in a selection dialog through updateListener and, for a DataboxZeile,
 * hands it to VertragPanel.setVertragRef; null returns at once.
 */
package lanvitro.vertrag;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Übernimmt die im Dialog gewählte Preiskategorie in das Formular
 */
class PreisAuswahlListener implements IListener
{
	final VertragPanel vertragPan;
	
	PreisAuswahlListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	private void setPreiskategorie(DataboxZeile ausgewählt)
	{
		this.vertragPan.setVertragRef(ausgewählt);
	}
	
	@Override
	public void updateListener(Object objektObj)
	{
		if(objektObj==null) 	return;
		if(objektObj instanceof DataboxZeile)
		{
			// The panel's formInitialised flag is false for the whole of setVertragRef and set
			// true again after it, so code that checks the flag sees the form as not ready
			// meanwhile.
			this.vertragPan.formInitialised=false;
			this.setPreiskategorie((DataboxZeile)objektObj);
			this.vertragPan.formInitialised=true;
		}
		else if(objektObj instanceof List)
			for (Object obj:(List)objektObj)
			{
			}
	}
}
