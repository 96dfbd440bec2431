/*
 * Stand-in for the absent framework class tmtemplate.databox.Databox_Combobox: one-value lookup
 * tables (the value in field 2) and the combo boxes filled from them.
 */
package tmtemplate.databox;

import java.util.List;

import javax.swing.JComboBox;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

public class Databox_Combobox {

	/** Sets up the layout and sorting at version; when they are (re)built, adds the missing defaults. */
	public static void initTabelleCombo(Controller c, int tabNr, int tabType, String version, List<String> defaults) {
		TabellenColumns cols = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabType);
		if (cols != null && cols.getVersion().equals(version)) {
			return;
		}
		cols = new TabellenColumns(tabNr, tabType, version);
		cols.addColumn(0, "createdt", -1, 110, 2, 1);
		cols.addColumn(2, "bezeichnung", 0, 300, 2, 0);
		c.getData().getTabellenSpalten().set(cols);
		c.getData().getTabellenSortierungen().set(new TabellenSortierung(tabNr, tabType, version, true,
				new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(2, 0) }));
		if (defaults != null) {
			for (String d : defaults) {
				neuerWert(c, tabNr, 2, c.s(d));
			}
		}
	}

	/** An empty entry, then field of every row in the table's sorting. */
	public static void fillComboAusDatabox(Controller c, JComboBox combo, int tabNr, int tabType, int field) {
		combo.removeAllItems();
		combo.addItem("");
		List<DataboxZeile> zeilen = c.getData().getTabelle(tabNr, tabType).getZeilen();
		TabellenSortierung sort = c.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabType);
		if (sort != null) {
			zeilen.sort(sort.comparator());
		}
		for (DataboxZeile z : zeilen) {
			combo.addItem(z.get(field));
		}
	}

	/** Adds the combo's typed text to the table, unless it is empty or there already. */
	public static void saveComboToDataboxLookup(Controller c, JComboBox combo, int tabNr, int tabType, int field) {
		neuerWert(c, tabNr, field, TmUtils.getComboValue(combo).trim());
	}

	private static void neuerWert(Controller c, int tabNr, int field, String wert) {
		if (wert.isEmpty() || c.getData().getTabelle(tabNr, 0).suchen(field, wert) != null) {
			return;
		}
		DataboxZeile z = c.newDto();
		z.set(0, TmTimestamp.getCurTimeStamp());
		z.set(field, wert);
		c.getData().add(tabNr, z);
	}
}
