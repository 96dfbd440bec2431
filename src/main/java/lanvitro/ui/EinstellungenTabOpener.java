/*
 * Lets the settings panel bring itself forward: it selects the settings panel in the main tabs,
 * then the tree node for the given tab number.
 */
package lanvitro.ui;

import tmtemplate.einstellungen.InterfaceOpenEinstellungenTab;

class EinstellungenTabOpener implements InterfaceOpenEinstellungenTab {
	final MainFrame mainFrame;

	EinstellungenTabOpener(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override public void showEinstellungenTab(int nTab) {
		mainFrame.tabs.setSelectedComponent(mainFrame.panelEinstellungen);
		mainFrame.selectEinstellungenNode(nTab);
	}
}
