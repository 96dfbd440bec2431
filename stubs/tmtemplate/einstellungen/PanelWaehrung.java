/*
 * Stand-in for the absent framework class tmtemplate.einstellungen.PanelWaehrung: edits the
 * currency sign (settings key "waehrung", Controller.getWaehrungszeichen, "€" while unset). The
 * combo offers common signs and takes any typed one; an empty sign is refused.
 */
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.HierarchyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmUtils;

public class PanelWaehrung extends JPanel implements InterfaceEinstellungenPanel {

	private static final long serialVersionUID = 1L;

	static final String KEY = "waehrung";

	private final Controller c;
	private final JComboBox<String> zeichen = new JComboBox<String>(new String[] { "€", "$", "£", "CHF", "¥", "zł", "Kč", "kr" });

	public PanelWaehrung(Controller c) {
		this.c = c;
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		zeichen.setEditable(true);
		JPanel form = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		form.add(new JLabel(c.s("waehrungszeichen") + ":"));
		form.add(zeichen);
		add(form, BorderLayout.NORTH);

		JButton speichern = new JButton(c.s("speichern"));
		speichern.addActionListener(e -> speichern());
		JPanel leiste = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		leiste.add(speichern);
		add(leiste, BorderLayout.SOUTH);

		laden();
		addHierarchyListener(e -> {
			if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
				laden();
			}
		});
	}

	private void laden() {
		zeichen.setSelectedItem(c.getWaehrungszeichen());
	}

	private void speichern() {
		String w = TmUtils.getComboValue(zeichen).trim();
		if (w.isEmpty()) {
			FehlerMeldungController fm = new FehlerMeldungController(c);
			fm.addFehlerLeeresFeld(c.s("waehrungszeichen"));
			fm.showFehlermeldung();
			return;
		}
		c.setEinstellung(KEY, w);
		laden();
	}

	@Override
	public String getJtreeName() {
		return c.s("waehrung");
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
