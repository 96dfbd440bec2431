/*
 * Stand-in for the absent framework class tmtemplate.databox.tabelle.TabellenSortierung: the
 * versioned sort order of one table view (tabNr, tabType).
 */
package tmtemplate.databox.tabelle;

import java.io.Serializable;
import java.util.Comparator;

import tmtemplate.databox.DataboxZeile;

public class TabellenSortierung implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int tabNr;
	private final int tabType;
	private final String version;
	private final boolean aufsteigend;
	private final TabellenSortierungsFeld[] felder;

	public TabellenSortierung(int tabNr, int tabType, String version, boolean aufsteigend, TabellenSortierungsFeld[] felder) {
		this.tabNr = tabNr;
		this.tabType = tabType;
		this.version = version;
		this.aufsteigend = aufsteigend;
		this.felder = felder;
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

	/** Compares rows field by field, each by its format; descending when not ascending. */
	public Comparator<DataboxZeile> comparator() {
		Comparator<DataboxZeile> c = (a, b) -> 0;
		for (TabellenSortierungsFeld f : felder) {
			c = c.thenComparing((a, b) -> TabellenModell.vergleiche(a.get(f.feld), b.get(f.feld), f.format));
		}
		return aufsteigend ? c : c.reversed();
	}
}
