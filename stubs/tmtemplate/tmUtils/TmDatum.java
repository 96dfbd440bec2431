/*
 * Stand-in for the absent framework class tmtemplate.tmUtils.TmDatum: dates. The stored ("db")
 * form is "yyyy-MM-dd"; the shown ("gui") form follows Controller.getFormatDatum(). Month indices
 * are 0-based, as the month combos of TmUtils.fillComboMitMonaten; weekdays run 1 = Monday to
 * 7 = Sunday.
 */
package tmtemplate.tmUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tmtemplate.Controller;

public class TmDatum {

	static final String DB = "yyyy-MM-dd";

	static Date parse(String pattern, String s) {
		if (s == null || s.trim().isEmpty()) {
			return null;
		}
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setLenient(false);
		try {
			return f.parse(s.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	private static String format(String pattern, Date d) {
		return d == null ? "" : new SimpleDateFormat(pattern, Locale.GERMANY).format(d);
	}

	private static Calendar cal(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c;
	}

	public static Date getDatum_Plus(Date d, int calendarField, int amount) {
		Calendar c = cal(d);
		c.add(calendarField, amount);
		return c.getTime();
	}

	/** Today at 00:00. */
	public static Date getCurDatum() {
		Calendar c = cal(new Date());
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	public static String getCurDatum(Controller c) {
		return dateToGui(c, new Date());
	}

	public static String getCurDatumToDb() {
		return dateToDb(new Date());
	}

	public static String dateToDb(Date d) {
		return format(DB, d);
	}

	public static Date dbToDate(String db) {
		return parse(DB, db);
	}

	public static String dbToGui(Controller c, String db) {
		return dateToGui(c, dbToDate(db));
	}

	public static String dateToGui(Controller c, Date d) {
		return format(c.getFormatDatum(), d);
	}

	/** null when the text is empty or no date. */
	public static String guiToDb(Controller c, String gui) {
		Date d = parse(c.getFormatDatum(), gui);
		return d == null ? null : dateToDb(d);
	}

	public static String guiToDb_onheNull(Controller c, String gui) {
		String db = guiToDb(c, gui);
		return db == null ? "" : db;
	}

	public static String getGuiDatumAusTS(Controller c, String timestamp) {
		return dateToGui(c, TmTimestamp.toDate(timestamp));
	}

	/** The date of the fields, the month as a 0-based index; null when they form no date. */
	public static Date getDateFrom_String(String dd, String mm, String yyyy, String hh, String min) {
		try {
			Calendar c = Calendar.getInstance();
			c.setLenient(false);
			c.clear();
			c.set(Integer.parseInt(yyyy.trim()), Integer.parseInt(mm.trim()), Integer.parseInt(dd.trim()),
					Integer.parseInt(hh.trim()), Integer.parseInt(min.trim()));
			return c.getTime();
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static String getdd_ausDate(Date d) {
		return format("dd", d);
	}

	public static String getYYYY_ausDate(Date d) {
		return format("yyyy", d);
	}

	public static String getHH_ausDate(Date d) {
		return format("HH", d);
	}

	/** Minutes without leading zero. */
	public static String getMIN_ausDate(Date d) {
		return String.valueOf(cal(d).get(Calendar.MINUTE));
	}

	public static int getMM_int_ausDate(Date d) {
		return cal(d).get(Calendar.MONTH);
	}

	public static int getDD_int_ausDate(Date d) {
		return cal(d).get(Calendar.DAY_OF_MONTH);
	}

	/** 1 = Monday ... 7 = Sunday. */
	public static int getWochentag_int_ausDate(Date d) {
		int w = cal(d).get(Calendar.DAY_OF_WEEK);
		return w == Calendar.SUNDAY ? 7 : w - 1;
	}

	public static String getWochentagKurz_ausDate(Controller c, Date d) {
		return format("EE", d);
	}

	public static String getKw(Controller c, Date d) {
		Calendar k = Calendar.getInstance(Locale.GERMANY);
		k.setTime(d);
		return "KW " + k.get(Calendar.WEEK_OF_YEAR);
	}

	public static String getMonat_Jahr_ausDate(Controller c, Date d) {
		return format("MMMM yyyy", d);
	}

	public static String toDatumAusgeschrieben(Controller c, Date d) {
		return format("EEEE, d. MMMM yyyy", d);
	}
}
