/*
 * Stand-in for the absent framework class tmtemplate.gui.standard.extras.PanelVorlagen: the text
 * templates registered with Data.DataVorlagen. Lists their keys; the selected one's text is
 * edited in a text area and saved, or reset to the registered default. Unsaved changes are asked
 * about before another template is shown.
 */
package tmtemplate.gui.standard.extras;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.HierarchyEvent;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import tmtemplate.Controller;
import tmtemplate.einstellungen.InterfaceEinstellungenPanel;

public class PanelVorlagen extends JPanel implements InterfaceEinstellungenPanel {

	private static final long serialVersionUID = 1L;

	private final Controller c;
	private final DefaultListModel<String> keys = new DefaultListModel<String>();
	private final JList<String> liste = new JList<String>(keys);
	private final JTextArea text = new JTextArea();
	private final JButton speichernButton;
	private final JButton standardButton;
	/** The key whose text is in the text area, or null. */
	private String aktuell;
	private boolean geaendert;
	private boolean intern;

	public PanelVorlagen(Controller c) {
		this.c = c;
		setLayout(new BorderLayout(0, 6));
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		liste.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		text.setTabSize(4);
		JScrollPane links = new JScrollPane(liste);
		links.setMinimumSize(new Dimension(120, 50));
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, links, new JScrollPane(text));
		split.setDividerLocation(180);
		add(split, BorderLayout.CENTER);

		speichernButton = new JButton(c.s("speichern"));
		standardButton = new JButton(c.s("standard_wiederherstellen"));
		speichernButton.addActionListener(e -> speichern());
		standardButton.addActionListener(e -> zuruecksetzen());
		JPanel leiste = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		leiste.add(speichernButton);
		leiste.add(standardButton);
		add(leiste, BorderLayout.SOUTH);

		text.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				aenderung();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				aenderung();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});
		liste.addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting() && !intern) {
				wechseln(liste.getSelectedValue());
			}
		});
		keysLaden();
		// Templates may be registered after the settings tree is built, and edited in another panel.
		addHierarchyListener(e -> {
			if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
				keysLaden();
				if (aktuell != null && !geaendert) {
					anzeigen(aktuell);
				}
			}
		});
	}

	private void aenderung() {
		if (!intern) {
			geaendert = true;
			knoepfe();
		}
	}

	private void knoepfe() {
		speichernButton.setEnabled(aktuell != null && geaendert);
		standardButton.setEnabled(aktuell != null);
		text.setEditable(aktuell != null);
	}

	/** Re-reads the registered keys, keeping the current selection. */
	private void keysLaden() {
		List<String> l = c.getData().getDataVorlagen().getKeys();
		Collections.sort(l);
		intern = true;
		keys.clear();
		for (String k : l) {
			keys.addElement(k);
		}
		if (aktuell != null && keys.contains(aktuell)) {
			liste.setSelectedValue(aktuell, true);
		}
		intern = false;
		if (aktuell == null && !keys.isEmpty()) {
			liste.setSelectedIndex(0);
		}
		knoepfe();
	}

	/** Shows key's text after asking about unsaved changes; a cancel keeps the current one. */
	private void wechseln(String key) {
		if (key != null && key.equals(aktuell)) {
			return;
		}
		if (geaendert && aktuell != null) {
			int a = JOptionPane.showConfirmDialog(this, c.s("moechten_sie_die_vorgenommenen_aenderungen_speichern") + "\n" + aktuell,
					c.s("bestaetigung"), JOptionPane.YES_NO_CANCEL_OPTION);
			if (a == JOptionPane.CANCEL_OPTION || a == JOptionPane.CLOSED_OPTION || (a == JOptionPane.YES_OPTION && !speichern())) {
				intern = true;
				liste.setSelectedValue(aktuell, true);
				intern = false;
				return;
			}
		}
		anzeigen(key);
	}

	private void anzeigen(String key) {
		String t = "";
		if (key != null) {
			try {
				t = c.getData().getDataVorlagen().getVorlageTxt(key);
			} catch (IOException e) {
				c.showFehler(e);
			}
		}
		aktuell = key;
		intern = true;
		text.setText(t);
		text.setCaretPosition(0);
		intern = false;
		geaendert = false;
		knoepfe();
	}

	/** Stores the text; false when that failed. */
	private boolean speichern() {
		if (aktuell == null) {
			return false;
		}
		try {
			c.getData().getDataVorlagen().setVorlageTxt(aktuell, text.getText());
			geaendert = false;
			knoepfe();
			return true;
		} catch (IOException e) {
			c.showFehler(e);
			return false;
		}
	}

	private void zuruecksetzen() {
		if (aktuell == null || JOptionPane.showConfirmDialog(this, c.s("standard_wiederherstellen") + ": " + aktuell + "?",
				c.s("bestaetigung"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		try {
			c.getData().getDataVorlagen().setVorlageTxt(aktuell, null);
		} catch (IOException e) {
			c.showFehler(e);
		}
		anzeigen(aktuell);
	}

	@Override
	public String getJtreeName() {
		return c.s("vorlagen");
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
