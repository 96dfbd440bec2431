/*
 * Stand-in for the absent framework class de.temia.plugins.einstellungen.PanelPlugins: the list of
 * installed plug-ins. No plug-in exists (Controller.loadPlugins adds none), so the list is empty
 * and a label says that none is installed.
 */
package de.temia.plugins.einstellungen;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import tmtemplate.Controller;
import tmtemplate.einstellungen.InterfaceEinstellungenPanel;

public class PanelPlugins extends JPanel implements InterfaceEinstellungenPanel {

	private static final long serialVersionUID = 1L;

	private final Controller c;

	public PanelPlugins(Controller c) {
		this.c = c;
		setLayout(new BorderLayout(0, 6));
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		add(new JLabel(c.s("plugins") + ": " + c.s("es_sind_keine_plugins_installiert")), BorderLayout.NORTH);
		add(new JScrollPane(new JList<String>()), BorderLayout.CENTER);
	}

	@Override
	public String getJtreeName() {
		return c.s("plugins");
	}

	@Override
	public String getJtreeIcon() {
		return null;
	}

	@Override
	public JPanel getPanel() {
		return this;
	}
}
