/*
 * Stand-in for the absent framework class tmtemplate.einstellungen.MyTreeNode: a node of the
 * settings tree, a group or one settings panel.
 */
package tmtemplate.einstellungen;

import javax.swing.tree.DefaultMutableTreeNode;

public class MyTreeNode extends DefaultMutableTreeNode {

	private static final long serialVersionUID = 1L;

	final InterfaceEinstellungenPanel panel;

	public MyTreeNode(String title) {
		this(title, null);
	}

	MyTreeNode(String title, InterfaceEinstellungenPanel panel) {
		super(title);
		this.panel = panel;
	}
}
