package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

/**
 * Deletes the selected rows from the Databox after the user confirms, and closes any tabs that
 * show them.
 */
class LoeschenAuswahlListener implements ActionListener
{
	final WerbeflaechenListePanel listPan;
	final JTable tab;
	final int tabId;
	
	LoeschenAuswahlListener(WerbeflaechenListePanel panel, JTable tabelle, int tabelleId)
	{
		this.listPan=panel;
		this.tab=tabelle;
		this.tabId=tabelleId;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		//--Alle mit markierten Zeilen zu löschenden Objekte ermitteln--
		//int-Array mit den Indexpositionen der markierten Zeilen
		int selIndices[]=this.tab.getSelectedRows();

		//Sammelcontainer der ausgewählten Objekte
		List <DataboxZeile> removeList=new ArrayList<DataboxZeile>();
		String bezeichnungen ="";
		//Alle ausgewählten Objekte in dieser Liste vermerken
		for(int index=0; index<selIndices.length; index++)
		{
			//Objekt in der Tabelle ermitteln
			int  aktselIndice	=selIndices[index];
			// Rows the model cannot resolve are skipped, so they are neither listed nor deleted.
			DataboxZeile auszusortierendeAnmeldung =this.listPan.tabellenModell.getObjNachIndex(aktselIndice);
			if(auszusortierendeAnmeldung != null)
			{
				//Menge der  Objekte hinzufügen
				removeList.add(auszusortierendeAnmeldung);
				//Bezeichner anfügen
				bezeichnungen+= "\n" + auszusortierendeAnmeldung.get(WerbeflaechenTabPanel.bezeichnungSpalte);
			}
		}
		// nochmal Sicherheitsfrage
		String message;
		String gefahr= this.listPan.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
		message = gefahr+"\n" + bezeichnungen;
		String title = this.listPan.controller.s("bestaetigung");
		// Asks even if no row is selected; after a Yes, nothing is deleted and only the table is
		// refreshed.
		int deleteAnswer=JOptionPane.showConfirmDialog(null,
				message,title,JOptionPane.YES_NO_OPTION);
		// Closing the dialog counts as No.
		if(deleteAnswer != JOptionPane.YES_OPTION)
			return;
		//--Objekte löschen--
		for (DataboxZeile removekandidat:removeList)
		{
			//Objekt aus der Databox löschen
			this.listPan.controller.getData().remove(this.tabId,removekandidat);
			//Objekt aus GUI entfernen, wenn es in einem Tab vertreten ist
			this.listPan.openReiter.deleteObjGui(removekandidat);
		}	
		
		//--Tabelle neu ausgeben--
		this.listPan.refreshData(); 
	}
}
