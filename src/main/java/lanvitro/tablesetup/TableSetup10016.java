/*
 * Supplies the column and sort defaults for table 10016 and for the tables whose setup classes
 * delegate here, building them with the tabNr and variante passed in, so each caller's table gets
 * its own entry. Each part is rebuilt only when missing or when its stored version differs from
 * "1.00".
 */
package lanvitro.tablesetup;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Table 10016: no class reads or writes its rows, so the layout only holds the
 * timestamps and a name in field 4. Tables 10017, 10020, 10021, 10022 and 10030 are the same and
 * take this layout.
 */
public class TableSetup10016 {

	public static void setupTable(Controller controller, int tabNr, int variante) {
		// Spaltendaten ?
		TabellenColumns tabCol = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante);
		String version = "1.00";

		// A delegating table is checked under its own number, so raising version here rebuilds the
		// stored layout of every table that calls this method.
		if (tabCol == null || !tabCol.getVersion().equals(version)) {
			tabCol = new TabellenColumns(tabNr, variante, version);

			if (variante == 0) {
				tabCol.addColumn(0, "createdt",     0, 110, 2, 1);
				tabCol.addColumn(0, "createtime",  -1, 105, 2, 2);
				tabCol.addColumn(2, "updatetime",  -1, 200, 2, 2);
				tabCol.addColumn(2, "updatedt",    -1, 200, 2, 1);
				// The name sits at field 4 here, not 5 as in the tables that carry a standard
				// column, and the sort field below follows it.
				tabCol.addColumn(4, "bezeichnung",  1, 400, 2, 0);
			} else if (variante == 1) {
				tabCol.addColumn(0, "createdt",    -1, 110, 2, 1);
				tabCol.addColumn(0, "createtime",  -1, 105, 2, 2);
				tabCol.addColumn(2, "updatetime",  -1, 200, 2, 2);
				tabCol.addColumn(2, "updatedt",    -1, 200, 2, 1);
				// Variant 1 sets createdt to -1 and gives bezeichnung 0 and width 300 where
				// variant 0 had 1 and 400.
				tabCol.addColumn(4, "bezeichnung",  0, 300, 2, 0);
			}

			controller.getData().getTabellenSpalten().set(tabCol);
		}
		
		// Sortierungsdaten ?
		TabellenSortierung tabSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, variante);
		version = "1.00";

		if (tabSort == null || !tabSort.getVersion().equals(version)) {
			if (variante == 0) {
				TabellenSortierungsFeld felder[] = { 
						new TabellenSortierungsFeld(4, 0) // Bezeichnung
				};
				tabSort = new TabellenSortierung(tabNr, variante, version, true, felder);
			} else if (variante == 1) {
				TabellenSortierungsFeld felder[] = { 
						new TabellenSortierungsFeld(4, 0) // Bezeichnung
				};
				tabSort = new TabellenSortierung(tabNr, variante, version, true, felder);
			}
			controller.getData().getTabellenSortierungen().set(tabSort);
		}
	}

}
