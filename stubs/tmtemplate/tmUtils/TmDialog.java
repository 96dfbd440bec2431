/*
 * Stand-in for the absent framework class tmtemplate.tmUtils.TmDialog: dialog placement and ESC.
 */
package tmtemplate.tmUtils;

import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class TmDialog {

	public static void setDialogPosition(JDialog d) {
		d.setLocationRelativeTo(d.getOwner());
	}

	/** ESC hides the dialog. */
	public static void setEscListener(JDialog d) {
		d.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
		d.getRootPane().getActionMap().put("esc", new AbstractAction() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				d.setVisible(false);
			}
		});
	}
}
