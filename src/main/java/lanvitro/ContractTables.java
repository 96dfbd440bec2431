/*
 * Keeps the stored column layouts and sort orders of a contract table in line with hard-coded
 * versions for three view kinds: 0, 1 and 2. ensureTables first looks up the column set in the
 * controller's data by table number and view kind. If the set is missing or its version is not
 * "1.03", it builds a complete new set and stores it. It then checks the sort order separately
 * against "1.02" and stores a one-field sort on the nummer column when needed. All three views
 * list the same 36 columns with the same first arguments. They differ only in the third argument
 * and a few widths, so a column added to one view usually has to be added to the others with the
 * same first argument.
 */
package lanvitro;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Enthält zentrale Tabellen.
 */
public class ContractTables {

    /**
     * Führt die Behandlung der Tabelle durch.
     *
     * @param controller Controller mit den Daten
     * @param tabNr Tabellennummer
     * @param art Art der Tabellenansicht
     */
    public static void ensureTables(Controller controller, int tabNr, int art) {
        // Each view kind has its own stored layout under the same table number, so each kind is
        // checked and rebuilt on its own.
        TabellenColumns columns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, art);
        // Falls noch keine Spalten existieren oder die Version abweicht
        String version = "1.03";
        // Any stored layout whose version is not exactly "1.03" is replaced in full; a layout
        // stored as "1.02" would be rebuilt here. Only raising this string pushes changed columns
        // onto data that already exists.
        if (columns == null || !columns.getVersion().equals(version)) {
            TabellenColumns neueTabellenColumns = new TabellenColumns(tabNr, art, version);

            //Table (Staffel)
            if (art == 0) {
                // Here createdt has third argument 0, so in views 0 and 2 the non-negative third
                // arguments run 0 to 10 over createdt, nummer, bezeichnung, vertragsart, status,
                // netto, brutto, kundennummer, anrede, name1 and firmenname.
                neueTabellenColumns.addColumn(0, "createdt", 0, 112, 2, 1);
                neueTabellenColumns.addColumn(0, "createtime", -1, 100, 2, 2);

                neueTabellenColumns.addColumn(2, "updatetime", -1, 100, 2, 2);
                neueTabellenColumns.addColumn(2, "updatedt", -1, 100, 2, 1);


                // First arguments 0 and 2 are each used twice, and 1, 3, 7, 11 and 18 are not
                // used. The same numbering appears in all three views.
                neueTabellenColumns.addColumn(4, "nummer", 1, 70, 2, 6);
                neueTabellenColumns.addColumn(5, "bezeichnung", 2, 220, 2, 0);
                neueTabellenColumns.addColumn(6, "vertragsart", 3, 200, 2, 0);
                neueTabellenColumns.addColumn(8, "status", 4, 150, 2, 0);

                // datum, both billing dates, beginn and ende share last argument 3. The plain text
                // columns use 0.
                neueTabellenColumns.addColumn(9, "datum", -1, 200, 2, 3);
                neueTabellenColumns.addColumn(10, "periode", -1, 200, 2, 7);
                neueTabellenColumns.addColumn(12, "letztes_abrechnungsdatum", -1, 200, 2, 3);
                neueTabellenColumns.addColumn(13, "naechstes_abrechnungsdatum", -1, 200, 2, 3);

                // netto, ust-satz, ust and brutto are the only columns with fifth argument 4
                // instead of 2. Together with periode they are also the only ones with last
                // argument 7.
                neueTabellenColumns.addColumn(14, "netto", 5, 99, 4, 7);
                neueTabellenColumns.addColumn(15, "ust-satz", -1, 200, 4, 7);
                neueTabellenColumns.addColumn(16, "ust", -1, 200, 4, 7);

                neueTabellenColumns.addColumn(17, "brutto", 6, 109, 4, 7);

                // kundennummer through rechtsform carry the customer-side fields in the contract
                // table. In this view kundennummer, anrede, name1 and firmenname take third
                // arguments 7 to 10.
                neueTabellenColumns.addColumn(19, "kundennummer", 7, 200, 2, 0);
                neueTabellenColumns.addColumn(20, "anrede", 8, 119, 2, 0);
                neueTabellenColumns.addColumn(21, "name1", 9, 154, 2, 0);
                neueTabellenColumns.addColumn(22, "name2", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(23, "name3", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(24, "firmenname", 10, 276, 2, 0);
                neueTabellenColumns.addColumn(25, "rechtsform", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(26, "interne_notiz", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(27, "zusatzfeld_1", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(28, "zusatzfeld_2", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(29, "zusatzfeld_3", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(30, "beginn", -1, 200, 2, 3);
                neueTabellenColumns.addColumn(31, "stunden_(ab)", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(32, "minuten_(ab)", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(33, "ende", -1, 200, 2, 3);
                neueTabellenColumns.addColumn(34, "stunden_(bis)", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(35, "minuten_(bis)", -1, 200, 2, 0);

                // The names after '#' group minuten, stunden, tage, wochen, monat(e) and jahr(e)
                // under dauer. Each full name string, '#' included, is one column name.
                neueTabellenColumns.addColumn(36, "minuten#dauer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(37, "stunden#dauer", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(38, "tage#dauer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(39, "wochen#dauer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(40, "monat(e)#dauer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(41, "jahr(e)#dauer", -1, 200, 2, 0);
            }
            //ListView (Profil)
            else if (art == 1) {
                // The profile list view keeps the same first arguments and names as view 0. Its
                // non-negative third arguments run 0 to 6 over status, netto, brutto,
                // kundennummer, anrede, name1 and firmenname, with status at 0; createdt falls
                // back to -1.
                neueTabellenColumns.addColumn(0, "createdt", -1, 112, 2, 1);
                neueTabellenColumns.addColumn(0, "createtime", -1, 100, 2, 2);

                neueTabellenColumns.addColumn(2, "updatetime", -1, 100, 2, 2);
                neueTabellenColumns.addColumn(2, "updatedt", -1, 100, 2, 1);


                neueTabellenColumns.addColumn(4, "nummer", -1, 70, 2, 6);
                neueTabellenColumns.addColumn(5, "bezeichnung", -1, 220, 2, 0);
                neueTabellenColumns.addColumn(6, "vertragsart", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(8, "status", 0, 150, 2, 0);

                neueTabellenColumns.addColumn(9, "datum", -1, 200, 2, 3);
                neueTabellenColumns.addColumn(10, "periode", -1, 200, 2, 7);
                neueTabellenColumns.addColumn(12, "letztes_abrechnungsdatum", -1, 200, 2, 3);
                neueTabellenColumns.addColumn(13, "naechstes_abrechnungsdatum", -1, 200, 2, 3);

                neueTabellenColumns.addColumn(14, "netto", 1, 99, 4, 7);
                neueTabellenColumns.addColumn(15, "ust-satz", -1, 200, 4, 7);
                neueTabellenColumns.addColumn(16, "ust", -1, 200, 4, 7);

                neueTabellenColumns.addColumn(17, "brutto", 2, 109, 4, 7);

                neueTabellenColumns.addColumn(19, "kundennummer", 3, 200, 2, 0);
                // anrede, name1 and firmenname use width 200 here, against 119, 154 and 276 in
                // view 0.
                neueTabellenColumns.addColumn(20, "anrede", 4, 200, 2, 0);
                neueTabellenColumns.addColumn(21, "name1", 5, 200, 2, 0);
                neueTabellenColumns.addColumn(22, "name2", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(23, "name3", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(24, "firmenname", 6, 200, 2, 0);
                neueTabellenColumns.addColumn(25, "rechtsform", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(26, "interne_notiz", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(27, "zusatzfeld_1", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(28, "zusatzfeld_2", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(29, "zusatzfeld_3", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(30, "beginn", -1, 200, 2, 3);
                neueTabellenColumns.addColumn(31, "stunden_(ab)", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(32, "minuten_(ab)", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(33, "ende", -1, 200, 2, 3);
                neueTabellenColumns.addColumn(34, "stunden_(bis)", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(35, "minuten_(bis)", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(36, "minuten#dauer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(37, "stunden#dauer", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(38, "tage#dauer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(39, "wochen#dauer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(40, "monat(e)#dauer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(41, "jahr(e)#dauer", -1, 200, 2, 0);
            }
            //Table(Archiv)
            else if (art == 2) {
                // The archive view repeats view 0 column for column, including third arguments 0
                // to 10. The one difference is that anrede, name1 and firmenname use width 200, as
                // in view 1.
                neueTabellenColumns.addColumn(0, "createdt", 0, 112, 2, 1);
                neueTabellenColumns.addColumn(0, "createtime", -1, 100, 2, 2);

                neueTabellenColumns.addColumn(2, "updatetime", -1, 100, 2, 2);
                neueTabellenColumns.addColumn(2, "updatedt", -1, 100, 2, 1);


                neueTabellenColumns.addColumn(4, "nummer", 1, 70, 2, 6);
                neueTabellenColumns.addColumn(5, "bezeichnung", 2, 220, 2, 0);
                neueTabellenColumns.addColumn(6, "vertragsart", 3, 200, 2, 0);
                neueTabellenColumns.addColumn(8, "status", 4, 150, 2, 0);

                neueTabellenColumns.addColumn(9, "datum", -1, 200, 2, 3);
                neueTabellenColumns.addColumn(10, "periode", -1, 200, 2, 7);
                neueTabellenColumns.addColumn(12, "letztes_abrechnungsdatum", -1, 200, 2, 3);
                neueTabellenColumns.addColumn(13, "naechstes_abrechnungsdatum", -1, 200, 2, 3);

                neueTabellenColumns.addColumn(14, "netto", 5, 99, 4, 7);
                neueTabellenColumns.addColumn(15, "ust-satz", -1, 200, 4, 7);
                neueTabellenColumns.addColumn(16, "ust", -1, 200, 4, 7);

                neueTabellenColumns.addColumn(17, "brutto", 6, 109, 4, 7);

                neueTabellenColumns.addColumn(19, "kundennummer", 7, 200, 2, 0);
                neueTabellenColumns.addColumn(20, "anrede", 8, 200, 2, 0);
                neueTabellenColumns.addColumn(21, "name1", 9, 200, 2, 0);
                neueTabellenColumns.addColumn(22, "name2", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(23, "name3", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(24, "firmenname", 10, 200, 2, 0);
                neueTabellenColumns.addColumn(25, "rechtsform", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(26, "interne_notiz", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(27, "zusatzfeld_1", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(28, "zusatzfeld_2", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(29, "zusatzfeld_3", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(30, "beginn", -1, 200, 2, 3);
                neueTabellenColumns.addColumn(31, "stunden_(ab)", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(32, "minuten_(ab)", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(33, "ende", -1, 200, 2, 3);
                neueTabellenColumns.addColumn(34, "stunden_(bis)", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(35, "minuten_(bis)", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(36, "minuten#dauer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(37, "stunden#dauer", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(38, "tage#dauer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(39, "wochen#dauer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(40, "monat(e)#dauer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(41, "jahr(e)#dauer", -1, 200, 2, 0);
            }

            // The new layout is stored only on this rebuild path. A layout already at "1.03" is
            // never written here.
            controller.getData().getTabellenSpalten().set(neueTabellenColumns);

            checkTableRows(controller, tabNr, art);
        }

        // The sort lookup uses the same table number and view kind key as the columns, but a
        // separate store.
        TabellenSortierung sort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, art);
        // The sort version "1.02" is independent of the column version "1.03". Each is compared
        // only with its own stored value, so raising one string rebuilds only that part.
        String version2 = "1.02";
        if (sort == null || !sort.getVersion().equals(version2)) {
            // Bei unbekannter Art wird die vorhandene Sortierung erneut gesetzt
            TabellenSortierung neu = sort;

            //Table
            if (art == 0) {
                TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
                // The pair (4, 6) equals the first and last argument of the nummer column, so all
                // three views sort on that single field. Only the flag differs: false for view 0,
                // true for views 1 and 2.
                felder[0] = new TabellenSortierungsFeld(4, 6);
                neu = new TabellenSortierung(tabNr, art, version2, false, felder);
            }

            //ListView
            else if (art == 1) {
                TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
                felder[0] = new TabellenSortierungsFeld(4, 6);
                neu = new TabellenSortierung(tabNr, art, version2, true, felder);
            }

            //Table
            else if (art == 2) {
                // The archive view shares the sort field of view 0 but uses the flag true, as the
                // list view does.
                TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
                felder[0] = new TabellenSortierungsFeld(4, 6);
                neu = new TabellenSortierung(tabNr, art, version2, true, felder);
            }

            controller.getData().getTabellenSortierungen().set(neu);
        }
    }


    // ##################################################################################


    private static void checkTableRows(Controller controller, int tabNr, int art) {
        if (controller.getData().getTabelle(tabNr, 0).getZeilen().isEmpty()) {
        }
    }

}
