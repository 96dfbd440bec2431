/*
 * Stand-in for the absent framework class tmtemplate.gui.menues.MenuProgram: the last menu of the
 * menu bar: one item per tab of the main window, which selects it, and the about box with the
 * program's name and version.
 */
package tmtemplate.gui.menues;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.gui.TmMainFrame;

public class MenuProgram {

	/** The menu; its tab items are made anew each time it opens, so tabs added later are there too. */
	public static JMenu getMenu(Controller c, JTabbedPane tabs) {
		JMenu menu = new JMenu(c.s("hilfe"));
		fuellen(c, menu, tabs);
		menu.addMenuListener(new MenuListener() {
			@Override
			public void menuSelected(MenuEvent e) {
				fuellen(c, menu, tabs);
			}

			@Override
			public void menuDeselected(MenuEvent e) {
			}

			@Override
			public void menuCanceled(MenuEvent e) {
			}
		});
		return menu;
	}

	private static void fuellen(Controller c, JMenu menu, JTabbedPane tabs) {
		menu.removeAll();
		if (tabs != null) {
			for (int i = 0; i < tabs.getTabCount(); i++) {
				int index = i;
				JMenuItem item = new JMenuItem(tabs.getTitleAt(i), tabs.getIconAt(i));
				item.addActionListener(e -> {
					if (index < tabs.getTabCount()) {
						tabs.setSelectedIndex(index);
					}
				});
				menu.add(item);
			}
			if (tabs.getTabCount() > 0) {
				menu.addSeparator();
			}
		}
		JMenuItem ueber = new JMenuItem(c.s("ueber") + " " + TmMainFrame.PROGRAMM_NAME);
		ueber.addActionListener(e -> JOptionPane.showMessageDialog(c.getGui(), getUeberText(c), c.s("ueber"), JOptionPane.INFORMATION_MESSAGE));
		menu.add(ueber);
	}

	/** The about box's text: name and version, the data folder and the Java version. */
	public static String getUeberText(Controller c) {
		return TmMainFrame.getProgrammTitel(c) + "\n\n" + c.s("datenverzeichnis") + ": " + TmTemplate.DATA_PFAD + "\nJava "
				+ System.getProperty("java.version");
	}
}
