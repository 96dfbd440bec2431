/*
 * Stand-in for the absent framework class tmtemplate.tmUtils.TmZeit: the time part of a stamp.
 */
package tmtemplate.tmUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TmZeit {

	public static String getGuiZeitAusTS(String format, String timestamp) {
		Date d = TmTimestamp.toDate(timestamp);
		return d == null ? "" : new SimpleDateFormat(format).format(d);
	}
}
