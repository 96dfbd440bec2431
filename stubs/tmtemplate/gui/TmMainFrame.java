/*
 * Stand-in for the absent framework class tmtemplate.gui.TmMainFrame: the main window's title,
 * its size and place (kept in the setting "mainframe.bounds", centered on the first start), its
 * icon, and the quick menu items of the "new" menu.
 */
package tmtemplate.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Taskbar;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import tmtemplate.Controller;

public class TmMainFrame {

	/** The program's name, shown in the title and the about box. */
	public static final String PROGRAMM_NAME = "LanviTro";

	static final String K_BOUNDS = "mainframe.bounds";

	/** "LanviTro V2.01.05": the name and the version the program gave the Controller. */
	public static String getProgrammTitel(Controller c) {
		String v = c.getProgVersion();
		return v == null || v.isEmpty() ? PROGRAMM_NAME : PROGRAMM_NAME + " " + v;
	}

	/**
	 * Gives c.getGui() its title, restores its size and place (or centers it at 1100x750, at most
	 * the screen), keeps them in the settings as they change, and makes closing end the program.
	 */
	public static void initStandard(Controller c) {
		JFrame f = c.getGui();
		if (f == null) {
			return;
		}
		f.setTitle(getProgrammTitel(c));
		f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		String[] w = c.getEinstellung(K_BOUNDS) == null ? new String[0] : c.getEinstellung(K_BOUNDS).split(",");
		Rectangle r = null;
		try {
			if (w.length >= 4) {
				r = new Rectangle(Integer.parseInt(w[0].trim()), Integer.parseInt(w[1].trim()), Integer.parseInt(w[2].trim()),
						Integer.parseInt(w[3].trim()));
			}
		} catch (NumberFormatException e) {
			r = null;
		}
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		if (r != null && r.width >= 200 && r.height >= 150 && screen.intersects(r)) {
			f.setBounds(r);
			if (w.length >= 5 && "max".equals(w[4].trim())) {
				f.setExtendedState(f.getExtendedState() | Frame.MAXIMIZED_BOTH);
			}
		} else {
			f.setSize(new Dimension(Math.min(1100, screen.width), Math.min(750, screen.height)));
			f.setLocationRelativeTo(null);
		}

		// Each move or resize is stored half a second after it ends, so that the file is not
		// written for every pixel; closing the window stores at once.
		Timer speichern = new Timer(500, e -> speichereBounds(c, f));
		speichern.setRepeats(false);
		f.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				speichern.restart();
			}

			@Override
			public void componentMoved(ComponentEvent e) {
				speichern.restart();
			}
		});
		f.addWindowStateListener(e -> speichern.restart());
		f.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				speichern.stop();
				speichereBounds(c, f);
			}
		});
	}

	private static void speichereBounds(Controller c, JFrame f) {
		if (!f.isShowing()) {
			return;
		}
		boolean max = (f.getExtendedState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH;
		// A maximized window keeps the size it had before, so that un-maximizing restores it.
		Rectangle r = max ? bisherige(c, f) : f.getBounds();
		String wert = r.x + "," + r.y + "," + r.width + "," + r.height + (max ? ",max" : "");
		if (!wert.equals(c.getEinstellung(K_BOUNDS))) {
			c.setEinstellung(K_BOUNDS, wert);
		}
	}

	private static Rectangle bisherige(Controller c, JFrame f) {
		String s = c.getEinstellung(K_BOUNDS);
		if (s != null) {
			String[] w = s.split(",");
			try {
				return new Rectangle(Integer.parseInt(w[0].trim()), Integer.parseInt(w[1].trim()), Integer.parseInt(w[2].trim()),
						Integer.parseInt(w[3].trim()));
			} catch (RuntimeException e) {
				// falls through to the current bounds
			}
		}
		return f.getBounds();
	}

	/**
	 * A menu item with text, the icon at the classpath path iconResource (none when it is missing),
	 * the accelerator and the action.
	 */
	public static JMenuItem createQuickMenuItem(Controller c, String text, String iconResource, KeyStroke accel, ActionListener a) {
		JMenuItem item = new JMenuItem(text);
		if (iconResource != null) {
			URL url = TmMainFrame.class.getResource(iconResource.startsWith("/") ? iconResource : "/" + iconResource);
			if (url != null) {
				item.setIcon(new ImageIcon(url));
			}
		}
		if (accel != null) {
			item.setAccelerator(accel);
		}
		if (a != null) {
			item.addActionListener(a);
		}
		return item;
	}

	/** The window's icon, and the task bar's or dock's where the system has one. */
	public static void setIcon(Image img, JFrame frame) {
		if (img == null) {
			return;
		}
		if (frame != null) {
			frame.setIconImage(img);
		}
		try {
			if (Taskbar.isTaskbarSupported() && Taskbar.getTaskbar().isSupported(Taskbar.Feature.ICON_IMAGE)) {
				Taskbar.getTaskbar().setIconImage(img);
			}
		} catch (RuntimeException e) {
			// no task bar icon on this system
		}
	}
}
