/*
 * Stand-in for the absent framework class tmtemplate.databox.tabelle.TabellenColumns: the
 * versioned column layout of one table view (tabNr, tabType).
 */
package tmtemplate.databox.tabelle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TabellenColumns implements Serializable {

	private static final long serialVersionUID = 1L;

	/** One column: row field, header key, display position (-1 hidden), width, alignment, format. */
	public static class Spalte implements Serializable {
		private static final long serialVersionUID = 1L;
		public final int feld;
		public final String key;
		public int position;
		public int breite;
		public final int align;
		public final int format;

		Spalte(int feld, String key, int position, int breite, int align, int format) {
			this.feld = feld;
			this.key = key;
			this.position = position;
			this.breite = breite;
			this.align = align;
			this.format = format;
		}
	}

	private final int tabNr;
	private final int tabType;
	private final String version;
	private final List<Spalte> spalten = new ArrayList<Spalte>();

	public TabellenColumns(int tabNr, int tabType, String version) {
		this.tabNr = tabNr;
		this.tabType = tabType;
		this.version = version;
	}

	public void addColumn(int feld, String key, int position, int breite, int align, int format) {
		spalten.add(new Spalte(feld, key, position, breite, align, format));
	}

	public String getVersion() {
		return version;
	}

	public int getTabNr() {
		return tabNr;
	}

	public int getTabType() {
		return tabType;
	}

	/** All columns, hidden ones included, in the order they were added. */
	public List<Spalte> getSpalten() {
		return spalten;
	}

	/** The visible columns in display order. */
	public List<Spalte> getSichtbareSpalten() {
		List<Spalte> l = new ArrayList<Spalte>();
		for (Spalte s : spalten) {
			if (s.position >= 0) {
				l.add(s);
			}
		}
		l.sort(Comparator.comparingInt(s -> s.position));
		return l;
	}
}
