/*
 * Stand-in for the absent framework class tmtemplate.gui.menues.MenuFile: the items of the file
 * menu: import of CSV files into a table, backup of the data folder, exit.
 */
package tmtemplate.gui.menues;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmTimestamp;

public class MenuFile {

	static final String K_VERZ_IMPORT = "verz.import";
	static final String K_VERZ_SICHERUNG = "verz.sicherung";

	public static JMenu getMenuImport(Controller c) {
		return new JMenu(c.s("import"));
	}

	/**
	 * Adds the item label to importMenu: it asks for a CSV file and adds its rows to table tabNr by
	 * the visible columns of the layout (tabNr, variante); see importiere.
	 */
	public static void addTabelle(Controller c, JMenu importMenu, int tabNr, int variante, String label, Object unbenutzt) {
		JMenuItem item = new JMenuItem(label);
		item.addActionListener(e -> {
			String verz = c.getEinstellung(K_VERZ_IMPORT);
			JFileChooser fc = new JFileChooser(verz == null || !new File(verz).isDirectory() ? new File(System.getProperty("user.home")) : new File(verz));
			fc.setDialogTitle(c.s("import") + ": " + label);
			fc.setFileFilter(new FileNameExtensionFilter("CSV", "csv", "txt"));
			if (fc.showOpenDialog(c.getGui()) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			File f = fc.getSelectedFile();
			if (f.getParent() != null) {
				c.setEinstellung(K_VERZ_IMPORT, f.getParent());
			}
			try {
				int n = importiere(c, tabNr, variante, new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
				if (n < 0) {
					c.showFehler(c.s("fuer_diese_tabelle_gibt_es_keine_importspalten."));
				} else {
					JOptionPane.showMessageDialog(c.getGui(), n + " " + c.s("datensaetze_importiert."), label, JOptionPane.INFORMATION_MESSAGE);
				}
			} catch (IOException ex) {
				c.showFehler(ex);
			}
		});
		importMenu.add(item);
	}

	/**
	 * Adds the rows of the CSV text to table tabNr and returns their number (-1 when (tabNr,
	 * variante) has no column layout). The first line names the columns, by their shown text or
	 * their key; when no name matches, the columns are taken by position in the order of the
	 * layout's visible columns. Separator ";" or ",", whichever the first line has; quotes as in
	 * CSV; a leading byte order mark is skipped. Values are read as the user sees them: amounts
	 * (format 7) and dates (format 3) are converted to their stored form, yes/no columns (format 5)
	 * to "J"/"N". Fields 0 and 2 of each new row are its creation and change time.
	 */
	public static int importiere(Controller c, int tabNr, int variante, String csv) {
		TabellenColumns layout = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante);
		if (layout == null) {
			return -1;
		}
		List<TabellenColumns.Spalte> spalten = new ArrayList<TabellenColumns.Spalte>();
		for (TabellenColumns.Spalte s : layout.getSichtbareSpalten()) {
			if (s.feld != 0 && s.feld != 2) {
				spalten.add(s);
			}
		}
		if (csv.startsWith("\uFEFF")) {
			csv = csv.substring(1);
		}
		int zeilenEnde = csv.indexOf('\n');
		String erste = zeilenEnde < 0 ? csv : csv.substring(0, zeilenEnde);
		char trenner = !erste.contains(";") && erste.contains(",") ? ',' : ';';
		List<List<String>> zeilen = parseCsv(csv, trenner);
		if (zeilen.isEmpty()) {
			return 0;
		}

		// column i of the file goes to zuordnung[i] (null: not imported)
		List<String> kopf = zeilen.get(0);
		TabellenColumns.Spalte[] zuordnung = new TabellenColumns.Spalte[kopf.size()];
		boolean gefunden = false;
		for (int i = 0; i < kopf.size(); i++) {
			String name = kopf.get(i).trim();
			for (TabellenColumns.Spalte s : spalten) {
				if (name.equalsIgnoreCase(c.s(s.key)) || name.equalsIgnoreCase(s.key)) {
					zuordnung[i] = s;
					gefunden = true;
					break;
				}
			}
		}
		if (!gefunden) {
			zuordnung = spalten.toArray(new TabellenColumns.Spalte[0]);
		}

		int n = 0;
		for (List<String> werte : zeilen.subList(1, zeilen.size())) {
			if (werte.stream().allMatch(w -> w.trim().isEmpty())) {
				continue;
			}
			DataboxZeile z = c.newDto();
			String ts = TmTimestamp.getCurTimeStamp();
			z.set(0, ts);
			z.set(2, ts);
			for (int i = 0; i < werte.size() && i < zuordnung.length; i++) {
				if (zuordnung[i] != null) {
					z.set(zuordnung[i].feld, wert(c, werte.get(i).trim(), zuordnung[i].format));
				}
			}
			c.getData().add(tabNr, z);
			n++;
		}
		return n;
	}

	private static String wert(Controller c, String v, int format) {
		if (v.isEmpty()) {
			return format == 5 ? "N" : "";
		}
		switch (format) {
		case 3:
			return TmDatum.guiToDb_onheNull(c, v);
		case 5:
			return v.equalsIgnoreCase("J") || v.equalsIgnoreCase("ja") || v.equalsIgnoreCase("y") || v.equalsIgnoreCase("yes")
					|| v.equalsIgnoreCase("true") || v.equalsIgnoreCase("x") || v.equals("1") || v.equalsIgnoreCase(c.s("ja")) ? "J" : "N";
		case 7:
			return TmBetrag.guiToDb(c, v);
		default:
			return v;
		}
	}

	/** The records of CSV text: fields split at trenner, "..." quotes with "" for a quote inside. */
	static List<List<String>> parseCsv(String text, char trenner) {
		List<List<String>> zeilen = new ArrayList<List<String>>();
		List<String> zeile = new ArrayList<String>();
		StringBuilder feld = new StringBuilder();
		boolean inQuotes = false;
		boolean zeileBegonnen = false;
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (inQuotes) {
				if (ch == '"') {
					if (i + 1 < text.length() && text.charAt(i + 1) == '"') {
						feld.append('"');
						i++;
					} else {
						inQuotes = false;
					}
				} else {
					feld.append(ch);
				}
			} else if (ch == '"') {
				inQuotes = true;
				zeileBegonnen = true;
			} else if (ch == trenner) {
				zeile.add(feld.toString());
				feld.setLength(0);
				zeileBegonnen = true;
			} else if (ch == '\n' || ch == '\r') {
				if (ch == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
					i++;
				}
				if (zeileBegonnen || feld.length() > 0) {
					zeile.add(feld.toString());
					zeilen.add(zeile);
				}
				zeile = new ArrayList<String>();
				feld.setLength(0);
				zeileBegonnen = false;
			} else {
				feld.append(ch);
				zeileBegonnen = true;
			}
		}
		if (zeileBegonnen || feld.length() > 0) {
			zeile.add(feld.toString());
			zeilen.add(zeile);
		}
		return zeilen;
	}

