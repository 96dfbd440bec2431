/*
 * Stand-in for the absent framework class tmtemplate.vorlagen.TmXhtml: the look of the program's
 * HTML previews (Flying Saucer XHTMLPanel): white paper, smoothed text, no links or hover effects.
 */
package tmtemplate.vorlagen;

import java.awt.Color;

import org.xhtmlrenderer.simple.XHTMLPanel;
import org.xhtmlrenderer.swing.FSMouseListener;

public class TmXhtml {

	/** White background, antialiased text at every size, and no mouse reactions. Safe to repeat. */
	public static void setStyle(XHTMLPanel p) {
		if (p == null) {
			return;
		}
		p.setBackground(Color.WHITE);
		p.setOpaque(true);
		p.setInteractive(false);
		if (p.getSharedContext() != null && p.getSharedContext().getTextRenderer() != null) {
			p.getSharedContext().getTextRenderer().setSmoothingThreshold(0);
		}
		for (Object l : p.getMouseTrackingListeners().toArray()) {
			p.removeMouseTrackingListener((FSMouseListener) l);
		}
	}
}
