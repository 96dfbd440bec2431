/*
 * Stand-in for the absent framework interface tmtemplate.einstellungen.miListe.InterfaceOpenReiter:
 * a tab host with a list tab and one edit tab per opened row.
 */
package tmtemplate.einstellungen.miListe;

import java.awt.Component;

import tmtemplate.databox.DataboxZeile;

public interface InterfaceOpenReiter {

	/** Opens an edit tab for the row; null for a new one. */
	void openTab(DataboxZeile z);

	void refreshTabName(Component c, String title);

	void refreshTabelle(DataboxZeile focus);

	/** The edit tab at tabIndex was closed. */
	void tabClose(int tabIndex);

	/** The row was deleted: its edit tabs close. */
	void deleteObjGui(DataboxZeile deleted);
}
