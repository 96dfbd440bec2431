/*
 * Stand-in for the absent framework class tmtemplate.startfenster.StartFenster: the splash window
 * shown while the program starts: the start picture with the version below it, without a frame,
 * centered on the screen. The constructor shows it; hideStartFenster closes it.
 */
package tmtemplate.startfenster;

import java.awt.BorderLayout;
import java.awt.Color;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import tmtemplate.tmUtils.TmLog;

public class StartFenster {

	private final JWindow fenster = new JWindow();

	public StartFenster(String version, ImagePanel bild) {
		aufEdt(() -> {
			JPanel inhalt = new JPanel(new BorderLayout());
			inhalt.setBackground(Color.WHITE);
			inhalt.setBorder(BorderFactory.createLineBorder(Color.GRAY));
			if (bild != null) {
				bild.setBackground(Color.WHITE);
				inhalt.add(bild, BorderLayout.CENTER);
			}
			JLabel v = new JLabel(version == null ? "" : version, SwingConstants.RIGHT);
			v.setBorder(BorderFactory.createEmptyBorder(3, 8, 4, 8));
			v.setForeground(Color.DARK_GRAY);
			inhalt.add(v, BorderLayout.SOUTH);
			fenster.setContentPane(inhalt);
			fenster.pack();
			fenster.setLocationRelativeTo(null);
			fenster.setVisible(true);
			// paint at once: the start goes on in this thread or keeps the event thread busy
			inhalt.paintImmediately(inhalt.getBounds());
		});
	}

	public void hideStartFenster() {
		aufEdt(() -> {
			fenster.setVisible(false);
			fenster.dispose();
		});
	}

	private static void aufEdt(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			TmLog.log(e.getCause().toString());
		}
	}
}
