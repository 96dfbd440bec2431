/*
 * Part of the stand-in for the absent framework package tmtemplate.einstellungen: what every panel
 * of the settings tree (P) and of DialogEinstellungenDict has in common. The program never names
 * this type.
 */
package tmtemplate.einstellungen;

import javax.swing.JPanel;

import tmtemplate.databox.DataboxZeile;

public interface InterfaceEinstellungenPanel {

	/** The node's label in the settings tree. */
	String getJtreeName();

	/** The node's icon, a classpath path without leading "/", or null. */
	String getJtreeIcon();

	JPanel getPanel();

	/** The row the user picked, for DialogEinstellungenDict; null when none is. */
	default DataboxZeile getSelectedZeile() {
		return null;
	}
}
