/*
 * Stand-in for the absent framework class
 * tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef: the conditions a table
 * model keeps its rows by. All conditions must hold.
 */
package tmtemplate.einstellungen.miListe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

public class PanelEinstellungListe_Filter_BenDef {

	private final List<Predicate<DataboxZeile>> bedingungen = new ArrayList<Predicate<DataboxZeile>>();

	public PanelEinstellungListe_Filter_BenDef(Controller c) {
	}

	public void removeAllBedingungen() {
		bedingungen.clear();
	}

	/** Field col equals value. */
	public void addBedingung(int col, String value) {
		bedingungen.add(z -> z.get(col).equals(value));
	}

	public void addBedingung(int col, int value) {
		addBedingung(col, String.valueOf(value));
	}

	/** With col -1: the row's id is one of ids (strings). */
	public void addBedingung(int col, List ids) {
		bedingungen.add(z -> ids.contains(String.valueOf(z.getId())));
	}

	/** Mode 6: text occurs in one of the fields cols, ignoring case. */
	public void addBedingung(List cols, String text, int mode) {
		String t = text.trim().toUpperCase();
		bedingungen.add(z -> {
			for (Object col : cols) {
				if (z.get((Integer) col).toUpperCase().contains(t)) {
					return true;
				}
			}
			return false;
		});
	}

	public boolean passt(DataboxZeile z) {
		for (Predicate<DataboxZeile> p : bedingungen) {
			if (!p.test(z)) {
				return false;
			}
		}
		return true;
	}
}
