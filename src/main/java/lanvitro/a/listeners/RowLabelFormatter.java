/*
 * Builds a display label from a row. When column 5 is "0", the label is column 7, plus ", " and
 * column 8 if column 8 is non-empty; otherwise it is column 12. Example: 7 = "X" and 8 = "Y" give
 * "X, Y". A null row, including an unknown id, gives "".
 */
package lanvitro.a.listeners;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

public class RowLabelFormatter {
    @SuppressWarnings("unused")
    public static String formatRowLabel(DataboxZeile zeile) {
        if (zeile == null) return "";
        String newLabel = "";
        if(zeile.get(5).equals("0")) {
            newLabel = zeile.get(7);
            if (!zeile.get(8).isEmpty()) {
                newLabel += ", " + zeile.get(8);
            }
        }else{
            newLabel = zeile.get(12);
        }
        return newLabel;
    }

    public static String formatRowLabelById(Controller controller, String zeileId) {
        DataboxZeile zeile = controller.getData().getTabelle(3360, 0).getObjById(zeileId);
        return formatRowLabel(zeile);
    }
}
