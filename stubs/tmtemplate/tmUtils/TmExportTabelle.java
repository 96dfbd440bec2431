/*
 * Stand-in for the absent framework class tmtemplate.tmUtils.TmExportTabelle: writes a JTable as
 * the user sees it (its columns, its filtered and sorted rows) to a CSV file that the user picks.
 */
package tmtemplate.tmUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.Controller;

public class TmExportTabelle {

	static final String K_VERZ = "verz.save.csv";

	/**
	 * Asks for a file (proposing titel + ".csv" in the folder used last) and writes getCsv(t) to it
	 * in UTF-8, with a byte order mark so that spreadsheets read the umlauts right.
	 */
	public static void export(Controller c, JTable t, String titel) {
		String verz = c.getEinstellung(K_VERZ);
		File start = verz == null || !new File(verz).isDirectory() ? new File(System.getProperty("user.home")) : new File(verz);
		JFileChooser fc = new JFileChooser(start);
		String name = (titel == null ? "" : titel).replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
		fc.setSelectedFile(new File(start, (name.isEmpty() ? "export" : name) + ".csv"));
		if (fc.showSaveDialog(c.getGui()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File f = fc.getSelectedFile();
		if (!f.getName().toLowerCase().endsWith(".csv")) {
			f = new File(f.getPath() + ".csv");
		}
		if (f.exists() && JOptionPane.showConfirmDialog(c.getGui(), f.getPath() + "\n" + c.s("datei_ueberschreiben?"), c.s("bestaetigung"),
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		if (f.getParent() != null) {
			c.setEinstellung(K_VERZ, f.getParent());
		}
		try {
			Files.write(f.toPath(), ("\uFEFF" + getCsv(t)).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			c.showFehler(e);
		}
	}

	/**
	 * The table as CSV text: a line of the column names, then one line per row as shown (view order
	 * of rows and columns, getValueAt). Fields are separated by ";", Boolean is "J" or "N", null is
	 * empty, and a field holding ";", a quote or a line break is quoted ("" for a quote). Lines end
	 * with "\r\n".
	 */
	public static String getCsv(JTable t) {
		StringBuilder sb = new StringBuilder();
		int spalten = t.getColumnCount();
		for (int col = 0; col < spalten; col++) {
			if (col > 0) {
				sb.append(';');
			}
			sb.append(feld(t.getColumnName(col)));
		}
		sb.append("\r\n");
		for (int row = 0; row < t.getRowCount(); row++) {
			for (int col = 0; col < spalten; col++) {
				if (col > 0) {
					sb.append(';');
				}
				sb.append(feld(t.getValueAt(row, col)));
			}
			sb.append("\r\n");
		}
		return sb.toString();
	}

	static String feld(Object o) {
		String s;
		if (o == null) {
			s = "";
		} else if (o instanceof Boolean) {
			s = ((Boolean) o) ? "J" : "N";
		} else {
			s = o.toString();
		}
		if (s.contains(";") || s.contains("\"") || s.contains("\n") || s.contains("\r")) {
			return "\"" + s.replace("\"", "\"\"") + "\"";
		}
		return s;
	}
}
