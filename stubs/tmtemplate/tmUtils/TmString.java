/*
 * Stand-in for the absent framework class tmtemplate.tmUtils.TmString: a pair of strings.
 */
package tmtemplate.tmUtils;

public class TmString {

	private final String s1;
	private final String s2;

	public TmString(String s1, String s2) {
		this.s1 = s1;
		this.s2 = s2;
	}

	public String getString1() {
		return s1;
	}

	public String getString2() {
		return s2;
	}
}
