/*
 * Static helpers that keep two price settings in the controller's DB settings: a rate string under
 * "preis.ust" and a price type under "preis.preistyp". The price type is 1 when the brutto button
 * is selected and 0 otherwise. The setters write only when the new value differs from the stored
 * one, and any exception thrown while reading, parsing or writing is caught and dropped.
 */
package lanvitro.price;

import javax.swing.JRadioButton;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmBetrag;

public class PriceSettings {
    public static void setUstRate(Controller controller, String ust) {
        // An empty input leaves the stored rate unchanged.
        if(ust.isEmpty()) return;
        try {
            // only stored if it parses as an amount
            TmBetrag.getGuiToTmbetrag(controller, ust);
            // The null check lets the first value be stored when no rate exists yet, and the
            // comparison skips writing a value that is already stored.
            if(controller.getDBEinstellung("preis.ust")==null||!controller.getDBEinstellung("preis.ust").equals(ust))
                controller.setDBEinstellung("preis.ust" , ust);
        }
        catch (Exception e) {
            
        }
    }
    
    public static String getUstRate(Controller controller) {
        return controller.getDBEinstellung("preis.ust" );
    }
    
    public static void setPriceType(Controller controller, int preistyp) {
        try {
            if(controller.getDBEinstellungInt("preis.preistyp")!=preistyp) {
                controller.setDBEinstellung("preis.preistyp", preistyp);
            }
        }
        catch (Exception e) {
            
        }
    }
    
    public static void setPriceTypeFromButton(Controller controller, JRadioButton jrb) {
        // A selected button gives type 1; an unselected one gives 0.
        int pt=0;
        if(jrb.isSelected())
            pt=1;
        
        try {
            if(controller.getDBEinstellungInt("preis.preistyp")!=pt) {
                controller.setDBEinstellung("preis.preistyp", pt);
            }
        }
        catch (Exception e) {
            
        }        
    }
    
    public static int getPriceType(Controller controller) {
        return controller.getDBEinstellungInt("preis.preistyp");
    }
    
    public static void selectPriceTypeButton(Controller controller, JRadioButton jrbBrutto, JRadioButton jrbNetto) {
        int pt=controller.getDBEinstellungInt("preis.preistyp");
        // Any stored value other than 1, including 0, selects the netto button.
        if(pt==1)
            jrbBrutto.setSelected(true);
        else
            jrbNetto.setSelected(true);
    }
}
