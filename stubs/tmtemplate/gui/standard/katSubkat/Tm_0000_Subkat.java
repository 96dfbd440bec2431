/*
 * Stand-in for the absent framework class tmtemplate.gui.standard.katSubkat.Tm_0000_Subkat: sets up
 * the versioned column layout and sorting of a subcategory table (field 0 = created, field 2 =
 * the parent category's name, field 4 = the subcategory name). Variant 0 is the settings list,
 * variant 1 the picker.
 */
package tmtemplate.gui.standard.katSubkat;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class Tm_0000_Subkat {

	/** Field of the parent category's name. */
	public static final int FELD_KATEGORIE = 2;
	/** Field of the subcategory name. */
	public static final int FELD_NAME = 4;

	/** (Re)builds the layout and sorting of (tabNr, variante) when missing or of an older version. */
	public static void initTabelle(Controller c, int tabNr, int variante) {
		String version = "1.00";
		TabellenColumns cols = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante);
		if (cols == null || !cols.getVersion().equals(version)) {
			cols = new TabellenColumns(tabNr, variante, version);
			if (variante == 0) {
				cols.addColumn(0, "createdt", -1, 110, 2, 1);
				cols.addColumn(0, "createtime", -1, 105, 2, 2);
				cols.addColumn(FELD_KATEGORIE, "kategorie", 0, 200, 2, 0);
				cols.addColumn(FELD_NAME, "subkategorie", 1, 300, 2, 0);
			} else {
				cols.addColumn(FELD_KATEGORIE, "kategorie", 0, 150, 2, 0);
				cols.addColumn(FELD_NAME, "subkategorie", 1, 300, 2, 0);
			}
			c.getData().getTabellenSpalten().set(cols);
		}
		TabellenSortierung sort = c.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, variante);
		if (sort == null || !sort.getVersion().equals(version)) {
			c.getData().getTabellenSortierungen().set(new TabellenSortierung(tabNr, variante, version, true,
					new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(FELD_KATEGORIE, 0),
							new TabellenSortierungsFeld(FELD_NAME, 0) }));
		}
	}
}
