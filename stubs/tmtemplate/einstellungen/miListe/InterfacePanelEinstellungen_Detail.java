/*
 * Stand-in for the absent framework interface
 * tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail: what one settings list
 * (PE_TAB) is made of: its configuration, its edit form and its detail view.
 */
package tmtemplate.einstellungen.miListe;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.databox.DataboxZeile;

public interface InterfacePanelEinstellungen_Detail {

	PanelEinstellungListeConfig getConfig();

	/** A fresh edit form for each new or edited row. */
	InterfacePanel_Edit getPanelEinstellung_Edit();

	/** The read-only detail view. */
	JPanel getPanel();

	void setPanelTabelle(PanelEinstellungListe list);

	/** The selected rows, on each change of the selection. */
	void showDataboxZeile(List<DataboxZeile> sel);
}
