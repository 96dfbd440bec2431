/*
 * Stand-in for the absent framework class tmtemplate.tmUtils.TmLog: a log line on the console.
 */
package tmtemplate.tmUtils;

public class TmLog {

	public static void log(String msg) {
		System.err.println(msg);
	}
}
