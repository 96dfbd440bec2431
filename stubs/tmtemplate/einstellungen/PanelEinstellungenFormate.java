/*
 * Stand-in for the absent framework class tmtemplate.einstellungen.PanelEinstellungenFormate: edits
 * the date pattern (settings key "format.datum", Controller.getFormatDatum) and the time pattern
 * ("format.zeit", Controller.getFormatTmZeitLang) with a live preview. A pattern SimpleDateFormat
 * refuses, or a date pattern a typed date cannot be read back with, is not saved. An empty field
 * goes back to the default pattern.
 */
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.HierarchyEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import tmtemplate.Controller;
import tmtemplate.gui.FehlerMeldungController;

public class PanelEinstellungenFormate extends JPanel implements InterfaceEinstellungenPanel {

	private static final long serialVersionUID = 1L;

	static final String KEY_DATUM = "format.datum";
	static final String KEY_ZEIT = "format.zeit";

	private final Controller c;
	private final JTextField datumFeld = new JTextField(20);
	private final JTextField zeitFeld = new JTextField(20);
	private final JLabel datumVorschau = new JLabel();
	private final JLabel zeitVorschau = new JLabel();

	public PanelEinstellungenFormate(Controller c) {
		this.c = c;
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		JPanel form = new JPanel(new GridBagLayout());
		zeile(form, 0, c.s("datum"), datumFeld, datumVorschau);
		zeile(form, 1, c.s("uhrzeit"), zeitFeld, zeitVorschau);
		JPanel oben = new JPanel(new BorderLayout());
		oben.add(form, BorderLayout.NORTH);
		add(oben, BorderLayout.CENTER);

		JButton speichern = new JButton(c.s("speichern"));
		speichern.addActionListener(e -> speichern());
		JPanel leiste = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		leiste.add(speichern);
		add(leiste, BorderLayout.SOUTH);

		DocumentListener vorschau = new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				vorschau();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				vorschau();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				vorschau();
			}
		};
		datumFeld.getDocument().addDocumentListener(vorschau);
		zeitFeld.getDocument().addDocumentListener(vorschau);
		laden();
		addHierarchyListener(e -> {
			if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
				laden();
			}
		});
	}

	private static void zeile(JPanel form, int y, String label, JTextField feld, JLabel vorschau) {
		GridBagConstraints g = new GridBagConstraints();
		g.gridy = y;
		g.insets = new Insets(4, 4, 4, 4);
		g.anchor = GridBagConstraints.WEST;
		form.add(new JLabel(label + ":"), g);
		g.gridx = 1;
		form.add(feld, g);
		g.gridx = 2;
		g.weightx = 1;
		form.add(vorschau, g);
	}

	private void laden() {
		datumFeld.setText(c.getFormatDatum());
		zeitFeld.setText(c.getFormatTmZeitLang());
	}

	/** The error of a date pattern, or null when it is usable. */
	private String pruefeDatum(String muster) {
		if (muster.isEmpty()) {
			return null;
		}
		try {
			SimpleDateFormat f = new SimpleDateFormat(muster);
			f.setLenient(false);
			Date heute = new Date();
			SimpleDateFormat tag = new SimpleDateFormat("yyyyMMdd");
			if (!tag.format(f.parse(f.format(heute))).equals(tag.format(heute))) {
				return c.s("ein_datum_in_diesem_format_kann_nicht_eingelesen_werden");
			}
			return null;
		} catch (IllegalArgumentException | ParseException e) {
			return c.s("ungueltiges_format") + ": " + e.getMessage();
		}
	}

	/** The error of a time pattern, or null when it is usable. */
	private String pruefeZeit(String muster) {
		try {
			new SimpleDateFormat(muster);
			return null;
		} catch (IllegalArgumentException e) {
			return c.s("ungueltiges_format") + ": " + e.getMessage();
		}
	}

	private void vorschau() {
		zeige(datumVorschau, datumFeld.getText().trim(), pruefeDatum(datumFeld.getText().trim()), "dd.MM.yyyy");
		zeige(zeitVorschau, zeitFeld.getText().trim(), pruefeZeit(zeitFeld.getText().trim()), "HH:mm:ss");
	}

	private void zeige(JLabel l, String muster, String fehler, String standard) {
		if (fehler != null) {
			l.setForeground(Color.RED);
			l.setText(fehler);
		} else {
			l.setForeground(getForeground());
			l.setText(c.s("vorschau") + ": " + new SimpleDateFormat(muster.isEmpty() ? standard : muster).format(new Date()));
		}
	}

	private void speichern() {
		String datum = datumFeld.getText().trim();
		String zeit = zeitFeld.getText().trim();
		FehlerMeldungController fm = new FehlerMeldungController(c);
		if (pruefeDatum(datum) != null) {
			fm.addFehlerInkorrektesFeld(c.s("datum") + " (" + pruefeDatum(datum) + ")");
		}
		if (pruefeZeit(zeit) != null) {
			fm.addFehlerInkorrektesFeld(c.s("uhrzeit") + " (" + pruefeZeit(zeit) + ")");
		}
		if (fm.istFehlerhaft()) {
			fm.showFehlermeldung();
			return;
		}
		c.setEinstellung(KEY_DATUM, datum);
		c.setEinstellung(KEY_ZEIT, zeit);
		laden();
	}

	@Override
	public String getJtreeName() {
		return c.s("formate");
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
