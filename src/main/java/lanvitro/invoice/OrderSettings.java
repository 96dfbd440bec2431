/*
 * Keeps the print layout options for orders as string entries in the controller's settings, one
 * key per option under the "bestellung." prefix: column and sum labels, column visibility flags,
 * column widths, greetings, the slip title and envelope margins. Setters write through
 * setEinstellung; getters read with getEinstellung and fall back to a built-in default when it
 * returns null, so an option keeps its default until first stored. deleteSettings removes the
 * entries directly from the data layer's settings store. countVisibleHeaders and getRemainingWidth
 * combine several flags and widths for the column layout.
 */
package lanvitro.invoice;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmUtils;

public class OrderSettings
{
  /**
   * Every read and write in this class goes through this controller and the class holds no other
   * state, so two instances over one controller see the same values.
   */
  private Controller controller;

  public OrderSettings(Controller controller)
  {
    this.controller = controller;
  }

  /**
   * Covers every key that the accessors below read or write, so any of them goes back to its
   * default once the controller returns null for that key; each deletion goes to
   * getData().getEinstellungen() rather than through setEinstellung.
   */
  public void deleteSettings() {
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.abstand.umschlag.oben");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.abstand.umschlag.links");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.abstand.umschlag.unten");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.breite.beschreibung");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.breite.faktor");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.breite.einheit");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.breite.preis");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.breite.ustsatz");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.breite.ust");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.breite.betrag");

    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.sum.netto");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.sum.ust");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.sum.brutto");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.salutation.herr");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.salutation.frau");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.salutation.rest");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.scheinbez");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.header.einheit.show");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.header.preis.show");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.header.ustsatz.show");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.header.ust.show");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.header.betrag.show");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.header.sumNetto.show");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.header.sumUst.show");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.header.sumBrutto.show");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.beschreibung");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.faktor");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.einheit");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.preis");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.ustsatz");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.ust");
    this.controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.betrag");
  }

  /**
   * Only the five optional item columns are counted; the quantity column and the three sum flags
   * are left out. With nothing stored, unit, price and amount read as shown and both VAT columns
   * as hidden, so the result is 3; it ranges from 0 to 5 and tests the same five flags as
   * getRemainingWidth.
   */
  public int countVisibleHeaders()
  {
    int result = 0;
    if (isUnitHeaderShown()) ++result;
    if (isPriceHeaderShown()) ++result;
    if (isVatRateHeaderShown()) ++result;
    if (isVatHeaderShown()) ++result;
    if (isAmountHeaderShown()) ++result;
    return result;
  }

  /**
   * Label setters store the text unchanged; because the getters fall back only on null, an empty
   * string stored here comes back as an empty label rather than the default.
   */
  public void setDescriptionLabel(String label)
  {
    this.controller.setEinstellung("bestellung.rp.bez.beschreibung", label);
  }

  public void setQuantityLabel(String label)
  {
    this.controller.setEinstellung("bestellung.rp.bez.faktor", label);
  }

  public void setUnitLabel(String label)
  {
    this.controller.setEinstellung("bestellung.rp.bez.einheit", label);
  }

  public void setPriceLabel(String label)
  {
    this.controller.setEinstellung("bestellung.rp.bez.preis", label);
  }

  public void setVatRateLabel(String label)
  {
    this.controller.setEinstellung("bestellung.rp.bez.ustsatz", label);
  }

  public void setVatLabel(String label)
  {
    this.controller.setEinstellung("bestellung.rp.bez.ust", label);
  }

  public void setAmountLabel(String label)
  {
    this.controller.setEinstellung("bestellung.rp.bez.betrag", label);
  }

  /**
   * Flags are written as "1" or "0", and every visibility getter tests for "1" exactly, so any
   * other stored text, such as "true", reads as hidden.
   */
  public void setUnitHeaderShown(boolean b)
  {
    if (b)
      this.controller.setEinstellung("bestellung.rp.header.einheit.show", "1");
    else
      this.controller.setEinstellung("bestellung.rp.header.einheit.show", "0");
  }

  public void setPriceHeaderShown(boolean b)
  {
    if (b)
      this.controller.setEinstellung("bestellung.rp.header.preis.show", "1");
    else
      this.controller.setEinstellung("bestellung.rp.header.preis.show", "0");
  }

  public void setVatRateHeaderShown(boolean b)
  {
    if (b)
      this.controller.setEinstellung("bestellung.rp.header.ustsatz.show", "1");
    else
      this.controller.setEinstellung("bestellung.rp.header.ustsatz.show", "0");
  }

  public void setVatHeaderShown(boolean b)
  {
    if (b)
      this.controller.setEinstellung("bestellung.rp.header.ust.show", "1");
    else
      this.controller.setEinstellung("bestellung.rp.header.ust.show", "0");
  }

  public void setAmountHeaderShown(boolean b)
  {
    if (b)
      this.controller.setEinstellung("bestellung.rp.header.betrag.show", "1");
    else
      this.controller.setEinstellung("bestellung.rp.header.betrag.show", "0");
  }

  public void setNetSumHeaderShown(boolean b)
  {
    if (b)
      this.controller.setEinstellung("bestellung.rp.header.sumNetto.show", "1");
    else
      this.controller.setEinstellung("bestellung.rp.header.sumNetto.show", "0");
  }

  public void setVatSumHeaderShown(boolean b)
  {
    if (b)
      this.controller.setEinstellung("bestellung.rp.header.sumUst.show", "1");
    else
      this.controller.setEinstellung("bestellung.rp.header.sumUst.show", "0");
  }

  public void setGrossSumHeaderShown(boolean b)
  {
    if (b)
      this.controller.setEinstellung("bestellung.rp.header.sumBrutto.show", "1");
    else {
      this.controller.setEinstellung("bestellung.rp.header.sumBrutto.show", "0");
    }
  }

  /**
   * A missing entry means shown; the price, amount and all three sum flags use the same
   * null-means-shown rule.
   */
  public boolean isUnitHeaderShown() {
    String result = this.controller.getEinstellung("bestellung.rp.header.einheit.show");
    return (result == null) || (result.equals("1"));
  }

  public boolean isPriceHeaderShown()
  {
    String result = this.controller.getEinstellung("bestellung.rp.header.preis.show");
    return (result == null) || (result.equals("1"));
  }

  /**
   * Unlike the unit, price and amount flags, a missing entry means hidden, so this column appears
   * only once "1" is stored.
   */
  public boolean isVatRateHeaderShown()
  {
    String result = this.controller.getEinstellung("bestellung.rp.header.ustsatz.show");
    return (result != null) && (result.equals("1"));
  }

  /**
   * Same null-means-hidden rule as the VAT rate flag above.
   */
  public boolean isVatHeaderShown()
  {
    String result = this.controller.getEinstellung("bestellung.rp.header.ust.show");
    return (result != null) && (result.equals("1"));
  }

  public boolean isAmountHeaderShown()
  {
    String result = this.controller.getEinstellung("bestellung.rp.header.betrag.show");
    return (result == null) || (result.equals("1"));
  }

  public boolean isNetSumHeaderShown()
  {
    String result = this.controller.getEinstellung("bestellung.rp.header.sumNetto.show");
    return (result == null) || (result.equals("1"));
  }

  public boolean isVatSumHeaderShown()
  {
    String result = this.controller.getEinstellung("bestellung.rp.header.sumUst.show");
    return (result == null) || (result.equals("1"));
  }

  public boolean isGrossSumHeaderShown()
  {
    String result = this.controller.getEinstellung("bestellung.rp.header.sumBrutto.show");
    return (result == null) || (result.equals("1"));
  }

  /**
   * Returns the stored label when present, else the value of s for "beschreibung"; the other
   * column label getters repeat this with their own keys, for example "menge" for the quantity
   * column.
   */
  public String getDescriptionLabel()
  {
    String result = this.controller.getEinstellung("bestellung.rp.bez.beschreibung");
    if (result != null) return result;
    return this.controller.s("beschreibung"); }

  public String getQuantityLabel()
  {
    String result = this.controller.getEinstellung("bestellung.rp.bez.faktor");
    if (result != null) return result;
    return this.controller.s("menge");
  }

  public String getUnitLabel() {
    String result = this.controller.getEinstellung("bestellung.rp.bez.einheit");
    if (result != null) return result;
    return this.controller.s("einheit"); }

  public String getPriceLabel()
  {
    String result = this.controller.getEinstellung("bestellung.rp.bez.preis");
    if (result != null) return result;
    return this.controller.s("preis");
  }

  public String getVatRateLabel() {
    String result = this.controller.getEinstellung("bestellung.rp.bez.ustsatz");
    if (result != null) return result;
    return this.controller.s("umsatzsteuersatz");
  }

  public String getVatLabel() {
    String result = this.controller.getEinstellung("bestellung.rp.bez.ust");
    if (result != null) return result;
    return this.controller.s("umsatzsteuer"); }

  public String getAmountLabel()
  {
    String result = this.controller.getEinstellung("bestellung.rp.bez.betrag");
    if (result != null) return result;
    return this.controller.s("betrag");
  }

  /**
   * Any stored non-null text, even an empty one, replaces the title that getSlipLabel would
   * otherwise build.
   */
  public void setSlipLabel(String label) {
    this.controller.setEinstellung("bestellung.scheinbez", label);
  }

  /**
   * When nothing is stored, the value of s for "rechnung" is upper-cased with the default locale;
   * text that already holds a space is returned unchanged, while a single word is spread out, so
   * "ABC" becomes "A B C " with a trailing space.
   */
  public String getSlipLabel()
  {
    String result = this.controller.getEinstellung("bestellung.scheinbez");
    if (result != null) return result;
    result = "";

    var help = this.controller.s("rechnung").toUpperCase();
    if (help.contains(" ")) return help;

    // Default title: the upper-case word with a space after each letter
    for (int n = 0; n < help.length(); ++n) {
      // An empty word skips the loop and returns the empty result set above; each pass appends one
      // character and one space, so the output is twice the input length.
      result = result + help.substring(n, n + 1) + " ";
    }

    return result;
  }

  public void setMaleGreeting(String label) {
    this.controller.setEinstellung("bestellung.salutation.herr", label);
  }

  /**
   * The default is the value of s for "sehr_geehrter_herr" followed by a space and the literal
   * !customer8!; the female greeting is built the same way, while the neutral greeting below has
   * no such suffix.
   */
  public String getMaleGreeting()
  {
    String result = this.controller.getEinstellung("bestellung.salutation.herr");
    if (result != null) return result;
    return this.controller.s("sehr_geehrter_herr") + " !customer8!";
  }

  public void setFemaleGreeting(String label)
  {
    this.controller.setEinstellung("bestellung.salutation.frau", label);
  }

  public String getFemaleGreeting() {
    String result = this.controller.getEinstellung("bestellung.salutation.frau");
    if (result != null) return result;
    return this.controller.s("sehr_geehrte_frau") + " !customer8!";
  }

  public void setNeutralGreeting(String label)
  {
    this.controller.setEinstellung("bestellung.salutation.rest", label);
  }

  public String getNeutralGreeting() {
    String result = this.controller.getEinstellung("bestellung.salutation.rest");
    if (result != null) return result;
    return this.controller.s("sehr_geehrte_damen_und_herren");
  }

  public void setNetSumLabel(String label) {
    this.controller.setEinstellung("bestellung.rp.bez.sum.netto", label);
  }

  public String getNetSumLabel() {
    String result = this.controller.getEinstellung("bestellung.rp.bez.sum.netto");
    if (result != null) return result;
    return this.controller.s("netto");
  }

  public void setVatSumLabel(String label) {
    this.controller.setEinstellung("bestellung.rp.bez.sum.ust", label);
  }

  /**
   * Falls back to the same s key, "umsatzsteuer", as the VAT column label, so both read alike
   * until one of them is stored; the net and gross sums use "netto" and "summe".
   */
  public String getVatSumLabel() {
    String result = this.controller.getEinstellung("bestellung.rp.bez.sum.ust");
    if (result != null) return result;
    return this.controller.s("umsatzsteuer");
  }

  public void setGrossSumLabel(String label) {
    this.controller.setEinstellung("bestellung.rp.bez.sum.brutto", label);
  }

  public String getGrossSumLabel() {
    String result = this.controller.getEinstellung("bestellung.rp.bez.sum.brutto");
    if (result != null) return result;
    return this.controller.s("summe");
  }

  // Width left over from 100 after the quantity column and all visible columns
  public int getRemainingWidth()
  {
    // Subtracts only the widths of visible columns. With nothing stored: 100 - 15 quantity - 15
    // unit - 15 price - 15 amount = 40, the VAT columns being hidden. The result is not clamped,
    // so stored widths summing above 100 give a negative value.
    int result = 100 - getFactorWidth();
    if (isUnitHeaderShown()) result -= getUnitWidth();
    if (isPriceHeaderShown()) result -= getPriceWidth();
    if (isVatRateHeaderShown()) result -= getVatRateWidth();
    if (isVatHeaderShown()) result -= getVatWidth();
    if (isAmountHeaderShown()) result -= getAmountWidth();
    return result;
  }

  /**
   * Handed to setEinstellung as an int; the getter reads it back as a string and parses it with
   * TmUtils.pars.
   */
  public void setFactorWidth(int breite)
  {
    this.controller.setEinstellung("bestellung.rp.breite.faktor", breite);
  }

  /**
   * 15 is returned when no entry exists and is also the second argument given to TmUtils.pars for
   * a stored one; the unit, price, VAT rate, VAT and amount width getters use 15 the same way.
   */
  public int getFactorWidth() {
    String result = this.controller.getEinstellung("bestellung.rp.breite.faktor");
    if (result != null) return TmUtils.pars(result, 15);
    return 15;
  }

  public void setUnitWidth(int breite)
  {
    this.controller.setEinstellung("bestellung.rp.breite.einheit", breite);
  }

  public int getUnitWidth() {
    String result = this.controller.getEinstellung("bestellung.rp.breite.einheit");
    if (result != null) return TmUtils.pars(result, 15);
    return 15;
  }

  public void setPriceWidth(int breite) {
    this.controller.setEinstellung("bestellung.rp.breite.preis", breite);
  }

  public int getPriceWidth() {
    String result = this.controller.getEinstellung("bestellung.rp.breite.preis");
    if (result != null) return TmUtils.pars(result, 15);
    return 15;
  }

  public void setVatRateWidth(int breite) {
    this.controller.setEinstellung("bestellung.rp.breite.ustsatz", breite);
  }

  public int getVatRateWidth() {
    String result = this.controller.getEinstellung("bestellung.rp.breite.ustsatz");
    if (result != null) return TmUtils.pars(result, 15);
    return 15;
  }

  public void setVatWidth(int breite) {
    this.controller.setEinstellung("bestellung.rp.breite.ust", breite);
  }

  public int getVatWidth() {
    String result = this.controller.getEinstellung("bestellung.rp.breite.ust");
    if (result != null) return TmUtils.pars(result, 15);
    return 15;
  }

  public void setAmountWidth(int breite) {
    this.controller.setEinstellung("bestellung.rp.breite.betrag", breite);
  }

  public int getAmountWidth() {
    String result = this.controller.getEinstellung("bestellung.rp.breite.betrag");
    if (result != null) return TmUtils.pars(result, 15);
    return 15;
  }

  public void setTopMargin(int abstand) {
    this.controller.setEinstellung("bestellung.abstand.umschlag.oben", abstand);
  }

  /**
   * Envelope margins follow the width pattern with their own values: 65 for top and bottom, 25 for
   * left, each also passed to TmUtils.pars alongside a stored entry.
   */
  public int getTopMargin() {
    String result = this.controller.getEinstellung("bestellung.abstand.umschlag.oben");
    if (result != null) return TmUtils.pars(result, 65);
    return 65;
  }

  public void setLeftMargin(int abstand) {
    this.controller.setEinstellung("bestellung.abstand.umschlag.links", abstand);
  }

  public int getLeftMargin() {
    String result = this.controller.getEinstellung("bestellung.abstand.umschlag.links");
    if (result != null) return TmUtils.pars(result, 25);
    return 25;
  }

  public void setBottomMargin(int abstand) {
    this.controller.setEinstellung("bestellung.abstand.umschlag.unten", abstand);
  }

  public int getBottomMargin() {
    String result = this.controller.getEinstellung("bestellung.abstand.umschlag.unten");
    if (result != null) return TmUtils.pars(result, 65);
    return 65;
  }
}
