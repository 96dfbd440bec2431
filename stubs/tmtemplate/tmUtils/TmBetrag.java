/*
 * Stand-in for the absent framework class tmtemplate.tmUtils.TmBetrag: an immutable decimal amount.
 * The stored ("db") form is "1234.56" (a decimal comma is read too, as in "0,00"); the shown ("gui")
 * form is "1.234,56".
 */
package tmtemplate.tmUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import tmtemplate.Controller;

public class TmBetrag {

	private static final int SKALA = 10;

	private final BigDecimal wert;

	public TmBetrag() {
		this(BigDecimal.ZERO);
	}

	/** Whole units: new TmBetrag(1L) is 1. */
	public TmBetrag(long ganz) {
		this(BigDecimal.valueOf(ganz));
	}

	private TmBetrag(BigDecimal wert) {
		this.wert = wert;
	}

	public TmBetrag plus(TmBetrag b) {
		return new TmBetrag(wert.add(b.wert));
	}

	public TmBetrag minus(TmBetrag b) {
		return new TmBetrag(wert.subtract(b.wert));
	}

	public TmBetrag multiplizieren(TmBetrag b) {
		return new TmBetrag(wert.multiply(b.wert));
	}

	public TmBetrag multiplizieren(long n) {
		return new TmBetrag(wert.multiply(BigDecimal.valueOf(n)));
	}

	public TmBetrag dividieren(long n) {
		return dividieren(new TmBetrag(n));
	}

	public TmBetrag dividieren(TmBetrag b) {
		return new TmBetrag(wert.divide(b.wert, SKALA, RoundingMode.HALF_UP));
	}

	public boolean istGleich(TmBetrag b) {
		return wert.compareTo(b.wert) == 0;
	}

	public boolean istGroesse(TmBetrag b) {
		return wert.compareTo(b.wert) > 0;
	}

	/** The whole-number part, truncated. */
	public long getEuro() {
		return wert.longValue();
	}

	public String getTmbetragToDb() {
		return wert.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	public String getTmbetragToGui(Controller c) {
		DecimalFormat f = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.GERMANY));
		return f.format(wert.setScale(2, RoundingMode.HALF_UP));
	}

	@Override
	public String toString() {
		return getTmbetragToDb();
	}

	// ---------------------------------------------------------------- conversions

	public static String dbToGui(Controller c, String db) {
		return parseDbToTmbetrag_OhneException(db).getTmbetragToGui(c);
	}

	public static String guiToDb(Controller c, String gui) {
		return parseGuiToTmbetrag_OhneException(c, gui).getTmbetragToDb();
	}

	public static TmBetrag getDbToTmbetrag(String db) throws Exception {
		return new TmBetrag(new BigDecimal(db.trim().replace(',', '.')));
	}

	/** Reads "1.234,56", "1234,56" or "1234.56"; throws on anything else. */
	public static TmBetrag getGuiToTmbetrag(Controller c, String gui) throws Exception {
		String s = gui.trim();
		if (c != null) {
			s = s.replace(c.getWaehrungszeichen(), "").trim();
		}
		if (s.contains(",")) {
			s = s.replace(".", "").replace(',', '.');
		}
		return new TmBetrag(new BigDecimal(s));
	}

	public static TmBetrag parseGuiToTmbetrag_OhneException(Controller c, String gui) {
		try {
			return getGuiToTmbetrag(c, gui);
		} catch (Exception e) {
			return new TmBetrag();
		}
	}

	public static TmBetrag parseDbToTmbetrag_OhneException(String db) {
		try {
			return getDbToTmbetrag(db);
		} catch (Exception e) {
			return new TmBetrag();
		}
	}

	// ---------------------------------------------------------------- VAT

	/** net * (100 + rate) / 100 */
	public static TmBetrag getBrutto(TmBetrag ustSatz, TmBetrag netto) {
		return netto.multiplizieren(new TmBetrag(100L).plus(ustSatz)).dividieren(100L);
	}

	/** gross * 100 / (100 + rate) */
	public static TmBetrag getNetto(TmBetrag ustSatz, TmBetrag brutto) {
		return brutto.multiplizieren(100L).dividieren(new TmBetrag(100L).plus(ustSatz));
	}

	/** gross - net */
	public static TmBetrag getUst(TmBetrag netto, TmBetrag brutto) {
		return brutto.minus(netto);
	}
}
