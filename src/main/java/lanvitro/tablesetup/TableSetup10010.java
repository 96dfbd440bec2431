/*
 * Creates, when missing or outdated, the stored column layout and sort order of table 10010 for
 * variant 0 or 1, then saves each through the controller's data. The column part and the sort part
 * each compare their own version string, so one can be rebuilt while the other is kept. Any
 * variant other than 0 or 1 gets a column layout without columns.
 */
package lanvitro.tablesetup;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Table 10010, bank details, as BankdatenEditPanel writes them: 4 standard flag, 5 name,
 * 6 account holder, 7 IBAN, 8 BIC, 9 bank name. Variant 0 is the settings list
 * (BankdatenListPanel). Variant 1 is the narrower layout of the picker dialogs.
 */
public class TableSetup10010 {

	public static void setupTable(Controller controller, int tabNr, int variante) {
		// Spaltendaten ?
		TabellenColumns tabCol = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante);
		String version = "1.00";

		// Rebuilt on a null lookup or a version mismatch; a stored "1.00" layout is left untouched
		// even if the addColumn calls below change.
		if (tabCol == null || !tabCol.getVersion().equals(version)) {
			tabCol = new TabellenColumns(tabNr, variante, version);

			if (variante == 0) {
				// Each call names a field number first; fields 0 and 2 are each shown by two
				// columns, and fields 1 and 3 get none.
				tabCol.addColumn(0, "createdt",      0, 110, 2, 1);
				tabCol.addColumn(0, "createtime",   -1, 105, 2, 2);
				tabCol.addColumn(2, "updatetime",   -1, 200, 2, 2);
				tabCol.addColumn(2, "updatedt",     -1, 200, 2, 1);
				tabCol.addColumn(4, "standard",      1, 100, 2, 5);
				tabCol.addColumn(5, "bezeichnung",   2, 200, 2, 0);
				tabCol.addColumn(6, "kontoinhaber", -1, 200, 2, 0);
				tabCol.addColumn(7, "iban",          3, 220, 2, 0);
				tabCol.addColumn(8, "bic",          -1, 120, 2, 0);
				tabCol.addColumn(9, "bankname",      4, 200, 2, 0);
			} else if (variante == 1) {
				// Only the third and fourth arguments change from variant 0; for example
				// bezeichnung goes from 2 and 200 to 0 and 250, and iban from 3 to 1.
				tabCol.addColumn(0, "createdt",     -1, 110, 2, 1);
				tabCol.addColumn(0, "createtime",   -1, 105, 2, 2);
				tabCol.addColumn(2, "updatetime",   -1, 200, 2, 2);
				tabCol.addColumn(2, "updatedt",     -1, 200, 2, 1);
				tabCol.addColumn(4, "standard",     -1, 100, 2, 5);
				tabCol.addColumn(5, "bezeichnung",   0, 250, 2, 0);
				tabCol.addColumn(6, "kontoinhaber", -1, 200, 2, 0);
				tabCol.addColumn(7, "iban",          1, 220, 2, 0);
				tabCol.addColumn(8, "bic",          -1, 120, 2, 0);
				tabCol.addColumn(9, "bankname",     -1, 200, 2, 0);
			}

			controller.getData().getTabellenSpalten().set(tabCol);
		}
		
		// Sortierungsdaten ?
		TabellenSortierung tabSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, variante);
		version = "1.00";

		if (tabSort == null || !tabSort.getVersion().equals(version)) {
			if (variante == 0) {
				// Field 5 here must stay the field number of the bezeichnung column above; both
				// variants sort alike.
				TabellenSortierungsFeld felder[] = { 
						new TabellenSortierungsFeld(5, 0) // Bezeichnung
				};
				tabSort = new TabellenSortierung(tabNr, variante, version, true, felder);
			} else if (variante == 1) {
				TabellenSortierungsFeld felder[] = { 
						new TabellenSortierungsFeld(5, 0) // Bezeichnung
				};
				tabSort = new TabellenSortierung(tabNr, variante, version, true, felder);
			}
			controller.getData().getTabellenSortierungen().set(tabSort);
		}
	}

}
