package lanvitro.tablesetup;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Table 10006, order statuses. Like the combobox tables it keeps its value in field 2
 * (NameEditPanel edits it, InvoiceEditPanel2 fills the status combo from it), so field 2 is no
 * second timestamp here. Only variant 0 is used, by OrderStatusListPanel.
 */
public class TableSetup10006 {

	public static void setupTable(Controller controller, int tabNr, int variante) {
		// Spaltendaten ?
		TabellenColumns tabCol = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante);
		// The columns are rebuilt and stored only when none are stored or the stored version
		// differs. A changed layout needs a new version string, or stored layouts stay as they
		// are.
		String version = "1.00";

		if (tabCol == null || !tabCol.getVersion().equals(version)) {
			tabCol = new TabellenColumns(tabNr, variante, version);

			// Any other variant stores an empty column set.
			if (variante == 0) {
				// createdt and createtime both read field 0.
				tabCol.addColumn(0, "createdt",    -1, 110, 2, 1);
				tabCol.addColumn(0, "createtime",  -1, 105, 2, 2);
				tabCol.addColumn(2, "bezeichnung",  0, 400, 2, 0);
			}

			controller.getData().getTabellenSpalten().set(tabCol);
		}
		
		// Sortierungsdaten ?
		TabellenSortierung tabSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, variante);
		// The sort has its own version, checked apart from the column version.
		version = "1.00";

		if (tabSort == null || !tabSort.getVersion().equals(version)) {
			// For any other variant tabSort is not rebuilt, and set receives the value read above.
			if (variante == 0) {
				TabellenSortierungsFeld felder[] = { 
						new TabellenSortierungsFeld(2, 0) // Bezeichnung
				};
				tabSort = new TabellenSortierung(tabNr, variante, version, true, felder);
			}
			controller.getData().getTabellenSortierungen().set(tabSort);
		}
	}

}
