/*
 * Stand-in for the absent framework class
 * tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig: how a settings list (PE_TAB) looks:
 * tree label and icon, table and variant, filters, buttons, selection, detail view, the column
 * that names a row in the delete question, the picker dialog's size and an optional tab host.
 */
package tmtemplate.einstellungen.miListe;

import java.awt.Dimension;

public class PanelEinstellungListeConfig {

	String jtreeName = "";
	String jtreeIcon;
	int tabelleNummer;
	int tabellenVariante;
	boolean filter1Hide;
	boolean filter2Hide;
	boolean multiSelect;
	boolean buttonRefreshHide;
	boolean buttonDublHide;
	boolean panelDetailHide;
	int feldNoDel = -1;
	Dimension dialogSize = new Dimension(550, 600);
	InterfaceOpenReiter reiterListener;

	public void setJtreeName(String jtreeName) {
		this.jtreeName = jtreeName;
	}

	public void setJtreeIcon(String jtreeIcon) {
		this.jtreeIcon = jtreeIcon;
	}

	public void setTabelleNummer(int tabelleNummer) {
		this.tabelleNummer = tabelleNummer;
	}

	public void setTabellenVariante(int tabellenVariante) {
		this.tabellenVariante = tabellenVariante;
	}

	/** Hides the text filter. */
	public void setFilter1Hide(boolean filter1Hide) {
		this.filter1Hide = filter1Hide;
	}

	/** Hides the period filter (creation date from / to). */
	public void setFilter2Hide(boolean filter2Hide) {
		this.filter2Hide = filter2Hide;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	public void setButtonRefreshHide(boolean buttonRefreshHide) {
		this.buttonRefreshHide = buttonRefreshHide;
	}

	public void setButtonDublHide(boolean buttonDublHide) {
		this.buttonDublHide = buttonDublHide;
	}

	public void setPanelDetailHide(boolean panelDetailHide) {
		this.panelDetailHide = panelDetailHide;
	}

	public void setFeldNoDel(int feldNoDel) {
		this.feldNoDel = feldNoDel;
	}

	public void setDialogSize(Dimension dialogSize) {
		this.dialogSize = dialogSize;
	}

	public void setReiterListener(InterfaceOpenReiter reiterListener) {
		this.reiterListener = reiterListener;
	}

	public String getJtreeName() {
		return jtreeName;
	}
}
