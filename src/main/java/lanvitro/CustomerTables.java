/*
 * Keeps the stored column layout and sort order of a customer table in line with hard-coded
 * versions for view kinds 0, 1 and 100. ensureTables reads the column set from the controller's
 * data by table number and view kind. If the set is missing or not at "1.02", it builds and stores
 * a new one. It then checks the sort order separately against its own "1.02" and stores a
 * one-field sort on nummer when needed. Views 0 and 100 get identical column lists, while the
 * profile list view keeps fewer columns with a non-negative third argument.
 */
package lanvitro;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Enthält zentrale Tabellen.
 */
public class CustomerTables
{
    /**
     * Führt die Behandlung der Tabelle durch.
     *
     * @param controller Controller mit den Daten
     * @param tabnr Tabellennummer
     * @param art Art der Tabellenansicht
     */
    public static void ensureTables(Controller controller, int tabnr, int art)
    {
        // The key is the pair of table number and view kind, so kinds 0, 1 and 100 each hold their
        // own layout.
        TabellenColumns columns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabnr, art);
        // Falls noch keine Spalten existieren oder die Version abweicht
        String version = "1.02";
        // A stored layout whose version differs from "1.02" is rebuilt in full. Raising this
        // string is the only way changed columns reach layouts that already exist.
        if(columns == null || !columns.getVersion().equals(version))
        {
            TabellenColumns neueTabellenColumns = new TabellenColumns(tabnr, art, version);


            //Table (Staffel)
            if(art == 0)
            {
                // Apart from the two shared first arguments 0 and 2, first arguments run 4 and 6
                // to 24; 5 is not used.
                neueTabellenColumns.addColumn(0, "createdt", -1, 112, 2, 1);
                neueTabellenColumns.addColumn(0, "createtime", -1, 100, 2, 2);

                neueTabellenColumns.addColumn(2, "updatetime", -1, 100, 2, 2);
                neueTabellenColumns.addColumn(2, "updatedt", -1, 100, 2, 1);


                // In this view the non-negative third arguments run 0 to 7. kategorie has 0, and
                // nummer, anrede, name1, name2, firmenname, rechtsform and interne_notiz have 1 to
                // 7. So the third argument does not follow the order of the calls.
                neueTabellenColumns.addColumn(4, "nummer", 1, 114, 2, 6);
                neueTabellenColumns.addColumn(6, "anrede", 2, 130, 2, 0);
                neueTabellenColumns.addColumn(7, "name1", 3, 200, 2, 0);
                neueTabellenColumns.addColumn(8, "name2", 4, 200, 2, 0);
                neueTabellenColumns.addColumn(9, "name3", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(10, "geburtsdatum", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(11, "ausweisnummer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(12, "firmenname", 5, 261, 2, 0);
                neueTabellenColumns.addColumn(13, "rechtsform", 6, 200, 2, 0);

                neueTabellenColumns.addColumn(14, "kategorie", 0, 165, 2, 0);

                neueTabellenColumns.addColumn(15, "interne_notiz", 7, 361, 2, 0);
                neueTabellenColumns.addColumn(16, "detaillierte_beschreibung", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(17, "empfaenger1", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(18, "empfaenger2", -1, 200, 2, 0);


                // The address columns strasse to land have -1 as their third argument in every
                // view.
                neueTabellenColumns.addColumn(19, "strasse", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(20, "hausnummer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(21, "plz", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(22, "ort", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(23, "provinz", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(24, "land", -1, 200, 2, 0);
            }

            //ListView (Profil)
            else if(art == 1)
            {
                neueTabellenColumns.addColumn(0, "createdt", -1, 112, 2, 1);
                neueTabellenColumns.addColumn(0, "createtime", -1, 100, 2, 2);

                neueTabellenColumns.addColumn(2, "updatetime", -1, 100, 2, 2);
                neueTabellenColumns.addColumn(2, "updatedt", -1, 100, 2, 1);


                // The profile list view keeps only nummer, name1 and firmenname with third
                // arguments 0, 1 and 2, and gives nummer width 70 against 114 in views 0 and 100.
                neueTabellenColumns.addColumn(4, "nummer", 0, 70, 2, 6);
                neueTabellenColumns.addColumn(6, "anrede", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(7, "name1", 1, 200, 2, 0);
                neueTabellenColumns.addColumn(8, "name2", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(9, "name3", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(10, "geburtsdatum", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(11, "ausweisnummer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(12, "firmenname", 2, 200, 2, 0);
                neueTabellenColumns.addColumn(13, "rechtsform", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(14, "kategorie", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(15, "interne_notiz", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(16, "detaillierte_beschreibung", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(17, "empfaenger1", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(18, "empfaenger2", -1, 200, 2, 0);


                neueTabellenColumns.addColumn(19, "strasse", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(20, "hausnummer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(21, "plz", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(22, "ort", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(23, "provinz", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(24, "land", -1, 200, 2, 0);
            }

            //TableView(Archiv)
            else if(art == 100)
            {
                // View kind 100 repeats view 0 call for call, with the same widths and third
                // arguments. The kinds handled in this class are 0, 1 and 100.
                neueTabellenColumns.addColumn(0, "createdt", -1, 112, 2, 1);
                neueTabellenColumns.addColumn(0, "createtime", -1, 100, 2, 2);

                neueTabellenColumns.addColumn(2, "updatetime", -1, 100, 2, 2);
                neueTabellenColumns.addColumn(2, "updatedt", -1, 100, 2, 1);


                neueTabellenColumns.addColumn(4, "nummer", 1, 114, 2, 6);
                neueTabellenColumns.addColumn(6, "anrede", 2, 130, 2, 0);
                neueTabellenColumns.addColumn(7, "name1", 3, 200, 2, 0);
                neueTabellenColumns.addColumn(8, "name2", 4, 200, 2, 0);
                neueTabellenColumns.addColumn(9, "name3", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(10, "geburtsdatum", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(11, "ausweisnummer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(12, "firmenname", 5, 261, 2, 0);
                neueTabellenColumns.addColumn(13, "rechtsform", 6, 200, 2, 0);

                neueTabellenColumns.addColumn(14, "kategorie", 0, 165, 2, 0);

                neueTabellenColumns.addColumn(15, "interne_notiz", 7, 361, 2, 0);
                neueTabellenColumns.addColumn(16, "detaillierte_beschreibung", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(17, "empfaenger1", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(18, "empfaenger2", -1, 200, 2, 0);


                neueTabellenColumns.addColumn(19, "strasse", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(20, "hausnummer", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(21, "plz", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(22, "ort", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(23, "provinz", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(24, "land", -1, 200, 2, 0);
            }


            // The new layout is stored only when the version check above failed; a layout already
            // at "1.02" is not rewritten.
            controller.getData().getTabellenSpalten().set(neueTabellenColumns);

            checkTableRows(controller, tabnr, art);
        }

        // The sort order is looked up under the same key as the columns and checked on its own,
        // although both version strings are "1.02" here.
        TabellenSortierung sort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabnr, art);
        String version2 = "1.02";
        if(sort == null || !sort.getVersion().equals(version2))
        {
            // Bei unbekannter Art wird die vorhandene Sortierung erneut gesetzt
            TabellenSortierung neu = sort;

            //Table
            if(art == 0)
            {
                TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
                // The pair (4, 6) equals the first and last argument of the nummer column. All
                // three views sort on this one field; view 0 uses the flag false, and views 1 and
                // 100 use true.
                felder[0] = new TabellenSortierungsFeld(4, 6);
                neu = new TabellenSortierung(tabnr, art, version2, false, felder);
            }

            //ListView
            else if(art == 1)
            {
                TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
                felder[0] = new TabellenSortierungsFeld(4, 6);
                neu = new TabellenSortierung(tabnr, art, version2, true, felder);
            }

            //TableView
            else if(art == 100)
            {
                TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
                felder[0] = new TabellenSortierungsFeld(4, 6);
                neu = new TabellenSortierung(tabnr, art, version2, true, felder);
            }

            controller.getData().getTabellenSortierungen().set(neu);
        }
    }


    // ##################################################################################


    private static void checkTableRows(Controller controller, int tabnr, int art)
    {
        if(controller.getData().getTabelle(tabnr, 0).getZeilen().isEmpty())
        {
        }
    }

}