	/**
	 * The item that copies the whole data folder (without its temporary files) into a new folder
	 * "<data folder name>_<date>_<time>" inside a folder that the user picks.
	 */
	public static JMenuItem getMenuSicherung(Controller c) {
		JMenuItem item = new JMenuItem(c.s("sicherung"));
		item.addActionListener(e -> {
			String verz = c.getEinstellung(K_VERZ_SICHERUNG);
			JFileChooser fc = new JFileChooser(verz == null || !new File(verz).isDirectory() ? new File(System.getProperty("user.home")) : new File(verz));
			fc.setDialogTitle(c.s("sicherung"));
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (fc.showDialog(c.getGui(), c.s("sichern")) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			File ziel = fc.getSelectedFile();
			c.setEinstellung(K_VERZ_SICHERUNG, ziel.getPath());
			c.setCursorWait();
			try {
				File kopie = sichern(new File(TmTemplate.DATA_PFAD), ziel);
				c.setCursorDefault();
				JOptionPane.showMessageDialog(c.getGui(), c.s("die_daten_wurden_gesichert_nach") + "\n" + kopie.getPath(), c.s("sicherung"),
						JOptionPane.INFORMATION_MESSAGE);
			} catch (IOException ex) {
				c.setCursorDefault();
				TmLog.log(ex.toString());
				c.showFehler(ex.getMessage());
			}
		});
		return item;
	}

	/** Copies the folder daten into a new dated folder inside ziel and returns that folder. */
	public static File sichern(File daten, File ziel) throws IOException {
		Path quelle = daten.toPath().toAbsolutePath().normalize();
		Path zielVerz = ziel.toPath().toAbsolutePath().normalize();
		if (zielVerz.startsWith(quelle)) {
			throw new IOException("The backup cannot lie inside the data folder " + quelle);
		}
		String stempel = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
		Path kopie = zielVerz.resolve(quelle.getFileName() + "_" + stempel);
		for (int i = 2; Files.exists(kopie); i++) {
			kopie = zielVerz.resolve(quelle.getFileName() + "_" + stempel + "_" + i);
		}
		Path tmp = quelle.resolve("tmp");
		Path neu = kopie;
		Files.walkFileTree(quelle, new SimpleFileVisitor<Path>() {
			@Override
			public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
				if (dir.equals(tmp)) {
					return FileVisitResult.SKIP_SUBTREE;
				}
				Files.createDirectories(neu.resolve(quelle.relativize(dir)));
				return FileVisitResult.CONTINUE;
			}

			@Override
			public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
				Files.copy(file, neu.resolve(quelle.relativize(file)), StandardCopyOption.COPY_ATTRIBUTES);
				return FileVisitResult.CONTINUE;
			}
		});
		return kopie.toFile();
	}

	public static JMenuItem getMenuBeenden(Controller c) {
		JMenuItem item = new JMenuItem(c.s("beenden"));
		item.addActionListener(e -> System.exit(0));
		return item;
	}
}
