/*
 * Stand-in for the absent framework interface tmtemplate.einstellungen.InterfaceOpenEinstellungenTab:
 * the main window, asked by the settings menu to show the settings tab at a node.
 */
package tmtemplate.einstellungen;

public interface InterfaceOpenEinstellungenTab {

	void showEinstellungenTab(int nTab);
}
