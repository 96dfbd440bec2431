/*
 * Stand-in for the absent framework class tmtemplate.tmUtils.TmZahl: whole numbers as shown.
 */
package tmtemplate.tmUtils;

import java.text.NumberFormat;
import java.util.Locale;

import tmtemplate.Controller;

public class TmZahl {

	public static String getZahlToString(Controller c, int n) {
		return NumberFormat.getIntegerInstance(Locale.GERMANY).format(n);
	}
}
