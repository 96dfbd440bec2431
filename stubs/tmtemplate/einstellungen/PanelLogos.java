/*
 * Stand-in for the absent framework class tmtemplate.einstellungen.PanelLogos: the logo list,
 * table 10018 variant 0 (field 0 = created, 2 = changed, 3 = image file name in
 * TmTemplate.DATA_PFAD/TmTemplate.DATA_PFAD_IMG, 4 = display name, 7 = standard "J"/"N", at most
 * one row "J"). Adds a logo by copying the chosen image into that folder; renames, deletes
 * (the image file too, unless another row uses it), sets the standard and previews the
 * selected logo. Sets up the table's column layout itself, as the program does not.
 */
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.HierarchyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmTimestamp;

public class PanelLogos extends JPanel implements InterfaceEinstellungenPanel {

	private static final long serialVersionUID = 1L;

	public static final int TABELLE = 10018;
	static final int VARIANTE = 0;
	static final int FELD_DATEI = 3;
	static final int FELD_NAME = 4;
	static final int FELD_STANDARD = 7;
	private static final int VORSCHAU = 240;

	private final Controller c;
	private final JTable table = new JTable();
	private final TabellenModell modell;
	private final JLabel vorschau = new JLabel("", SwingConstants.CENTER);
	private final JButton standardButton;

