/*
 * Stand-in for the absent framework class tmtemplate.einstellungen.PanelNummirierung: the number
 * ranges. Each addItem adds a row "caption, prefix, last used number" for two settings keys; the
 * next number handed out is the last one plus 1. Values are re-read whenever the panel is shown;
 * "speichern" writes only what the user changed, after checking that every number is a whole
 * number of at least 0.
 */
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.HierarchyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import tmtemplate.Controller;
import tmtemplate.gui.FehlerMeldungController;

public class PanelNummirierung extends JPanel implements InterfaceEinstellungenPanel {

	private static final long serialVersionUID = 1L;

	/** One number range: its keys, fields and the values last read. */
	private class Item {
		final String caption;
		final String praefixKey;
		final String nummerKey;
		final JTextField praefixFeld = new JTextField(10);
		final JTextField nummerFeld = new JTextField(8);
		final JLabel naechste = new JLabel();
		String praefixGeladen;
		String nummerGeladen;

		Item(String caption, String praefixKey, String nummerKey) {
			this.caption = caption;
			this.praefixKey = praefixKey;
			this.nummerKey = nummerKey;
			nummerFeld.setHorizontalAlignment(JTextField.RIGHT);
			DocumentListener l = new DocumentListener() {
				@Override
				public void insertUpdate(DocumentEvent e) {
					zeigeNaechste();
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					zeigeNaechste();
				}

				@Override
				public void changedUpdate(DocumentEvent e) {
					zeigeNaechste();
				}
			};
			praefixFeld.getDocument().addDocumentListener(l);
			nummerFeld.getDocument().addDocumentListener(l);
		}

		void laden() {
			String p = c.getEinstellung(praefixKey);
			praefixGeladen = p == null ? "" : p;
			nummerGeladen = String.valueOf(c.getEinstellungInt(nummerKey));
			praefixFeld.setText(praefixGeladen);
			nummerFeld.setText(nummerGeladen);
		}

		/** The number in the field, or -1 when it is not a whole number of at least 0. */
		int nummer() {
			try {
				int n = Integer.parseInt(nummerFeld.getText().trim());
				return n < 0 ? -1 : n;
			} catch (NumberFormatException e) {
				return -1;
			}
		}

		void zeigeNaechste() {
			int n = nummer();
			naechste.setText(n < 0 || n == Integer.MAX_VALUE ? "" : praefixFeld.getText() + (n + 1));
		}
	}

	private final Controller c;
	private final List<Item> items = new ArrayList<Item>();
	private final JPanel form = new JPanel(new GridBagLayout());

	public PanelNummirierung(Controller c) {
		this.c = c;
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		kopf(0, "");
		kopf(1, c.s("praefix"));
		kopf(2, c.s("letzte_nummer"));
		kopf(3, c.s("naechste_nummer"));
		JPanel oben = new JPanel(new BorderLayout());
		oben.add(form, BorderLayout.WEST);
		add(oben, BorderLayout.NORTH);

		JButton speichern = new JButton(c.s("speichern"));
		speichern.addActionListener(e -> speichern());
		JPanel leiste = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		leiste.add(speichern);
		add(leiste, BorderLayout.SOUTH);

		// Counters move on while the program runs, so the fields are re-read when shown.
		addHierarchyListener(e -> {
			if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
				laden();
			}
		});
	}

	private void kopf(int x, String text) {
		JLabel l = new JLabel(text);
		l.setFont(l.getFont().deriveFont(Font.BOLD));
		form.add(l, gbc(x, 0));
	}

	private static GridBagConstraints gbc(int x, int y) {
		GridBagConstraints g = new GridBagConstraints();
		g.gridx = x;
		g.gridy = y;
		g.insets = new Insets(4, 4, 4, 12);
		g.anchor = GridBagConstraints.WEST;
		return g;
	}

	/** Adds a row for the number range with this caption, prefix key and last-number key. */
	public void addItem(String caption, String praefixKey, String nummerKey) {
		Item item = new Item(caption, praefixKey, nummerKey);
		items.add(item);
		int y = items.size();
		form.add(new JLabel(caption), gbc(0, y));
		form.add(item.praefixFeld, gbc(1, y));
		form.add(item.nummerFeld, gbc(2, y));
		form.add(item.naechste, gbc(3, y));
		item.laden();
		form.revalidate();
	}

	private void laden() {
		for (Item item : items) {
			item.laden();
		}
	}

	private void speichern() {
		FehlerMeldungController fm = new FehlerMeldungController(c);
		for (Item item : items) {
			if (item.nummerFeld.getText().trim().isEmpty()) {
				fm.addFehlerLeeresFeld(item.caption + " " + c.s("letzte_nummer"));
			} else if (item.nummer() < 0) {
				fm.addFehlerInkorrektesFeld(item.caption + " " + c.s("letzte_nummer"));
			}
		}
		if (fm.istFehlerhaft()) {
			fm.showFehlermeldung();
			return;
		}
		for (Item item : items) {
			String p = item.praefixFeld.getText();
			if (!p.equals(item.praefixGeladen)) {
				c.setEinstellung(item.praefixKey, p);
			}
			String n = String.valueOf(item.nummer());
			if (!n.equals(item.nummerGeladen)) {
				c.setEinstellung(item.nummerKey, n);
			}
		}
		laden();
	}

	@Override
	public String getJtreeName() {
		return c.s("nummerierung");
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
