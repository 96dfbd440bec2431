/*
 * Takes the row chosen in the dialog opened by onOrdner and copies its id and column 4 text into
 * the list panel.
 */
package lanvitro.vertrag;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Übernimmt die im Auswahldialog gewählte Zeile in das Listenpanel
 */
class AuswahlListener implements IListener
{
	final WerbeflaechenListePanel listPan;
	
	AuswahlListener(WerbeflaechenListePanel panel)
	{
		this.listPan=panel;
	}
	
	private void setSelection(DataboxZeile ausgewählt)
	{
		// The id is stored before the text, so a refresh that reacts to the text change already
		// uses the new id.
		this.listPan.selectedId=ausgewählt.getId();
		this.listPan.preisField.setText(ausgewählt.get(4));
	}
	
	@Override
	public void updateListener(Object objektObj)
	{
		if(objektObj==null) 	return;
		if(objektObj instanceof DataboxZeile)
		{
			this.setSelection((DataboxZeile)objektObj);
		}
		else if(objektObj instanceof List)
			for (Object obj:(List)objektObj)
			{
			}
	}
}
