/*
 * Builds the default column layout and the default two-key sort order of table 10033 for variants
 * 0 and 1, and writes each into the controller's data when the stored one is missing or outdated.
 * The columns carry version "1.00" while the sort carries "1.01", so a store holding a "1.00" sort
 * gets the new sort while its columns stay as stored.
 */
package lanvitro.tablesetup;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Table 10033, articles and extra services, as ArticleDialog writes them: 4 name, 5 price
 * type ("0" gross, "1" net), 6 price, 7 quantity, 8 unit, 9 category, 10 VAT rate; 11 is the
 * position that PriceTab's up and down set, and both variants sort by it.
 * Variant 1 is the narrower layout of the article picker (InvoiceItemDialog,
 * ZusatzleistungDialog).
 */
public class TableSetup10033 {

	public static void setupTable(Controller controller, int tabNr, int variante) {
		// Spaltendaten ?
		TabellenColumns tabCol = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante);
		String version = "1.00";

		if (tabCol == null || !tabCol.getVersion().equals(version)) {
			tabCol = new TabellenColumns(tabNr, variante, version);

			if (variante == 0) {
				tabCol.addColumn(0, "createdt",          -1, 110, 2, 1);
				tabCol.addColumn(0, "createtime",        -1, 105, 2, 2);
				tabCol.addColumn(2, "updatetime",        -1, 200, 2, 2);
				tabCol.addColumn(2, "updatedt",          -1, 200, 2, 1);
				tabCol.addColumn(4, "bezeichnung",        0, 300, 2, 0);
				tabCol.addColumn(5, "preistyp",          -1, 100, 2, 0);
				// preis and umsatzsteuersatz are the only columns with 4 as the fifth argument;
				// they share the last argument 7 with anzahl.
				tabCol.addColumn(6, "preis",              1, 120, 4, 7);
				tabCol.addColumn(7, "anzahl",             2, 100, 2, 7);
				tabCol.addColumn(8, "einheit",            3, 120, 2, 0);
				tabCol.addColumn(9, "kategorie",          4, 150, 2, 0);
				tabCol.addColumn(10, "umsatzsteuersatz",  5, 130, 4, 7);
			} else if (variante == 1) {
				// Variant 1 keeps every width of variant 0 and changes only the third argument:
				// anzahl, kategorie and umsatzsteuersatz get -1, and einheit moves from 3 to 2.
				tabCol.addColumn(0, "createdt",          -1, 110, 2, 1);
				tabCol.addColumn(0, "createtime",        -1, 105, 2, 2);
				tabCol.addColumn(2, "updatetime",        -1, 200, 2, 2);
				tabCol.addColumn(2, "updatedt",          -1, 200, 2, 1);
				tabCol.addColumn(4, "bezeichnung",        0, 300, 2, 0);
				tabCol.addColumn(5, "preistyp",          -1, 100, 2, 0);
				tabCol.addColumn(6, "preis",              1, 120, 4, 7);
				tabCol.addColumn(7, "anzahl",            -1, 100, 2, 7);
				tabCol.addColumn(8, "einheit",            2, 120, 2, 0);
				tabCol.addColumn(9, "kategorie",         -1, 150, 2, 0);
				tabCol.addColumn(10, "umsatzsteuersatz", -1, 130, 4, 7);
			}

			controller.getData().getTabellenSpalten().set(tabCol);
		}
		
		// Sortierungsdaten ?
		TabellenSortierung tabSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, variante);
		// Raising this to "1.01" makes every stored sort still at "1.00" fail the check below and
		// be replaced by the two-key sort.
		version = "1.01";

		if (tabSort == null || !tabSort.getVersion().equals(version)) {
			if (variante == 0) {
				// Field 11 has no column in the layouts above, yet it is the first sort key; field
				// 4 follows as the second key.
				TabellenSortierungsFeld felder[] = { 
						new TabellenSortierungsFeld(11, 6), // Position (PriceTab.orderColumn)
						new TabellenSortierungsFeld(4, 0) // Bezeichnung
				};
				tabSort = new TabellenSortierung(tabNr, variante, version, true, felder);
			} else if (variante == 1) {
				TabellenSortierungsFeld felder[] = { 
						new TabellenSortierungsFeld(11, 6), // Position (PriceTab.orderColumn)
						new TabellenSortierungsFeld(4, 0) // Bezeichnung
				};
				tabSort = new TabellenSortierung(tabNr, variante, version, true, felder);
			}
			controller.getData().getTabellenSortierungen().set(tabSort);
		}
	}

}
