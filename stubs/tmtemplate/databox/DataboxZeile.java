/*
 * Stand-in for the absent framework class tmtemplate.databox.DataboxZeile: one row of a data
 * table, text fields by index ("" when unset) and a row id.
 */
package tmtemplate.databox;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenModell;

public class DataboxZeile implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private final TreeMap<Integer, String> felder = new TreeMap<Integer, String>();

	public DataboxZeile() {
	}

	public DataboxZeile(int id) {
		this.id = id;
	}

	public String get(int i) {
		String v = felder.get(i);
		return v == null ? "" : v;
	}

	public void set(int i, String v) {
		felder.put(i, v == null ? "" : v);
	}

	public void set(int i, int v) {
		set(i, String.valueOf(v));
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/** The row's values as the columns of (tabNr, tabType) show them, joined into one string. */
	public String getAlleWerte(Controller c, int tabNr, int tabType) {
		TabellenColumns cols = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabType);
		List<String> werte = new ArrayList<String>();
		if (cols == null) {
			werte.addAll(felder.values());
		} else {
			for (TabellenColumns.Spalte s : cols.getSpalten()) {
				werte.add(String.valueOf(TabellenModell.anzeigeWert(c, get(s.feld), s.format)));
			}
		}
		return String.join(" ", werte);
	}

	/** A copy of the fields under another id. */
	public DataboxZeile kopie(int neueId) {
		DataboxZeile z = new DataboxZeile(neueId);
		z.felder.putAll(felder);
		return z;
	}
}
