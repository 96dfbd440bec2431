/*
 * Stand-in for the absent framework class tmtemplate.tmUtils.TmTimestamp: creation and change
 * stamps, "yyyy-MM-dd HH:mm:ss.SSS", sortable and distinct per call.
 */
package tmtemplate.tmUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TmTimestamp {

	static final String FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

	private static long letzter;

	public static synchronized String getCurTimeStamp() {
		letzter = Math.max(System.currentTimeMillis(), letzter + 1);
		return new SimpleDateFormat(FORMAT).format(new Date(letzter));
	}

	public static Date getDateFromTimeStamp(String ts, String pattern) {
		return TmDatum.parse(pattern, ts);
	}

	static Date toDate(String ts) {
		return TmDatum.parse(FORMAT, ts);
	}
}
