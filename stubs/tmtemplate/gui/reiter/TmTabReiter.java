/*
 * Stand-in for the absent framework class tmtemplate.gui.reiter.TmTabReiter: the edit tabs of a
 * tab host (InterfaceOpenReiter). Tabs 0..offset-1 are the host's own; edit panel i of the host's
 * list sits at tab i+offset. Each edit tab has a close button, and Ctrl+W or ESC inside it closes
 * it too, after asking whether to save unsaved changes.
 */
package tmtemplate.gui.reiter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

public class TmTabReiter {

	/**
	 * Opens p as a new edit tab of tp for row z (null: a new row). p.setObjToGui(z) runs first, then
	 * the title is read (getPanelTitelNew for null, else getPanelTitelEdit); p is appended to
	 * openPanels and its tab to tp, and selected. A row that is open already only selects its tab.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void openTab(Controller c, DataboxZeile z, List openPanels, JTabbedPane tp, InterfacePanel_Edit p, int offset) {
		if (z != null) {
			for (Object o : openPanels) {
				InterfacePanel_Edit offen = (InterfacePanel_Edit) o;
				if (offen.getObj() != null && offen.getObj().getId() == z.getId() && tp.indexOfComponent(offen.getPanel()) >= 0) {
					tp.setSelectedComponent(offen.getPanel());
					return;
				}
			}
		}
		p.setObjToGui(z);
		String titel = z == null ? p.getPanelTitelNew() : p.getPanelTitelEdit();
		JPanel panel = p.getPanel();
		openPanels.add(p);
		tp.addTab(titel, panel);
		int index = tp.indexOfComponent(panel);
		tp.setTabComponentAt(index, new TabKopf(c, tp, p));
		tp.setSelectedIndex(index);

		AbstractAction schliessen = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				schliessen(p, tp);
			}
		};
		panel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "tmTabSchliessen");
		panel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_DOWN_MASK),
				"tmTabSchliessen");
		panel.getActionMap().put("tmTabSchliessen", schliessen);
	}

	/**
	 * Closes p's tab: when p has unsaved changes (tabEscFragen false) the user is asked Yes/No/Cancel
	 * with tabFrageTitle/tabFrageMess; Yes runs tabEscClickSave (false keeps the tab), No runs
	 * tabEscClickCancel, Cancel keeps the tab. Then p.tabClose(index) lets the host drop p from its
	 * list, and the tab is removed. Returns whether the tab was closed.
	 */
	public static boolean schliessen(InterfacePanel_Edit p, JTabbedPane tp) {
		if (tp.indexOfComponent(p.getPanel()) < 0) {
			return false;
		}
		if (!p.tabEscFragen()) {
			int antwort = JOptionPane.showConfirmDialog(SwingUtilities.getWindowAncestor(tp), p.tabFrageMess(), p.tabFrageTitle(),
					JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (antwort == JOptionPane.YES_OPTION) {
				if (!p.tabEscClickSave()) {
					return false;
				}
			} else if (antwort == JOptionPane.NO_OPTION) {
				p.tabEscClickCancel();
			} else {
				return false;
			}
		}
		int index = tp.indexOfComponent(p.getPanel());
		if (index < 0) {
			return false;
		}
		p.tabClose(index);
		tp.removeTabAt(index);
		return true;
	}

	/** Sets the title of the tab that holds comp (or a component inside it). */
	public static void refreshTabName(Component comp, String titel, JTabbedPane tp) {
		int index = tp.indexOfComponent(comp);
		for (int i = 0; index < 0 && i < tp.getTabCount(); i++) {
			Component tab = tp.getComponentAt(i);
			if (comp != null && tab != null && SwingUtilities.isDescendingFrom(comp, tab)) {
				index = i;
			}
		}
		if (index < 0) {
			return;
		}
		tp.setTitleAt(index, titel);
		Component kopf = tp.getTabComponentAt(index);
		if (kopf instanceof TabKopf) {
			((TabKopf) kopf).setTitel(titel);
		}
	}

	/**
	 * Closes, without asking, every edit tab whose row has the id of the deleted row, and drops its
	 * panel from openPanels.
	 */
	@SuppressWarnings("rawtypes")
	public static void deleteObjGui(DataboxZeile geloescht, List openPanels, JTabbedPane tp, int offset) {
		if (geloescht == null) {
			return;
		}
		for (Object o : new ArrayList<Object>(openPanels)) {
			InterfacePanel_Edit p = (InterfacePanel_Edit) o;
			if (p.getObj() != null && p.getObj().getId() == geloescht.getId()) {
				int index = tp.indexOfComponent(p.getPanel());
				openPanels.remove(p);
				if (index >= 0) {
					tp.removeTabAt(index);
				}
			}
		}
	}

	/** The head of an edit tab: its title and a close button. */
	static class TabKopf extends JPanel {
		private static final long serialVersionUID = 1L;

		private final JLabel label;

		TabKopf(Controller c, JTabbedPane tp, InterfacePanel_Edit p) {
			super(new FlowLayout(FlowLayout.LEFT, 0, 0));
			setOpaque(false);
			label = new JLabel(tp.getTitleAt(tp.indexOfComponent(p.getPanel())));
			label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 6));
			add(label);
			JButton zu = new SchliessenKnopf();
			zu.setToolTipText(c == null ? "Close" : c.s("schliessen") + " (Ctrl+W)");
			zu.addActionListener(e -> schliessen(p, tp));
			add(zu);
		}

		void setTitel(String titel) {
			label.setText(titel);
			revalidate();
			repaint();
		}
	}

	/** A small flat button painted as a cross, darker under the mouse. */
	static class SchliessenKnopf extends JButton {
		private static final long serialVersionUID = 1L;

		SchliessenKnopf() {
			setPreferredSize(new Dimension(15, 15));
			setContentAreaFilled(false);
			setBorderPainted(false);
			setFocusable(false);
			setRolloverEnabled(true);
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setStroke(new BasicStroke(1.6f));
			g2.setColor(getModel().isRollover() ? new Color(0xB0, 0x20, 0x20) : Color.DARK_GRAY);
			int d = 4;
			g2.drawLine(d, d, getWidth() - d - 1, getHeight() - d - 1);
			g2.drawLine(getWidth() - d - 1, d, d, getHeight() - d - 1);
			g2.dispose();
		}
	}
}
