/*
 * Makes sure the stored column set and sort settings for one table variant both carry version
 * "1.05", and rebuilds whichever is missing or out of date. It then calls the template's
 * translation for that table. Columns and sorting are checked separately, each against its own
 * version string. A column rebuild also makes sure a row with "rechnung" in field 5 exists.
 */
package lanvitro.tablesetup;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmTimestamp;

public class TableSetupV105 {

	public static void setupTable(Controller controller, int tabNr, int variante) {
		// Spaltendaten ?
		TabellenColumns tabCol = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante);
		String version = "1.05";

		// Any stored version other than exactly "1.05", lower or higher, rebuilds the set from
		// scratch. A stored "1.05" set is left as it is, so changing the literal is what replaces
		// every stored variant.
		if (tabCol == null || !tabCol.getVersion().equals(version)) {
			tabCol = new TabellenColumns(tabNr, variante, version);

			if (variante == 0) {
				tabCol.addColumn(0, "createdt",    0, 110, 2, 1);
				tabCol.addColumn(0, "createtime",  1, 105, 2, 2);
				tabCol.addColumn(2, "updatetime", -1, 200, 2, 2);
				tabCol.addColumn(2, "updatedt", -1, 200, 2, 1);
				tabCol.addColumn(4, "standard",     2, 160, 2, 5);  
				tabCol.addColumn(6, "bezeichnung",      3, 400, 2, 0);  
			} else if (variante == 1) {
				tabCol.addColumn(6, "bezeichnung",      0, 300, 2, 0);  
			}
			
			controller.getData().getTabellenSpalten().set(tabCol);
			// This runs only after a column rebuild, not on every call to setupTable.
			addRechnungRow(controller, tabNr, variante);
		}
		
		// Sortierungsdaten ?
		TabellenSortierung tabSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, variante);
		version = "1.05";

		if (tabSort == null || !tabSort.getVersion().equals(version)) {
			if (variante == 0) {
				TabellenSortierungsFeld felder[] = { 
						new TabellenSortierungsFeld(6, 0) // Bezeichnung
				};
				tabSort = new TabellenSortierung(tabNr, variante, version, true, felder);
			} else if (variante == 1) {
				TabellenSortierungsFeld felder[] = { 
						new TabellenSortierungsFeld(6, 0) // Bezeichnung
				};
				tabSort = new TabellenSortierung(tabNr, variante, version, true, felder);
			}
			controller.getData().getTabellenSortierungen().set(tabSort);
		}
		
		TmTemplate.translateDataboxTabelle(controller, tabNr, variante, 5, 6);
	}

	// ----------------------------------------------------------------
	private static void addRechnungRow(Controller controller, int tabNr, int variante) {
		// Field 5 is searched first so that repeated rebuilds do not add a second "rechnung" row.
		// A new row sets only fields 0, 2, 4 and 5.
		Object result = controller.getData().getTabelle(tabNr, variante).suchen(5, "rechnung");
		
		if (result == null) { // nicht vorhanden --> zufügen
			DataboxZeile neuzeile = controller.newDto();
			neuzeile.set(0, TmTimestamp.getCurTimeStamp());
			neuzeile.set(2, TmTimestamp.getCurTimeStamp());
			neuzeile.set(4, "J");
			neuzeile.set(5, "rechnung");
			controller.getData().add(tabNr, neuzeile);
		}
	}

}
