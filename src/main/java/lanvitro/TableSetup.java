/*
 * Makes sure the controller's data holds a column layout and a sort order for one table view,
 * keyed by tab number and row index. Each is stored with a version string. It is rebuilt from
 * scratch, replacing the stored one, when it is missing or when its version differs from the
 * constant in the code. Columns and sorting carry separate versions, and layouts are defined here
 * for row indices 0 and 1.
 */
package lanvitro;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class TableSetup {

	/**
	 * Legt Spalten und Sortierung der Tabelle neu an, wenn keine vorhanden sind
	 * oder deren gespeicherte Version abweicht.
	 */
	public static void initTabellen(Controller controller, int nTab, int nZeile) {
		TabellenColumns columns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(nTab, nZeile);
		// Changing this string makes every stored layout with another version get replaced on the
		// next call.
		String currentColumnVersion = "1.02";
		// The null test comes first, so getVersion is only called on an existing layout.
		if(columns == null || !columns.getVersion().equals(currentColumnVersion)) {
			columns = new TabellenColumns(nTab, nZeile, currentColumnVersion);

			if(nZeile == 0) {
				// In some columns the fourth argument is scaled by 0.545 and truncated by the int
				// cast, e.g. 259*0.545 = 141.155 gives 141 and 654*0.545 = 356.43 gives 356.
				columns.addColumn(0, "createdt", 0, (int)(259*0.545), 2, 1);			
				columns.addColumn(0, "createtime", -1, 100, 2, 2);			
				columns.addColumn(2, "updatetime", -1, 100, 2, 2);			
				columns.addColumn(2, "updatedt", -1, 100, 2, 1);			
				columns.addColumn(4, "bezeichnung", 1, (int)(654*0.545), 2, 0);
				columns.addColumn(5, "preis_per_stunde", 2, 220, 4, 7);
				columns.addColumn(6, "preis_per_tag", 3, 200, 4, 7);
				columns.addColumn(7, "preis_per_woche", 4, 200, 4, 7);
				columns.addColumn(8, "preis_per_monat", 5, 200, 4, 7);
			}
			if(nZeile == 1) {
				columns.addColumn(0, "createdt", -1, 112, 2, 1);			
				columns.addColumn(0, "createtime", -1, 100, 2, 2);			
				columns.addColumn(2, "updatetime", -1, 100, 2, 2);			
				columns.addColumn(2, "updatedt", -1, 100, 2, 1);			
				columns.addColumn(4, "bezeichnung", 0, (int)(472*0.545), 2, 0);
				columns.addColumn(5, "preis_per_stunde", -1, 136, 4, 7);
				columns.addColumn(6, "preis_per_tag", 1, 124, 4, 7);
				columns.addColumn(7, "preis_per_woche", -1, 200, 4, 7);
				columns.addColumn(8, "preis_per_monat", 2, 135, 4, 7);
			}
			
			controller.getData().getTabellenSpalten().set(columns);
			checkZeilen(controller, nTab, nZeile);
		}

		TabellenSortierung sortierung = 
			controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(nTab, nZeile);
		String sSortierungsVersion = "1.03";
		// Checked independently of the columns, so a sort order may be rebuilt while the columns
		// are kept, or the reverse.
		if(sortierung == null || !sortierung.getVersion().equals(sSortierungsVersion)) {
			if(nZeile == 0) {
				TabellenSortierungsFeld[] sortierungsFelder = new TabellenSortierungsFeld[1];
				// Sorts on a single field whose first argument, 4, matches the first argument
				// given to the bezeichnung column.
				sortierungsFelder[0] = new TabellenSortierungsFeld(4, 0);
				sortierung = new TabellenSortierung(nTab, nZeile, sSortierungsVersion, true, sortierungsFelder);
			} else if(nZeile == 1) {
				TabellenSortierungsFeld[] sortierungsFelder = new TabellenSortierungsFeld[1];
				sortierungsFelder[0] = new TabellenSortierungsFeld(4, 0);
				sortierung = new TabellenSortierung(nTab, nZeile, sSortierungsVersion, true, sortierungsFelder);
			}
			controller.getData().getTabellenSortierungen().set(sortierung);
		}
	}
	
	private static void checkZeilen(Controller app, int nTab, int nZeile) {
		if(app.getData().getTabelle(nTab, 0).getZeilen().isEmpty())
		 	return;
	}
}
