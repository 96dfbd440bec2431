/*
 * Stand-in for the absent framework class tmtemplate.tmUtils.TmTextArea: Tab leaves a text area
 * instead of inserting a tab character.
 */
package tmtemplate.tmUtils;

import javax.swing.JTextArea;

public class TmTextArea {

	public static void turnOffTabs(JTextArea area) {
		area.setFocusTraversalKeys(java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
		area.setFocusTraversalKeys(java.awt.KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
	}
}
