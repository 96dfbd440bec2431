/*
 * Keeps the stored column layout and sort order of a contact-person table in line with the
 * versions hard-coded here, and rebuilds each one when it is missing or outdated. ensureTables
 * reads both from the controller's data, keyed by table number and view kind. It writes back a
 * freshly built column set when the stored one is absent or carries another version, and then
 * checks the sort order the same way on its own. View kinds 0 and 1 use the same column names and
 * widths but differ in the third argument of several columns.
 */
package lanvitro;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Enthält zentrale Tabellen.
 */
public class ContactPersonTables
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
        // The lookup key is the pair of table number and view kind, so each kind keeps its own
        // layout under the same table number.
        TabellenColumns columns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabnr, art);
        // Falls noch keine Spalten existieren oder die Version abweicht
        String version = "1.03";
        // A stored layout whose version is not exactly "1.03", for example "1.02", is discarded
        // and built again from scratch; only a change to this string rebuilds layouts that already
        // exist.
        if(columns == null || !columns.getVersion().equals(version))
        {
            TabellenColumns neueTabellenColumns = new TabellenColumns(tabnr, art, version);

            //TableView
            if(art == 0)
            {
                // createdt and createtime share first argument 0, and updatetime and updatedt
                // share 2. Within each pair the entries differ in name, width and last argument.
                neueTabellenColumns.addColumn(0, "createdt", -1, 112, 2, 1);
                neueTabellenColumns.addColumn(0, "createtime", -1, 100, 2, 2);

                neueTabellenColumns.addColumn(2, "updatetime", -1, 100, 2, 2);
                neueTabellenColumns.addColumn(2, "updatedt", -1, 100, 2, 1);

                // In this view the third argument runs 0 to 4 over anrede, name1, name2, e-mail
                // and handy; every other column has -1.
                neueTabellenColumns.addColumn(4, "anrede", 0, 121, 2, 0);
                neueTabellenColumns.addColumn(5, "name1", 1, 165, 2, 0);
                neueTabellenColumns.addColumn(6, "name2", 2, 149, 2, 0);
                neueTabellenColumns.addColumn(7, "name3", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(8, "taetigkeitsbezeichnung", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(9, "e-mail", 3, 218, 2, 0);
                neueTabellenColumns.addColumn(10, "telefon", -1, 147, 2, 0);
                neueTabellenColumns.addColumn(11, "handy", 4, 200, 2, 0);
                neueTabellenColumns.addColumn(12, "fax", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(13, "interne_notiz", -1, 200, 2, 0);
            }

            //ListView(Profil)
            else if(art == 1)
            {
                neueTabellenColumns.addColumn(0, "createdt", -1, 112, 2, 1);
                neueTabellenColumns.addColumn(0, "createtime", -1, 100, 2, 2);

                neueTabellenColumns.addColumn(2, "updatetime", -1, 100, 2, 2);
                neueTabellenColumns.addColumn(2, "updatedt", -1, 100, 2, 1);

                neueTabellenColumns.addColumn(4, "anrede", 0, 121, 2, 0);
                neueTabellenColumns.addColumn(5, "name1", 1, 165, 2, 0);
                // Unlike view 0, name2, e-mail and handy have -1 here, so only anrede and name1
                // keep a non-negative third argument.
                neueTabellenColumns.addColumn(6, "name2", -1, 149, 2, 0);
                neueTabellenColumns.addColumn(7, "name3", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(8, "taetigkeitsbezeichnung", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(9, "e-mail", -1, 218, 2, 0);
                neueTabellenColumns.addColumn(10, "telefon", -1, 147, 2, 0);
                neueTabellenColumns.addColumn(11, "handy", -1, 200, 2, 0);
                neueTabellenColumns.addColumn(12, "fax", -1, 200, 2, 0);

                neueTabellenColumns.addColumn(13, "interne_notiz", -1, 200, 2, 0);
            }

            // Storing happens only on the rebuild path; a layout that already carries "1.03" is
            // left as it is.
            controller.getData().getTabellenSpalten().set(neueTabellenColumns);

            checkTableRows(controller, tabnr, art);
        }

        TabellenSortierung sort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabnr, art);
        String version2 = "1.03";
        // The sort order is compared with its own version string, separately from the columns, so
        // rebuilding one does not by itself rebuild the other.
        if(sort == null || !sort.getVersion().equals(version2))
        {
            // Bei unbekannter Art wird die vorhandene Sortierung erneut gesetzt
            TabellenSortierung neu = sort;

            //TableView
            if(art == 0)
            {
                TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
                // The pair (5, 0) equals the first and last argument of the name1 column. Both
                // view kinds get this same single-field sort with the flag true.
                felder[0] = new TabellenSortierungsFeld(5, 0);
                neu = new TabellenSortierung(tabnr, art, version2, true, felder);
            }

            //ListView
            else if(art == 1)
            {
                TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[1];
                felder[0] = new TabellenSortierungsFeld(5, 0);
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
