/*
 * Builds a default column layout and sort order for the given table number and tab type, and
 * stores each in the controller's data only when nothing is stored yet or the stored version
 * differs. Columns are checked against the class constant and sorting against its own literal, so
 * each is rebuilt without touching the other. Tab types 0, 1 and 2 get identical columns and the
 * same single sort field.
 */
package lanvitro;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class ContractTableDefaults {
	/**
	 * Version stamped on freshly built column layouts; a stored "1.03" no longer equals "1.04", so
	 * changing this constant makes the next call rebuild and replace each layout set up here.
	 */
	private static final String versNr = "1.04";
		
	public static void setupContractTable(Controller controller, int tabNr, int tabType) {
		TabellenColumns tabellenColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabType);
		// A null lookup means no layout is stored for this table number and tab type pair; each
		// tab type keeps its own entry.
		if(tabellenColumns == null || !tabellenColumns.getVersion().equals(versNr)){
			tabellenColumns = new TabellenColumns(tabNr, tabType, versNr);	
	
			// Each branch adds fourteen columns, with no column id 4. Only six get a third
			// argument other than -1, matching the place comments: bezeichnung 0, nummer 1,
			// kategorie 2, subkategorie 3, netto 4, brutto 5. Any other tab type is stored with no
			// columns added.
			if (tabType==0)
			{
				tabellenColumns.addColumn(1, "nummer#vertrag", -1, 200, 2, 0);
				tabellenColumns.addColumn(2, "bezeichnung#vertrag", -1, 200, 2, 0);
				tabellenColumns.addColumn(3, "vertragsart", -1, 200, 2, 0); 
				
				tabellenColumns.addColumn(5, "nummer", 1, 119, 2, 0); // 2. Platz
				tabellenColumns.addColumn(6, "bezeichnung", 0, 437, 2, 0); // 1. Platz
				tabellenColumns.addColumn(7, "kategorie", 2, 164, 2, 0);
				tabellenColumns.addColumn(8, "subkategorie", 3, 160, 2, 0);
				tabellenColumns.addColumn(9 , "typ", -1, 200, 2, 0);
							
				// The price and amount columns (preis, netto, ust-satz, ust, brutto) pass 4 and 7
				// as the last two arguments, where the text columns pass 2 and 0.
				tabellenColumns.addColumn(10, "preis", -1, 200, 4, 7);
				tabellenColumns.addColumn(11, "preistyp", -1, 200, 2, 0);
			
				tabellenColumns.addColumn(12, "netto", 4, 132, 4, 7);
				tabellenColumns.addColumn(13, "ust-satz", -1, 200, 4, 7);
				tabellenColumns.addColumn(14, "ust", -1, 200, 4, 7);
				tabellenColumns.addColumn(15, "brutto", 5, 129, 4, 7);
				
			} else if (tabType==1){
				tabellenColumns.addColumn(1, "nummer#vertrag", -1, 200, 2, 0);
				tabellenColumns.addColumn(2, "bezeichnung#vertrag", -1, 200, 2, 0);
				tabellenColumns.addColumn(3, "vertragsart", -1, 200, 2, 0); 
				
				tabellenColumns.addColumn(5, "nummer", 1, 119, 2, 0); // 2. Platz
				tabellenColumns.addColumn(6, "bezeichnung", 0, 437, 2, 0); // 1. Platz
				tabellenColumns.addColumn(7, "kategorie", 2, 164, 2, 0);
				tabellenColumns.addColumn(8, "subkategorie", 3, 160, 2, 0);
				tabellenColumns.addColumn(9 , "typ", -1, 200, 2, 0);
							
				tabellenColumns.addColumn(10, "preis", -1, 200, 4, 7);
				tabellenColumns.addColumn(11, "preistyp", -1, 200, 2, 0);
			
				tabellenColumns.addColumn(12, "netto", 4, 132, 4, 7);
				tabellenColumns.addColumn(13, "ust-satz", -1, 200, 4, 7);
				tabellenColumns.addColumn(14, "ust", -1, 200, 4, 7);
				tabellenColumns.addColumn(15, "brutto", 5, 129, 4, 7);
		
			} else if (tabType==2){
				tabellenColumns.addColumn(1, "nummer#vertrag", -1, 200, 2, 0);
				tabellenColumns.addColumn(2, "bezeichnung#vertrag", -1, 200, 2, 0);
				tabellenColumns.addColumn(3, "vertragsart", -1, 200, 2, 0); 
				
				tabellenColumns.addColumn(5, "nummer", 1, 119, 2, 0); // 2. Platz
				tabellenColumns.addColumn(6, "bezeichnung", 0, 437, 2, 0); // 1. Platz
				tabellenColumns.addColumn(7, "kategorie", 2, 164, 2, 0);
				tabellenColumns.addColumn(8, "subkategorie", 3, 160, 2, 0);
				tabellenColumns.addColumn(9 , "typ", -1, 200, 2, 0);
						
				tabellenColumns.addColumn(10, "preis", -1, 200, 4, 7);
				tabellenColumns.addColumn(11, "preistyp", -1, 200, 2, 0);
			
				tabellenColumns.addColumn(12, "netto", 4, 132, 4, 7);
				tabellenColumns.addColumn(13, "ust-satz", -1, 200, 4, 7);
				tabellenColumns.addColumn(14, "ust", -1, 200, 4, 7);
				tabellenColumns.addColumn(15, "brutto", 5, 129, 4, 7);
			}
		
			// Storing happens only inside the version check, so an up-to-date layout is never
			// rewritten on later starts.
			controller.getData().getTabellenSpalten().set(tabellenColumns);
			ensureRowsLoaded(controller,tabNr,tabType);
		}
		
		// Sorting is checked independently against the literal "1.03", so a column rebuild alone
		// leaves an up-to-date sort order in place.
		TabellenSortierung sortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabType);
		if(sortierung == null || !sortierung.getVersion().equals("1.03")){
				if (tabType==0) 
				{
					// The single sort field takes 6, the same first argument given to the
					// bezeichnung column.
					TabellenSortierungsFeld[] sortFelder = new TabellenSortierungsFeld[]
					   {new TabellenSortierungsFeld(6,0)};
					   sortierung = new TabellenSortierung(tabNr, tabType, "1.03",true,sortFelder);
				} else if (tabType==1){
					TabellenSortierungsFeld[] sortFelder = new TabellenSortierungsFeld[]
					   {new TabellenSortierungsFeld(6,0)};
					   sortierung = new TabellenSortierung(tabNr, tabType, "1.03",true,sortFelder);
				} else if (tabType==2){
					TabellenSortierungsFeld[] sortFelder = new TabellenSortierungsFeld[]
					   {new TabellenSortierungsFeld(6,0)};
					   sortierung = new TabellenSortierung(tabNr, tabType, "1.03",true,sortFelder);
				}
			
			controller.getData().getTabellenSortierungen().set(sortierung);
		}	
	}
	
	private static void ensureRowsLoaded(Controller controller, int tabNr, int tabType){
		if(controller.getData().getTabelle(tabNr, 0).getZeilen().isEmpty()){
			}
	}

}
