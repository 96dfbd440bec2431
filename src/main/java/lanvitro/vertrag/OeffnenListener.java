package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

/**
 * Öffnet einen Tab, wenn genau eine Zeile ausgewählt ist
 */
class OeffnenListener implements ActionListener
{
	final JTable tab;
	final WerbeflaechenListePanel listPan;
	
	OeffnenListener(WerbeflaechenListePanel panel, JTable tabelle)
	{
		this.listPan=panel;
		this.tab=tabelle;
	}
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		//int-Array mit den Indexpositionen der markierten Zeilen auslesen
		int[] selIndices=this.tab.getSelectedRows();	
		//es muss genau eine Zeile markiert sein, sonst nichts tun
		if (selIndices.length != 1)
		{
			return;
		}
		
		//Objekt in der Tabelle suchen
		DataboxZeile anmelObjekt = this.listPan.tabellenModell.getObjNachIndex(selIndices[0]);
		//Cursor auf Sanduhr setzen
		this.listPan.setCursorWait();
		// getObjNachIndex may give null, which openTab treats as a request for a new object.
		this.listPan.openReiter.openTab(anmelObjekt);
		//Cursor rücksetzen auf Normalform
		this.listPan.setCursorDefault();
	}
}
