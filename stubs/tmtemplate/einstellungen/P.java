/*
 * Stand-in for the absent framework class tmtemplate.einstellungen.P: the settings tab. The
 * subclass builds the tree in createNodes; selecting a node shows its panel on the right. Its
 * menu lists every panel; an item asks the main window to show the settings tab at that node.
 */
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmUtils;

public abstract class P extends JPanel {

	private static final long serialVersionUID = 1L;

	public static String K_NAME = "";

	protected Controller controller;
	protected MyTreeNode topTreeNode;

	private final InterfaceOpenEinstellungenTab opener;
	private final List<MyTreeNode> panelKnoten = new ArrayList<MyTreeNode>();
	private final JPanel karten = new JPanel(new CardLayout());
	private final JTree tree;

	public P(Controller c, InterfaceOpenEinstellungenTab opener, List listePanel) {
		super(new BorderLayout());
		this.controller = c;
		this.opener = opener;
		K_NAME = c.s("einstellungen");
		tree = new JTree(createNodes());
		tree.setCellRenderer(new DefaultTreeCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean exp, boolean leaf, int row, boolean focus) {
				super.getTreeCellRendererComponent(t, value, sel, exp, leaf, row, focus);
				InterfaceEinstellungenPanel p = value instanceof MyTreeNode ? ((MyTreeNode) value).panel : null;
				if (p != null && p.getJtreeIcon() != null) {
					setIcon(TmUtils.image(p.getJtreeIcon()));
				}
				return this;
			}
		});
		for (int i = 0; i < tree.getRowCount(); i++) {
			tree.expandRow(i);
		}
		tree.addTreeSelectionListener(e -> {
			Object node = tree.getLastSelectedPathComponent();
			if (node instanceof MyTreeNode && ((MyTreeNode) node).panel != null) {
				((CardLayout) karten.getLayout()).show(karten, String.valueOf(panelKnoten.indexOf(node)));
			}
		});
		JScrollPane links = new JScrollPane(tree);
		links.setMinimumSize(new Dimension(200, 100));
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, links, karten);
		split.setDividerLocation(260);
		add(split, BorderLayout.CENTER);
		if (!panelKnoten.isEmpty()) {
			selectInJTree1(0);
		}
	}

	/** Builds the tree with the addEinstellungenPanelGroup calls and returns its root. */
	protected abstract DefaultMutableTreeNode createNodes();

	/** A group node under parent. */
	protected MyTreeNode addEinstellungenPanelGroup(MyTreeNode parent, String title) {
		MyTreeNode node = new MyTreeNode(title);
		parent.add(node);
		return node;
	}

	/** A node under parent that shows the panel. */
	protected MyTreeNode addEinstellungenPanelGroup(MyTreeNode parent, InterfaceEinstellungenPanel panel) {
		MyTreeNode node = new MyTreeNode(panel.getJtreeName(), panel);
		parent.add(node);
		karten.add(panel.getPanel(), String.valueOf(panelKnoten.size()));
		panelKnoten.add(node);
		return node;
	}

	/** The settings menu: per group a submenu with its panels. */
	public JMenu getMenu() {
		JMenu menu = new JMenu(controller.s("einstellungen"));
		for (int i = 0; i < topTreeNode.getChildCount(); i++) {
			DefaultMutableTreeNode gruppe = (DefaultMutableTreeNode) topTreeNode.getChildAt(i);
			JMenu sub = new JMenu(String.valueOf(gruppe.getUserObject()));
			for (int k = 0; k < gruppe.getChildCount(); k++) {
				MyTreeNode node = (MyTreeNode) gruppe.getChildAt(k);
				int index = panelKnoten.indexOf(node);
				JMenuItem item = new JMenuItem(String.valueOf(node.getUserObject()));
				item.addActionListener(e -> opener.showEinstellungenTab(index));
				sub.add(item);
			}
			menu.add(sub);
		}
		return menu;
	}

	/** Selects the index-th panel node and shows its panel. */
	public void selectInJTree1(int index) {
		TreePath path = new TreePath(panelKnoten.get(index).getPath());
		tree.setSelectionPath(path);
		tree.scrollPathToVisible(path);
	}
}
