/*
 * Stand-in for the absent framework class tmtemplate.tmUtils.TmDatum_Rechner: date arithmetic.
 */
package tmtemplate.tmUtils;

import java.util.Date;

public class TmDatum_Rechner {

	public static Date getDatum_Plus(Date d, int calendarField, int amount) {
		return TmDatum.getDatum_Plus(d, calendarField, amount);
	}
}
