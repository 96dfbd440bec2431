/*
 * Stand-in for the absent framework class tmtemplate.tmUtils.TmTextEdit: the cut/copy/paste context
 * menu of text fields, and read-only display fields.
 */
package tmtemplate.tmUtils;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import tmtemplate.Controller;

public class TmTextEdit {

	public static void addKontextmenu(Controller c, JTextComponent comp) {
		JPopupMenu menu = new JPopupMenu();
		JMenuItem cut = new JMenuItem(c.s("ausschneiden"));
		cut.addActionListener(e -> comp.cut());
		JMenuItem copy = new JMenuItem(c.s("kopieren"));
		copy.addActionListener(e -> comp.copy());
		JMenuItem paste = new JMenuItem(c.s("einfuegen"));
		paste.addActionListener(e -> comp.paste());
		menu.add(cut);
		menu.add(copy);
		menu.add(paste);
		comp.setComponentPopupMenu(menu);
	}

	public static void setEnabled(JTextField f, boolean editable) {
		f.setEditable(editable);
	}
}
