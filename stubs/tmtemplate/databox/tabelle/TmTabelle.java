/*
 * Stand-in for the absent framework class tmtemplate.databox.tabelle.TmTabelle: the rows of one
 * table as Data hands them out, and the helpers that show a table view in a JTable (model, filter,
 * column settings, buttons, context menu, double-click).
 */
package tmtemplate.databox.tabelle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;

public class TmTabelle {

	private final List<DataboxZeile> zeilen;

	public TmTabelle(int tabNr, int tabType, List<DataboxZeile> zeilen) {
		this.zeilen = zeilen;
	}

	/** All rows (a snapshot list of the stored rows). */
	public List<DataboxZeile> getZeilen() {
		return zeilen;
	}

	public List<DataboxZeile> getZeilenForUpdate() {
		return new ArrayList<DataboxZeile>(zeilen);
	}

	public DataboxZeile getObjById(int id) {
		for (DataboxZeile z : zeilen) {
			if (z.getId() == id) {
				return z;
			}
		}
		return null;
	}

	public DataboxZeile getObjById(String id) {
		try {
			return getObjById(Integer.parseInt(id.trim()));
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The first row whose field equals value, or null. */
	public DataboxZeile suchen(int field, String value) {
		for (DataboxZeile z : zeilen) {
			if (z.get(field).equals(value)) {
				return z;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- JTable helpers

	/** Builds the model of (tabNr, tabType) with the filter, installs it on table and loads it. */
	public static TabellenModell setTabMod(Controller c, int tabNr, int tabType, JTable table, PanelEinstellungListe_Filter_BenDef filter) {
		TabellenModell m = new TabellenModell(c, tabNr, tabType, table, filter);
		table.setModel(m);
		table.getTableHeader().setReorderingAllowed(false);
		setStyle(table);
		m.laden();
		return m;
	}

	/** Re-reads the rows with the filter's current conditions and selects focusRow, if given. */
	public static void refreshTabelle(TabellenModell m, DataboxZeile focusRow, JTable t) {
		m.laden();
		if (focusRow != null) {
			int i = m.indexVon(focusRow);
			if (i >= 0) {
				t.setRowSelectionInterval(i, i);
				t.scrollRectToVisible(t.getCellRect(i, 0, true));
			}
		}
	}

	/** The column settings: one item per column that shows or hides it; the layout is stored. */
	public static JPopupMenu initEinstPopup(Controller c, JButton button, int tabNr, int tabType, TabellenModell m, JTable t) {
		JPopupMenu popup = new JPopupMenu();
		TabellenColumns layout = m.getLayout();
		if (layout != null) {
			for (TabellenColumns.Spalte s : layout.getSpalten()) {
				JCheckBoxMenuItem item = new JCheckBoxMenuItem(c.s(s.key), s.position >= 0);
				item.addActionListener(e -> {
					int max = -1;
					for (TabellenColumns.Spalte o : layout.getSpalten()) {
						max = Math.max(max, o.position);
					}
					s.position = item.isSelected() ? max + 1 : -1;
					c.getData().getTabellenSpalten().set(layout);
					m.laden();
				});
				popup.add(item);
			}
		}
		if (button != null) {
			button.addActionListener(e -> popup.show(button, 0, button.getHeight()));
		}
		return popup;
	}

	/**
	 * Enables delete while rows are selected and edit while one is, and gives the table a context
	 * menu with the buttons' actions and the column settings.
	 */
	public static void setButtons_Event(JTable t, JPopupMenu popup, JButton add, String addText, JButton del, String delText,
			JButton edit, String editText, JButton settings, String settingsText) {
		Runnable buttons = () -> {
			int n = t.getSelectedRowCount();
			if (del != null) {
				del.setEnabled(n > 0);
			}
			if (edit != null) {
				edit.setEnabled(n == 1);
			}
		};
		buttons.run();
		t.getSelectionModel().addListSelectionListener(e -> buttons.run());
		t.getModel().addTableModelListener(e -> SwingUtilities.invokeLater(buttons));

		JPopupMenu kontext = new JPopupMenu();
		t.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				zeigen(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				zeigen(e);
			}

			private void zeigen(MouseEvent e) {
				if (!e.isPopupTrigger()) {
					return;
				}
				int row = t.rowAtPoint(e.getPoint());
				if (row >= 0 && !t.isRowSelected(row)) {
					t.setRowSelectionInterval(row, row);
				}
				kontext.removeAll();
				addItem(kontext, add, addText);
				addItem(kontext, edit, editText);
				addItem(kontext, del, delText);
				if (popup != null && settings != null) {
					JMenuItem item = new JMenuItem(settingsText);
					item.addActionListener(a -> popup.show(t, e.getX(), e.getY()));
					kontext.add(item);
				}
				kontext.show(t, e.getX(), e.getY());
			}
		});
	}

	private static void addItem(JPopupMenu menu, JButton b, String text) {
		if (b != null) {
			JMenuItem item = new JMenuItem(text, b.getIcon());
			item.setEnabled(b.isEnabled());
			item.addActionListener(e -> b.doClick());
			menu.add(item);
		}
	}

	/** setButtons_Event, and a double-click on a row clicks the edit button. */
	public static void setBE_und_DoppelClick(JTable t, JPopupMenu popup, JButton add, String addText, JButton del, String delText,
			JButton edit, String editText, JButton settings, String settingsText) {
		setButtons_Event(t, popup, add, addText, del, delText, edit, editText, settings, settingsText);
		setDoppelClick_Event(t, edit);
	}

	/** A double-click on a row clicks b. */
	public static void setDoppelClick_Event(JTable t, JButton b) {
		t.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (b != null && e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && t.rowAtPoint(e.getPoint()) >= 0) {
					b.doClick();
				}
			}
		});
	}

	/** The standard look of a table: row height and grid. */
	public static void setStyle(JTable t) {
		t.setRowHeight(20);
		t.setShowGrid(true);
		t.setGridColor(java.awt.Color.LIGHT_GRAY);
		t.setFillsViewportHeight(true);
	}

	public static void selectFirstRow(JTable t, int index) {
		if (index >= 0 && index < t.getRowCount()) {
			t.setRowSelectionInterval(index, index);
		}
	}
}
