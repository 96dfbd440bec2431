package lanvitro.ui.extras;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import lanvitro.WerbController;

import tmtemplate.gui.standard.extras.PanelVorlagen;

/**
 * Extras: the templates panel, the same one the settings tree shows under "extras".
 */
public class ExtrasPanel extends JPanel {

	/**
	 * Static, so every new instance overwrites the title shared by all instances.
	 */
	public static String title;

	public ExtrasPanel(WerbController app) {
		// Every new instance overwrites the shared title.
		title = app.s("extras");
		setLayout(new BorderLayout());
		// BorderLayout gives the templates panel all the space.
		add(new PanelVorlagen(app), BorderLayout.CENTER);
	}
}
