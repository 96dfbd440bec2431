/*
 * Rebuilds the stored column set of a table variant when it is missing or its version is not
 * "1.20", and the stored sort settings when they are missing or not "1.04". Variants 0, 1 and 2
 * list the same data fields with different third, fourth and sometimes fifth arguments. The two
 * parts are versioned independently, so each can be replaced without touching the other. Nothing
 * here adds rows or calls translation, unlike the 1.05 setup.
 */
package lanvitro.tablesetup;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class TableSetupV120 {

	public static void setupTable(Controller controller, int tabNr, int variante) {
		// Spaltendaten ?
		TabellenColumns tabCol = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante);
		String version = "1.20";

		// The check is String.equals, not an ordering. A stored "1.05" or "1.21" set is rebuilt
		// just like a missing one, while a stored "1.20" set is kept unchanged.
		if (tabCol == null || !tabCol.getVersion().equals(version)) {
			tabCol = new TabellenColumns(tabNr, variante, version);

			// In this variant the non-negative third arguments run from 0 to 12, each used once,
			// and every other column has -1. Field numbers 0 and 2 each appear twice, told apart
			// by the last argument: 1 for the *dt entry and 2 for the *time entry.
			if (variante == 0) {
				tabCol.addColumn(0, "createtime", -1, 200, 2, 2);
				tabCol.addColumn(0, "createdt", 0, 113, 2, 1);
				tabCol.addColumn(2, "updatetime", -1, 200, 2, 2);
				tabCol.addColumn(2, "updatedt", -1, 200, 2, 1);
				tabCol.addColumn(4, "bezeichnung", 3, 240, 2, 0);
				tabCol.addColumn(5, "adresse_kurz", -1, 100, 2, 0);
				tabCol.addColumn(6, "leistung#ab", -1, 100, 2, 3);
				tabCol.addColumn(7, "leistung#bis", -1, 100, 2, 3);
				tabCol.addColumn(74, "vertrag", -1, 100, 2, 0);
				tabCol.addColumn(75, "rechnungsdatum", 1, 100, 2, 3);
				tabCol.addColumn(8, "nummer", 2, 68, 2, 6);
				tabCol.addColumn(9, "bezahlt", 10, 90, 2, 5);
				tabCol.addColumn(10, "zu_zahlen_bis", 12, 100, 2, 3);
				tabCol.addColumn(11, "bezahlt_am", 11, 100, 2, 3);
				tabCol.addColumn(13, "logo", -1, 100, 2, 0);
				tabCol.addColumn(15, "adressbezeichnung", -1, 100, 2, 0);
				tabCol.addColumn(16, "zeile_1", -1, 100, 2, 0);
				tabCol.addColumn(17, "zeile_2", -1, 100, 2, 0);
				tabCol.addColumn(18, "zeile_3", -1, 100, 2, 0);
				tabCol.addColumn(19, "zeile_4", -1, 100, 2, 0);
				tabCol.addColumn(20, "zeile_5", -1, 100, 2, 0);
				tabCol.addColumn(21, "zeile_6", -1, 100, 2, 0);
				tabCol.addColumn(22, "zeile_7", -1, 100, 2, 0);
				tabCol.addColumn(23, "zeile_8", -1, 100, 2, 0);
				tabCol.addColumn(24, "zeile_9", -1, 100, 2, 0);
				tabCol.addColumn(25, "zeile_10", -1, 100, 2, 0);
				tabCol.addColumn(26, "interne_notiz", -1, 100, 2, 0);
				tabCol.addColumn(28, "kundennummer", 4, 131, 2, 6);
				tabCol.addColumn(29, "name1", 5, 293, 2, 0);
				tabCol.addColumn(30, "name2", -1, 100, 2, 0);
				tabCol.addColumn(31, "strasse,_hausnummer", -1, 100, 2, 0);
				tabCol.addColumn(32, "postleitzahl", -1, 100, 2, 6);
				tabCol.addColumn(33, "ort", -1, 100, 2, 0);
				tabCol.addColumn(34, "land", -1, 100, 2, 0);
				tabCol.addColumn(35, "anrede", -1, 100, 2, 0);
				tabCol.addColumn(36, "ansprechpartner", -1, 100, 2, 0);
				tabCol.addColumn(37, "e-mail", -1, 100, 2, 0);
				tabCol.addColumn(38, "telefon", -1, 100, 2, 0);
				tabCol.addColumn(41, "textvorlage", -1, 100, 2, 0);
				tabCol.addColumn(42, "textblock_1", -1, 100, 2, 0);
				tabCol.addColumn(43, "textblock_2", -1, 100, 2, 0);
				// Netto and brutto pass 4 as the fifth argument where every other column here
				// passes 2. Variant 1 does the same, but variant 2 passes 2 for both.
				tabCol.addColumn(44, "netto", 6, 100, 4, 7);
				tabCol.addColumn(45, "brutto", 7, 100, 4, 7);
				tabCol.addColumn(47, "zahlungsmethode", 8, 170, 2, 0);
				tabCol.addColumn(49, "kontobezeichnung", -1, 100, 2, 0);
				tabCol.addColumn(50, "kontoinhaber", -1, 100, 2, 0);
				tabCol.addColumn(51, "iban", -1, 100, 2, 0);
				tabCol.addColumn(52, "bic", -1, 100, 2, 0);
				tabCol.addColumn(53, "bankname", -1, 100, 2, 0);
				tabCol.addColumn(55, "fusszeilenbezeichnung", -1, 100, 2, 0);
				tabCol.addColumn(56, "spaltenanzahl", -1, 100, 2, 6);
				tabCol.addColumn(57, "spalte_1", -1, 100, 2, 0);
				tabCol.addColumn(58, "spalte_2", -1, 100, 2, 0);
				tabCol.addColumn(59, "spalte_3", -1, 100, 2, 0);
				tabCol.addColumn(60, "spalte_4", -1, 100, 2, 0);
				tabCol.addColumn(62, "geldkonto", 9, 217, 2, 0);
				tabCol.addColumn(65, "verwendungszweck", -1, 100, 2, 0);
				// Status is added last in this variant, after geldkonto. Variants 1 and 2 add it
				// between interne_notiz and kundennummer.
				tabCol.addColumn(27, "status", -1, 100, 2, 0);
			} else if (variante == 1) {
				// In variant 1 only seven columns get a non-negative third argument, numbered 0 to
				// 6: rechnungsdatum 0, bezeichnung 1, nummer 2, leistung#ab 3, leistung#bis 4,
				// netto 5, brutto 6.
				tabCol.addColumn(0, "createtime", -1, 200, 2, 2);
				tabCol.addColumn(0, "createdt", -1, 113, 2, 1);
				tabCol.addColumn(2, "updatetime", -1, 200, 2, 2);
				tabCol.addColumn(2, "updatedt", -1, 200, 2, 1);
				tabCol.addColumn(4, "bezeichnung", 1, 200, 2, 0);
				tabCol.addColumn(5, "adresse_kurz", -1, 100, 2, 0);
				tabCol.addColumn(6, "leistung#ab", 3, 156, 2, 3);
				tabCol.addColumn(7, "leistung#bis", 4, 148, 2, 3);
				tabCol.addColumn(8, "nummer", 2, 92, 2, 6);
				tabCol.addColumn(9, "bezahlt", -1, 90, 2, 5);
				tabCol.addColumn(10, "zu_zahlen_bis", -1, 100, 2, 3);
				tabCol.addColumn(11, "bezahlt_am", -1, 100, 2, 3);
				tabCol.addColumn(13, "logo", -1, 100, 2, 0);
				tabCol.addColumn(15, "adressbezeichnung", -1, 100, 2, 0);
				tabCol.addColumn(16, "zeile_1", -1, 100, 2, 0);
				tabCol.addColumn(17, "zeile_2", -1, 100, 2, 0);
				tabCol.addColumn(18, "zeile_3", -1, 100, 2, 0);
				tabCol.addColumn(19, "zeile_4", -1, 100, 2, 0);
				tabCol.addColumn(20, "zeile_5", -1, 100, 2, 0);
				tabCol.addColumn(21, "zeile_6", -1, 100, 2, 0);
				tabCol.addColumn(22, "zeile_7", -1, 100, 2, 0);
				tabCol.addColumn(23, "zeile_8", -1, 100, 2, 0);
				tabCol.addColumn(24, "zeile_9", -1, 100, 2, 0);
				tabCol.addColumn(25, "zeile_10", -1, 100, 2, 0);
				tabCol.addColumn(26, "interne_notiz", -1, 100, 2, 0);
				tabCol.addColumn(27, "status", -1, 100, 2, 0);
				tabCol.addColumn(28, "kundennummer", -1, 131, 2, 6);
				tabCol.addColumn(29, "name1", -1, 293, 2, 0);
				tabCol.addColumn(30, "name2", -1, 100, 2, 0);
				tabCol.addColumn(31, "strasse,_hausnummer", -1, 100, 2, 0);
				tabCol.addColumn(32, "postleitzahl", -1, 100, 2, 6);
				tabCol.addColumn(33, "ort", -1, 100, 2, 0);
				tabCol.addColumn(34, "land", -1, 100, 2, 0);
				tabCol.addColumn(35, "anrede", -1, 100, 2, 0);
				tabCol.addColumn(36, "ansprechpartner", -1, 100, 2, 0);
				tabCol.addColumn(37, "e-mail", -1, 100, 2, 0);
				tabCol.addColumn(38, "telefon", -1, 100, 2, 0);
				tabCol.addColumn(41, "textvorlage", -1, 100, 2, 0);
				tabCol.addColumn(42, "textblock_1", -1, 100, 2, 0);
				tabCol.addColumn(43, "textblock_2", -1, 100, 2, 0);
				tabCol.addColumn(44, "netto", 5, 134, 4, 7);
				tabCol.addColumn(45, "brutto", 6, 151, 4, 7);
				tabCol.addColumn(47, "zahlungsmethode", -1, 170, 2, 0);
				tabCol.addColumn(49, "kontobezeichnung", -1, 100, 2, 0);
				tabCol.addColumn(50, "kontoinhaber", -1, 100, 2, 0);
				tabCol.addColumn(51, "iban", -1, 100, 2, 0);
				tabCol.addColumn(52, "bic", -1, 100, 2, 0);
				tabCol.addColumn(53, "bankname", -1, 100, 2, 0);
				tabCol.addColumn(55, "fusszeilenbezeichnung", -1, 100, 2, 0);
				tabCol.addColumn(56, "spaltenanzahl", -1, 100, 2, 6);
				tabCol.addColumn(57, "spalte_1", -1, 100, 2, 0);
				tabCol.addColumn(58, "spalte_2", -1, 100, 2, 0);
				tabCol.addColumn(59, "spalte_3", -1, 100, 2, 0);
				tabCol.addColumn(60, "spalte_4", -1, 100, 2, 0);
				tabCol.addColumn(62, "geldkonto", -1, 217, 2, 0);
				tabCol.addColumn(65, "verwendungszweck", -1, 100, 2, 0);
				tabCol.addColumn(74, "vertrag", -1, 100, 2, 0);
				tabCol.addColumn(75, "rechnungsdatum", 0, 128, 2, 3);
			} else if (variante == 2) {
				// In variant 2 the non-negative third arguments run from 0 to 8: rechnungsdatum 0,
				// nummer 1, bezeichnung 2, netto 3, brutto 4, bezahlt 5, vertrag 6, leistung#ab 7,
				// leistung#bis 8.
				tabCol.addColumn(0, "createtime", -1, 200, 2, 2);
				tabCol.addColumn(0, "createdt", -1, 113, 2, 1);
				tabCol.addColumn(2, "updatetime", -1, 200, 2, 2);
				tabCol.addColumn(2, "updatedt", -1, 200, 2, 1);
				tabCol.addColumn(4, "bezeichnung", 2, 200, 2, 0);
				tabCol.addColumn(5, "adresse_kurz", -1, 100, 2, 0);
				tabCol.addColumn(6, "leistung#ab", 7, 151, 2, 3);
				tabCol.addColumn(7, "leistung#bis", 8, 156, 2, 3);
				tabCol.addColumn(8, "nummer", 1, 68, 2, 6);
				tabCol.addColumn(9, "bezahlt", 5, 90, 2, 5);
				tabCol.addColumn(10, "zu_zahlen_bis", -1, 100, 2, 3);
				tabCol.addColumn(11, "bezahlt_am", -1, 100, 2, 3);
				tabCol.addColumn(13, "logo", -1, 100, 2, 0);
				tabCol.addColumn(15, "adressbezeichnung", -1, 100, 2, 0);
				tabCol.addColumn(16, "zeile_1", -1, 100, 2, 0);
				tabCol.addColumn(17, "zeile_2", -1, 100, 2, 0);
				tabCol.addColumn(18, "zeile_3", -1, 100, 2, 0);
				tabCol.addColumn(19, "zeile_4", -1, 100, 2, 0);
				tabCol.addColumn(20, "zeile_5", -1, 100, 2, 0);
				tabCol.addColumn(21, "zeile_6", -1, 100, 2, 0);
				tabCol.addColumn(22, "zeile_7", -1, 100, 2, 0);
				tabCol.addColumn(23, "zeile_8", -1, 100, 2, 0);
				tabCol.addColumn(24, "zeile_9", -1, 100, 2, 0);
				tabCol.addColumn(25, "zeile_10", -1, 100, 2, 0);
				tabCol.addColumn(26, "interne_notiz", -1, 100, 2, 0);
				tabCol.addColumn(27, "status", -1, 100, 2, 0);
				tabCol.addColumn(28, "kundennummer", -1, 131, 2, 6);
				tabCol.addColumn(29, "name1", -1, 293, 2, 0);
				tabCol.addColumn(30, "name2", -1, 100, 2, 0);
				tabCol.addColumn(31, "strasse,_hausnummer", -1, 100, 2, 0);
				tabCol.addColumn(32, "postleitzahl", -1, 100, 2, 6);
				tabCol.addColumn(33, "ort", -1, 100, 2, 0);
				tabCol.addColumn(34, "land", -1, 100, 2, 0);
				tabCol.addColumn(35, "anrede", -1, 100, 2, 0);
				tabCol.addColumn(36, "ansprechpartner", -1, 100, 2, 0);
				tabCol.addColumn(37, "e-mail", -1, 100, 2, 0);
				tabCol.addColumn(38, "telefon", -1, 100, 2, 0);
				tabCol.addColumn(41, "textvorlage", -1, 100, 2, 0);
				tabCol.addColumn(42, "textblock_1", -1, 100, 2, 0);
				tabCol.addColumn(43, "textblock_2", -1, 100, 2, 0);
				// Here netto and brutto pass 2 as the fifth argument, where variants 0 and 1 pass
				// 4.
				tabCol.addColumn(44, "netto", 3, 100, 2, 7);
				tabCol.addColumn(45, "brutto", 4, 100, 2, 7);
				tabCol.addColumn(47, "zahlungsmethode", -1, 170, 2, 0);
				tabCol.addColumn(49, "kontobezeichnung", -1, 100, 2, 0);
				tabCol.addColumn(50, "kontoinhaber", -1, 100, 2, 0);
				tabCol.addColumn(51, "iban", -1, 100, 2, 0);
				tabCol.addColumn(52, "bic", -1, 100, 2, 0);
				tabCol.addColumn(53, "bankname", -1, 186, 2, 0);
				tabCol.addColumn(55, "fusszeilenbezeichnung", -1, 198, 2, 0);
				tabCol.addColumn(56, "spaltenanzahl", -1, 150, 2, 6);
				tabCol.addColumn(57, "spalte_1", -1, 100, 2, 0);
				tabCol.addColumn(58, "spalte_2", -1, 100, 2, 0);
				tabCol.addColumn(59, "spalte_3", -1, 100, 2, 0);
				tabCol.addColumn(60, "spalte_4", -1, 100, 2, 0);
				tabCol.addColumn(62, "geldkonto", -1, 217, 2, 0);
				tabCol.addColumn(65, "verwendungszweck", -1, 100, 2, 0);
				tabCol.addColumn(74, "vertrag", 6, 100, 2, 0);
				tabCol.addColumn(75, "rechnungsdatum", 0, 100, 2, 3);
			}

			// For any variante other than 0, 1 or 2, no branch adds columns, so an empty set
			// stamped "1.20" is stored. Later calls then keep it, because its version matches.
			controller.getData().getTabellenSpalten().set(tabCol);
		}
		
		// Sortierungsdaten ?
		TabellenSortierung tabSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, variante);
		// The sort version is separate from the column version "1.20". Bumping only "1.20" leaves
		// a stored "1.04" sort in place.
		version = "1.04";

		if (tabSort == null || !tabSort.getVersion().equals(version)) {
			if (variante == 0) {
				// The pair (0, 1) matches the first and last addColumn arguments of createdt,
				// which separates it from createtime at (0, ..., 2). This file passes false as the
				// fourth constructor argument, while the 1.05 and 1.21 setups pass true.
				TabellenSortierungsFeld felder[] = { 
						new TabellenSortierungsFeld(0, 1) 	// Createdt
				};
				tabSort = new TabellenSortierung(tabNr, variante, version, false, felder);
			} else if (variante == 1) {
				TabellenSortierungsFeld felder[] = { 
						new TabellenSortierungsFeld(0, 1)  	// Createdt
				};
				tabSort = new TabellenSortierung(tabNr, variante, version, false, felder);
			} else if (variante == 2) {
				TabellenSortierungsFeld felder[] = { 
						new TabellenSortierungsFeld(0, 1) 	// Createdt
				};
				tabSort = new TabellenSortierung(tabNr, variante, version, false, felder);
			}
			// If variante is not 0, 1 or 2, no branch assigns tabSort. The value looked up
			// earlier, either null or the outdated stored object, is passed to set as it is.
			controller.getData().getTabellenSortierungen().set(tabSort);
		}
	}


}
