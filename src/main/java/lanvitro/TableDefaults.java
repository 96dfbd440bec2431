/*
 * Builds a default column layout and sort order for a table in tab types 0, 1 and 100, storing
 * each only when nothing is stored or the stored version differs from the class constant. All
 * three tab types get the same eighteen columns; they differ in which columns get a non-negative
 * third argument, in some widths and in the sort flag. Columns and sorting share the one version
 * constant, so raising it rebuilds both.
 */
package lanvitro;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class TableDefaults {
	/**
	 * Version for both columns and sorting; a stored layout marked "1.01" fails the check and is
	 * rebuilt as "1.02".
	 */
	private static final String versNr = "1.02";
	
	public static void setupTable(Controller controller, int tabNr, int tabType){
		TabellenColumns tabellenColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabType);
		if(tabellenColumns== null || !tabellenColumns.getVersion().equals(versNr)){
			tabellenColumns = new TabellenColumns(tabNr, tabType, versNr);		
			
			if (tabType==0) 
			{
				// createdt and createtime share first argument 0, and updatetime and updatedt
				// share 2; within each pair the last argument is 1 or 2. Ids 1, 3 and 17 are never
				// used.
				tabellenColumns.addColumn(0, "createdt", 0, 112, 2, 1);
				tabellenColumns.addColumn(0, "createtime", -1, 100, 2, 2);
				tabellenColumns.addColumn(2, "updatetime", -1, 100, 2, 2);
				tabellenColumns.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				// In tab type 0 ten columns carry third arguments 0 to 9: createdt 0, nummer 1,
				// bezeichnung 2, kategorie 3, subkategorie 4, typ 5, flaeche 6, preiskategorie 7,
				// zusatzfeld_1 8, zusatzfeld_2 9; all others get -1.
				tabellenColumns.addColumn(4, "nummer", 1, 70, 2, 6);
				tabellenColumns.addColumn(5, "bezeichnung", 2, 220, 2, 0);
				tabellenColumns.addColumn(6, "kategorie", 3, 200, 2, 0);
				tabellenColumns.addColumn(7, "subkategorie", 4, 200, 2, 0);
				tabellenColumns.addColumn(8, "typ", 5, 200, 2, 0);
				tabellenColumns.addColumn(9, "flaeche", 6, 134, 2, 0);
				tabellenColumns.addColumn(10, "zusatzfeld_1", 8, 142, 2, 0);		
				tabellenColumns.addColumn(11, "zusatzfeld_2", 9, 145, 2, 0);
				tabellenColumns.addColumn(12, "zusatzfeld_3", -1, 200, 2, 0);
				tabellenColumns.addColumn(13, "zusatzfeld_4", -1, 200, 2, 0);
				tabellenColumns.addColumn(14, "zusatzfeld_5", -1, 200, 2, 0);
				tabellenColumns.addColumn(15, "beschreibung", -1, 200, 2, 0);
				tabellenColumns.addColumn(16, "detaillierte_beschreibung", -1, 200, 2, 0);
				tabellenColumns.addColumn(18, "preiskategorie", 7, 200, 2, 0);							
			} 
			else if (tabType==1)
			{
				// Tab type 1 gives a third argument other than -1 only to kategorie 0, nummer 1
				// and bezeichnung 2.
				tabellenColumns.addColumn(0, "createdt", -1, 112, 2, 1);
				tabellenColumns.addColumn(0, "createtime", -1, 100, 2, 2);
				tabellenColumns.addColumn(2, "updatetime", -1, 100, 2, 2);
				tabellenColumns.addColumn(2, "updatedt", -1, 100, 2, 1);
				
				tabellenColumns.addColumn(4, "nummer", 1, 70, 2, 6);
				tabellenColumns.addColumn(5, "bezeichnung", 2, 220, 2, 0);
				tabellenColumns.addColumn(6, "kategorie", 0, 200, 2, 0);
				tabellenColumns.addColumn(7, "subkategorie", -1, 200, 2, 0);
				tabellenColumns.addColumn(8, "typ", -1, 200, 2, 0);
				tabellenColumns.addColumn(9, "flaeche", -1, 200, 2, 0);
				tabellenColumns.addColumn(10, "zusatzfeld_1", -1, 200, 2, 0);		
				tabellenColumns.addColumn(11, "zusatzfeld_2", -1, 200, 2, 0);
				tabellenColumns.addColumn(12, "zusatzfeld_3", -1, 200, 2, 0);
				tabellenColumns.addColumn(13, "zusatzfeld_4", -1, 200, 2, 0);
				tabellenColumns.addColumn(14, "zusatzfeld_5", -1, 200, 2, 0);
				tabellenColumns.addColumn(15, "beschreibung", -1, 200, 2, 0);
				tabellenColumns.addColumn(16, "detaillierte_beschreibung", -1, 200, 2, 0);
				tabellenColumns.addColumn(18, "preiskategorie", -1, 200, 2, 0);							
			} else if (tabType==100){
				// Tab type 100 gives them to nummer 0, bezeichnung 1, kategorie 2, subkategorie 3
				// and beschreibung 4, and widens nummer to 135.
				tabellenColumns.addColumn(0, "createdt", -1, 112, 2, 1);
				tabellenColumns.addColumn(0, "createtime", -1, 100, 2, 2);
				tabellenColumns.addColumn(2, "updatetime", -1, 100, 2, 2);
				tabellenColumns.addColumn(2, "updatedt", -1, 100, 2, 1);
				tabellenColumns.addColumn(4, "nummer", 0, 135, 2, 6);
				tabellenColumns.addColumn(5, "bezeichnung", 1, 220, 2, 0);
				tabellenColumns.addColumn(6, "kategorie", 2, 200, 2, 0);
				tabellenColumns.addColumn(7, "subkategorie", 3, 200, 2, 0);
				tabellenColumns.addColumn(8, "typ", -1, 200, 2, 0);
				tabellenColumns.addColumn(9, "flaeche", -1, 200, 2, 0);
				tabellenColumns.addColumn(10, "zusatzfeld_1", -1, 200, 2, 0);		
				tabellenColumns.addColumn(11, "zusatzfeld_2", -1, 200, 2, 0);
				tabellenColumns.addColumn(12, "zusatzfeld_3", -1, 200, 2, 0);
				tabellenColumns.addColumn(13, "zusatzfeld_4", -1, 200, 2, 0);
				tabellenColumns.addColumn(14, "zusatzfeld_5", -1, 200, 2, 0);
				tabellenColumns.addColumn(15, "beschreibung", 4, 200, 2, 0);
				tabellenColumns.addColumn(16, "detaillierte_beschreibung", -1, 200, 2, 0);
				tabellenColumns.addColumn(18, "preiskategorie", -1, 200, 2, 0);							
			
			} 
		
			// Replaces the stored layout for this table and tab type; a tab type other than 0, 1
			// or 100 is stored with no columns.
			controller.getData().getTabellenSpalten().set(tabellenColumns);
			ensureRowsLoaded(controller,tabNr,tabType);
			}
		
		TabellenSortierung sortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabType);
		// Every tab type sorts on the single field (4,6), matching nummer's first and last
		// arguments; only the boolean differs, false for type 0 and true for types 1 and 100.
		if(sortierung == null || !sortierung.getVersion().equals(versNr)){
		if (tabType==0) 
		{
			TabellenSortierungsFeld[] sortFelder = new TabellenSortierungsFeld[]
			{new TabellenSortierungsFeld(4,6)};
			sortierung = new TabellenSortierung(tabNr, tabType, versNr,false,sortFelder);
		} else if (tabType==1){
			TabellenSortierungsFeld[] sortFelder = new TabellenSortierungsFeld[]
			{new TabellenSortierungsFeld(4,6)};
			sortierung = new TabellenSortierung(tabNr, tabType, versNr,true,sortFelder);
		} else if (tabType==100){
			TabellenSortierungsFeld[] sortFelder = new TabellenSortierungsFeld[]
			{new TabellenSortierungsFeld(4,6)};
			sortierung = new TabellenSortierung(tabNr, tabType, versNr,true,sortFelder);
		}
			controller.getData().getTabellenSortierungen().set(sortierung);
		}	
	}
		
		
		private static void ensureRowsLoaded(Controller controller, int tabNr, int tabType){
			if(controller.getData().getTabelle(tabNr, 0).getZeilen().isEmpty()){
			}
		}

	}
