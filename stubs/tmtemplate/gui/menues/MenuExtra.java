/*
 * Stand-in for the absent framework class tmtemplate.gui.menues.MenuExtra: the screenshot item of
 * the extras menu, which saves a PNG picture of the main window.
 */
package tmtemplate.gui.menues;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import tmtemplate.Controller;

public class MenuExtra {

	static final String K_VERZ = "verz.screenshot";

	/**
	 * The item that paints the main window (menu bar and content) into a picture, once the menu
	 * has closed, and saves it as PNG where the user says.
	 */
	public static JMenuItem getMenuScreenshot(Controller c) {
		JMenuItem item = new JMenuItem(c.s("screenshot"));
		item.addActionListener(e -> SwingUtilities.invokeLater(() -> {
			BufferedImage bild = getBild(c.getGui());
			if (bild == null) {
				return;
			}
			String verz = c.getEinstellung(K_VERZ);
			File start = verz == null || !new File(verz).isDirectory() ? new File(System.getProperty("user.home")) : new File(verz);
			JFileChooser fc = new JFileChooser(start);
			fc.setFileFilter(new FileNameExtensionFilter("PNG", "png"));
			fc.setSelectedFile(new File(start, "screenshot_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()) + ".png"));
			if (fc.showSaveDialog(c.getGui()) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			File f = fc.getSelectedFile();
			if (!f.getName().toLowerCase().endsWith(".png")) {
				f = new File(f.getPath() + ".png");
			}
			if (f.getParent() != null) {
				c.setEinstellung(K_VERZ, f.getParent());
			}
			try {
				ImageIO.write(bild, "png", f);
			} catch (IOException ex) {
				c.showFehler(ex);
			}
		}));
		return item;
	}

	/** The window's inside (without the system's frame) as a picture; null for no window. */
	public static BufferedImage getBild(JFrame f) {
		if (f == null) {
			return null;
		}
		JRootPane root = f.getRootPane();
		int w = Math.max(1, root.getWidth());
		int h = Math.max(1, root.getHeight());
		BufferedImage bild = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bild.createGraphics();
		try {
			root.paint(g);
		} finally {
			g.dispose();
		}
		return bild;
	}
}
