/*
 * Rebuilds the stored column set of a table variant when it is missing or not at version "1.21",
 * and the sort settings when they are missing or not at "1.03". Variants 0, 1 and 2 receive
 * identical column lists and an identical single-field sort. The two versions are compared
 * independently with String.equals, so changing one literal rebuilds only that part.
 */
package lanvitro.tablesetup;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class TableSetupV121 {

	public static void setupTable(Controller controller, int tabNr, int variante) {
		// Spaltendaten ?
		TabellenColumns tabCol = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante);
		String version = "1.21";

		if (tabCol == null || !tabCol.getVersion().equals(version)) {
			tabCol = new TabellenColumns(tabNr, variante, version);

			// The same thirteen columns are listed for each variant. Bezeichnung, anzahl, einheit,
			// netto and brutto take third arguments 0 to 4, and all other columns take -1.
			if (variante == 0) {
				// Field 0 carries two columns, told apart by the last argument: 1 for createdt and
				// 2 for createtime. Field 2 is split the same way.
				tabCol.addColumn(0, "createdt",   -1, 113, 2, 1);
				tabCol.addColumn(0, "createtime", -1, 200, 2, 2);
				tabCol.addColumn(2, "updatedt",   -1, 200, 2, 1);
				tabCol.addColumn(2, "updatetime", -1, 200, 2, 2);
				tabCol.addColumn(5, "bezeichnung",  0, 512, 2, 0);
				tabCol.addColumn(7, "typ",          -1, 200, 2, 6);
				tabCol.addColumn(8, "preis",        -1, 200, 2, 7);
				tabCol.addColumn(9, "anzahl",        1, 137, 2, 7);
				tabCol.addColumn(10, "einheit",       2, 202, 2, 0);
				// Netto, umsatzsteuersatz, umsatzsteuer and brutto pass 4 as the fifth argument,
				// and the other columns pass 2.
				tabCol.addColumn(11, "netto",         3, 197, 4, 7);
				tabCol.addColumn(12, "umsatzsteuersatz", -1, 200, 4, 7);
				tabCol.addColumn(13, "umsatzsteuer", -1, 200, 4, 7);
				tabCol.addColumn(14, "brutto",        4, 182, 4, 7);
			} else if (variante == 1) {
				tabCol.addColumn(0, "createdt",   -1, 113, 2, 1);
				tabCol.addColumn(0, "createtime", -1, 200, 2, 2);
				tabCol.addColumn(2, "updatedt",   -1, 200, 2, 1);
				tabCol.addColumn(2, "updatetime", -1, 200, 2, 2);
				tabCol.addColumn(5, "bezeichnung",  0, 512, 2, 0);
				tabCol.addColumn(7, "typ",          -1, 200, 2, 6);
				tabCol.addColumn(8, "preis",        -1, 200, 2, 7);
				tabCol.addColumn(9, "anzahl",        1, 137, 2, 7);
				tabCol.addColumn(10, "einheit",       2, 202, 2, 0);
				tabCol.addColumn(11, "netto",         3, 197, 4, 7);
				tabCol.addColumn(12, "umsatzsteuersatz", -1, 200, 4, 7);
				tabCol.addColumn(13, "umsatzsteuer", -1, 200, 4, 7);
				tabCol.addColumn(14, "brutto",        4, 182, 4, 7);
			} else if (variante == 2) {
				tabCol.addColumn(0, "createdt",   -1, 113, 2, 1);
				tabCol.addColumn(0, "createtime", -1, 200, 2, 2);
				tabCol.addColumn(2, "updatedt",   -1, 200, 2, 1);
				tabCol.addColumn(2, "updatetime", -1, 200, 2, 2);
				tabCol.addColumn(5, "bezeichnung",  0, 512, 2, 0);
				tabCol.addColumn(7, "typ",          -1, 200, 2, 6);
				tabCol.addColumn(8, "preis",        -1, 200, 2, 7);
				tabCol.addColumn(9, "anzahl",        1, 137, 2, 7);
				tabCol.addColumn(10, "einheit",       2, 202, 2, 0);
				tabCol.addColumn(11, "netto",         3, 197, 4, 7);
				tabCol.addColumn(12, "umsatzsteuersatz", -1, 200, 4, 7);
				tabCol.addColumn(13, "umsatzsteuer", -1, 200, 4, 7);
				tabCol.addColumn(14, "brutto",        4, 182, 4, 7);
			}

			controller.getData().getTabellenSpalten().set(tabCol);
		}
		
		// Sortierungsdaten ?
		TabellenSortierung tabSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, variante);
		// The sort version "1.03" is tracked apart from the column version "1.21". A stored sort
		// at "1.03" survives a column rebuild.
		version = "1.03";

		if (tabSort == null || !tabSort.getVersion().equals(version)) {
			if (variante == 0) {
				TabellenSortierungsFeld felder[] = { 
						new TabellenSortierungsFeld(5, 0) 	// Bezeichnung
				};
				// The pair (5, 0) matches the first and last addColumn arguments of bezeichnung.
				tabSort = new TabellenSortierung(tabNr, variante, version, true, felder);
			} else if (variante == 1) {
				TabellenSortierungsFeld felder[] = { 
						new TabellenSortierungsFeld(5, 0) 	// Bezeichnung
				};
				tabSort = new TabellenSortierung(tabNr, variante, version, true, felder);
			} else if (variante == 2) {
				TabellenSortierungsFeld felder[] = { 
						new TabellenSortierungsFeld(5, 0) 	// Bezeichnung
				};
				tabSort = new TabellenSortierung(tabNr, variante, version, true, felder);
			}

			controller.getData().getTabellenSortierungen().set(tabSort);
		}
	}


}
