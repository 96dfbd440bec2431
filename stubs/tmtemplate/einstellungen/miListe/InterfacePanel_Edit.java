/*
 * Stand-in for the absent framework interface tmtemplate.einstellungen.miListe.InterfacePanel_Edit:
 * the edit form of one row, shown in the settings list's edit dialog or as a tab of a tab host
 * (TmTabReiter).
 */
package tmtemplate.einstellungen.miListe;

import javax.swing.JPanel;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmListenersInterface;

public interface InterfacePanel_Edit extends TmListenersInterface {

	String getPanelTitelEdit();

	String getPanelTitelNew();

	/** Loads the row into the form; null for a new row. */
	void setObjToGui(DataboxZeile z);

	/** Writes the form into the row. */
	void setGuiToObj(DataboxZeile z);

	/** Checks the form and shows its errors; false: do not save. */
	boolean sindEingabenKorrekt();

	JPanel getPanel();

	/** true when nothing is left to save, so the tab may close without asking. */
	boolean tabEscFragen();

	String tabFrageTitle();

	String tabFrageMess();

	/** The user chose to save before closing; true when the tab may close. */
	boolean tabEscClickSave();

	void tabEscClickCancel();

	void tabClose(int tabIndex);

	/** The row behind the form, or null while it is not saved. */
	DataboxZeile getObj();

	/** The listener to call on Enter in the form's fields (the edit dialog's OK). */
	void setEnterKeyListener(IListener l);
}