	public PanelLogos(Controller c) {
		this.c = c;
		initTabelle(c);
		setLayout(new BorderLayout(8, 6));
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		modell = TmTabelle.setTabMod(c, TABELLE, VARIANTE, table, null);
		table.setFillsViewportHeight(true);
		add(new JScrollPane(table), BorderLayout.CENTER);

		vorschau.setPreferredSize(new Dimension(VORSCHAU + 10, VORSCHAU + 10));
		vorschau.setBorder(BorderFactory.createTitledBorder(c.s("vorschau")));
		add(vorschau, BorderLayout.EAST);

		JButton neuButton = new JButton(c.s("hinzufuegen"));
		JButton aendernButton = new JButton(c.s("umbenennen"));
		JButton loeschenButton = new JButton(c.s("loeschen"));
		standardButton = new JButton(c.s("als_standard"));
		JButton spaltenButton = new JButton(c.s("tabelleneinstellungen"));
		neuButton.addActionListener(e -> neu());
		aendernButton.addActionListener(e -> umbenennen());
		loeschenButton.addActionListener(e -> loeschen());
		standardButton.addActionListener(e -> alsStandard());
		JPopupMenu popup = TmTabelle.initEinstPopup(c, spaltenButton, TABELLE, VARIANTE, modell, table);
		JPanel leiste = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		leiste.add(neuButton);
		leiste.add(aendernButton);
		leiste.add(loeschenButton);
		leiste.add(standardButton);
		leiste.add(spaltenButton);
		add(leiste, BorderLayout.SOUTH);
		TmTabelle.setBE_und_DoppelClick(table, popup, neuButton, c.s("hinzufuegen"), loeschenButton, c.s("loeschen"),
				aendernButton, c.s("umbenennen"), spaltenButton, c.s("tabelleneinstellungen"));

		table.getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) {
				auswahlGeaendert();
			}
		});
		standardAuswaehlen();
		auswahlGeaendert();
		addHierarchyListener(e -> {
			if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
				neuLaden(getSelectedZeile());
			}
		});
	}

	/** Selects the standard logo, else the first one. */
	private void standardAuswaehlen() {
		for (int i = 0; i < table.getRowCount(); i++) {
			if ("J".equals(modell.getObjNachIndex(i).get(FELD_STANDARD))) {
				TmTabelle.selectFirstRow(table, i);
				return;
			}
		}
		TmTabelle.selectFirstRow(table, 0);
	}

	/** Sets up the column layout and sorting of the logo table when missing or older. */
	public static void initTabelle(Controller c) {
		String version = "1.00";
		TabellenColumns cols = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(TABELLE, VARIANTE);
		if (cols == null || !cols.getVersion().equals(version)) {
			cols = new TabellenColumns(TABELLE, VARIANTE, version);
			cols.addColumn(0, "createdt", -1, 110, 2, 1);
			cols.addColumn(0, "createtime", -1, 105, 2, 2);
			cols.addColumn(2, "updatedt", -1, 110, 2, 1);
			cols.addColumn(2, "updatetime", -1, 105, 2, 2);
			cols.addColumn(FELD_STANDARD, "standard", 0, 70, 2, 5);
			cols.addColumn(FELD_NAME, "bezeichnung", 1, 250, 2, 0);
			cols.addColumn(FELD_DATEI, "datei", 2, 200, 2, 0);
			c.getData().getTabellenSpalten().set(cols);
		}
		TabellenSortierung sort = c.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(TABELLE, VARIANTE);
		if (sort == null || !sort.getVersion().equals(version)) {
			c.getData().getTabellenSortierungen().set(new TabellenSortierung(TABELLE, VARIANTE, version, true,
					new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(FELD_NAME, 0) }));
		}
	}

	// ---------------------------------------------------------------- interface

	@Override
	public String getJtreeName() {
		return c.s("logos");
	}

	@Override
	public String getJtreeIcon() {
		return null;
	}

	@Override
	public JPanel getPanel() {
		return this;
	}

	/** The selected logo row, or null. */
	@Override
	public DataboxZeile getSelectedZeile() {
		return modell.getObjNachIndex(table.getSelectedRow());
	}

	// ---------------------------------------------------------------- actions

	private static File bildVerz() {
		return new File(TmTemplate.DATA_PFAD, TmTemplate.DATA_PFAD_IMG);
	}

	private void neuLaden(DataboxZeile fokus) {
		TmTabelle.refreshTabelle(modell, fokus, table);
		auswahlGeaendert();
	}

	private List<DataboxZeile> alle() {
		return c.getData().getTabelle(TABELLE, VARIANTE).getZeilen();
	}

	private void auswahlGeaendert() {
		DataboxZeile z = getSelectedZeile();
		standardButton.setEnabled(z != null && table.getSelectedRowCount() == 1);
		vorschau.setIcon(null);
		vorschau.setText("");
		if (z == null) {
			return;
		}
		File f = new File(bildVerz(), z.get(FELD_DATEI));
		BufferedImage img = null;
		try {
			img = f.isFile() ? ImageIO.read(f) : null;
		} catch (IOException e) {
			img = null;
		}
		if (img == null) {
			vorschau.setText(c.s("datei_nicht_gefunden"));
			return;
		}
		double faktor = Math.min(1.0, Math.min((double) VORSCHAU / img.getWidth(), (double) VORSCHAU / img.getHeight()));
		int b = Math.max(1, (int) Math.round(img.getWidth() * faktor));
		int h = Math.max(1, (int) Math.round(img.getHeight() * faktor));
		vorschau.setIcon(new ImageIcon(img.getScaledInstance(b, h, Image.SCALE_SMOOTH)));
	}

	/** Asks for a display name until it is non-empty and unused, or the user cancels (null). */
	private String frageName(String vorgabe, int eigeneId) {
		String name = vorgabe;
		while (true) {
			Object o = JOptionPane.showInputDialog(this, c.s("bezeichnung") + ":", c.s("logo"), JOptionPane.PLAIN_MESSAGE, null,
					null, name);
			if (o == null) {
				return null;
			}
			name = o.toString().trim();
			if (name.isEmpty()) {
				FehlerMeldungController fm = new FehlerMeldungController(c);
				fm.addFehlerLeeresFeld(c.s("bezeichnung"));
				fm.showFehlermeldung();
				continue;
			}
			boolean vorhanden = false;
			for (DataboxZeile z : alle()) {
				vorhanden |= z.getId() != eigeneId && z.get(FELD_NAME).equals(name);
			}
			if (vorhanden) {
				c.showFehler(c.s("der_eintrag_ist_bereits_vorhanden") + ": " + name);
				continue;
			}
			return name;
		}
	}

	private void neu() {
		JFileChooser fc = new JFileChooser();
		fc.setAcceptAllFileFilterUsed(false);
		fc.setFileFilter(new FileNameExtensionFilter(c.s("bilder") + " (png, jpg, gif, bmp)", "png", "jpg", "jpeg", "gif", "bmp"));
		if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File quelle = fc.getSelectedFile();
		try {
			if (ImageIO.read(quelle) == null) {
				c.showFehler(c.s("die_datei_ist_kein_bild") + ": " + quelle.getName());
				return;
			}
		} catch (IOException e) {
			c.showFehler(e);
			return;
		}
		String vorgabe = quelle.getName().replaceFirst("\\.[^.]*$", "");
		String name = frageName(vorgabe, -1);
		if (name == null) {
			return;
		}
		DataboxZeile z = c.newDto();
		String datei = z.getId() + "_" + quelle.getName().replaceAll("[^A-Za-z0-9._-]", "_");
		try {
			File verz = bildVerz();
			verz.mkdirs();
			Files.copy(quelle.toPath(), new File(verz, datei).toPath());
		} catch (IOException | RuntimeException e) {
			c.showFehler(e);
			return;
		}
		boolean ersterStandard = true;
		for (DataboxZeile o : alle()) {
			ersterStandard &= !"J".equals(o.get(FELD_STANDARD));
		}
		String ts = TmTimestamp.getCurTimeStamp();
		z.set(0, ts);
		z.set(2, ts);
		z.set(FELD_DATEI, datei);
		z.set(FELD_NAME, name);
		// The first logo becomes the standard, so new invoices have one.
		z.set(FELD_STANDARD, ersterStandard ? "J" : "N");
		c.getData().add(TABELLE, z);
		neuLaden(z);
	}

	private void umbenennen() {
		DataboxZeile z = getSelectedZeile();
		if (z == null) {
			return;
		}
		String name = frageName(z.get(FELD_NAME), z.getId());
		if (name != null && !name.equals(z.get(FELD_NAME))) {
			z.set(FELD_NAME, name);
			z.set(2, TmTimestamp.getCurTimeStamp());
			c.getData().updateTabelle(TABELLE, z);
			neuLaden(z);
		}
	}

	private void loeschen() {
		List<DataboxZeile> l = modell.getSelectedZeilen();
		StringBuilder namen = new StringBuilder();
		for (DataboxZeile z : l) {
			namen.append('\n').append(z.get(FELD_NAME));
		}
		if (l.isEmpty() || JOptionPane.showConfirmDialog(this, c.s("wollen_sie_wirklich_folgende_objekte_loeschen") + namen,
				c.s("bestaetigung"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		for (DataboxZeile z : l) {
			c.getData().remove(TABELLE, z);
		}
		for (DataboxZeile z : l) {
			boolean benutzt = false;
			for (DataboxZeile o : alle()) {
				benutzt |= o.get(FELD_DATEI).equals(z.get(FELD_DATEI));
			}
			if (!benutzt && !z.get(FELD_DATEI).isEmpty()) {
				try {
					Files.deleteIfExists(new File(bildVerz(), z.get(FELD_DATEI)).toPath());
				} catch (IOException e) {
					c.showFehler(e);
				}
			}
		}
		neuLaden(null);
	}

	/** Makes the selected logo the only standard one. */
	private void alsStandard() {
		DataboxZeile sel = getSelectedZeile();
		if (sel == null) {
			return;
		}
		for (DataboxZeile z : alle()) {
			String soll = z.getId() == sel.getId() ? "J" : "N";
			if (!soll.equals(z.get(FELD_STANDARD))) {
				z.set(FELD_STANDARD, soll);
				z.set(2, TmTimestamp.getCurTimeStamp());
				c.getData().updateTabelle(TABELLE, z);
			}
		}
		neuLaden(sel);
	}
}
