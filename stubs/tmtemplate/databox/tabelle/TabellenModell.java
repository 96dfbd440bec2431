/*
 * Stand-in for the absent framework class tmtemplate.databox.tabelle.TabellenModell: the table
 * model of one table view: the rows that pass the filter, in the stored sorting, shown in the
 * visible columns of the stored layout.
 */
package tmtemplate.databox.tabelle;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmZeit;

public class TabellenModell extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	final Controller c;
	final int tabNr;
	final int tabType;
	private final PanelEinstellungListe_Filter_BenDef filter;
	private final JTable table;
	private List<DataboxZeile> zeilen = new ArrayList<DataboxZeile>();
	private List<TabellenColumns.Spalte> spalten = new ArrayList<TabellenColumns.Spalte>();

	TabellenModell(Controller c, int tabNr, int tabType, JTable table, PanelEinstellungListe_Filter_BenDef filter) {
		this.c = c;
		this.tabNr = tabNr;
		this.tabType = tabType;
		this.table = table;
		this.filter = filter;
	}

	TabellenColumns getLayout() {
		return c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, tabType);
	}

	/** Re-reads the rows, the filter and the layout. */
	void laden() {
		List<DataboxZeile> l = new ArrayList<DataboxZeile>();
		for (DataboxZeile z : c.getData().getTabelle(tabNr, tabType).getZeilen()) {
			if (filter == null || filter.passt(z)) {
				l.add(z);
			}
		}
		TabellenSortierung sort = c.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, tabType);
		if (sort != null) {
			l.sort(sort.comparator());
		}
		zeilen = l;
		TabellenColumns layout = getLayout();
		List<TabellenColumns.Spalte> neu = layout == null ? new ArrayList<TabellenColumns.Spalte>() : layout.getSichtbareSpalten();
		if (neu.equals(spalten) && table.getColumnCount() == neu.size()) {
			fireTableDataChanged();
			return;
		}
		spalten = neu;
		fireTableStructureChanged();
		for (int i = 0; i < spalten.size(); i++) {
			TableColumn col = table.getColumnModel().getColumn(i);
			col.setPreferredWidth(spalten.get(i).breite);
			if (spalten.get(i).format != 5) {
				DefaultTableCellRenderer r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(spalten.get(i).align);
				col.setCellRenderer(r);
			}
		}
	}

	/** The row at a table index, or null. */
	public DataboxZeile getObjNachIndex(int index) {
		return index >= 0 && index < zeilen.size() ? zeilen.get(index) : null;
	}

	/** The rows selected in the table, in table order. */
	public List<DataboxZeile> getSelectedZeilen() {
		List<DataboxZeile> l = new ArrayList<DataboxZeile>();
		for (int i : table.getSelectedRows()) {
			DataboxZeile z = getObjNachIndex(i);
			if (z != null) {
				l.add(z);
			}
		}
		return l;
	}

	int indexVon(DataboxZeile z) {
		for (int i = 0; i < zeilen.size(); i++) {
			if (zeilen.get(i).getId() == z.getId()) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getRowCount() {
		return zeilen.size();
	}

	@Override
	public int getColumnCount() {
		return spalten.size();
	}

	@Override
	public String getColumnName(int col) {
		return c.s(spalten.get(col).key);
	}

	@Override
	public Class<?> getColumnClass(int col) {
		return spalten.get(col).format == 5 ? Boolean.class : String.class;
	}

	@Override
	public Object getValueAt(int row, int col) {
		TabellenColumns.Spalte s = spalten.get(col);
		return anzeigeWert(c, zeilen.get(row).get(s.feld), s.format);
	}

	/** A stored value as a column of that format shows it. */
	public static Object anzeigeWert(Controller c, String v, int format) {
		switch (format) {
		case 1:
			return TmDatum.getGuiDatumAusTS(c, v);
		case 2:
			return TmZeit.getGuiZeitAusTS(c.getFormatTmZeitLang(), v);
		case 3:
			return TmDatum.dbToGui(c, v);
		case 5:
			return "J".equals(v);
		case 7:
			return v.isEmpty() ? "" : TmBetrag.dbToGui(c, v);
		default:
			return v;
		}
	}

	/** Compares two stored values by their format: numbers and amounts by value, else as text. */
	static int vergleiche(String a, String b, int format) {
		if (format == 6 || format == 7) {
			TmBetrag x = TmBetrag.parseDbToTmbetrag_OhneException(a);
			TmBetrag y = TmBetrag.parseDbToTmbetrag_OhneException(b);
			if (!x.istGleich(y)) {
				return x.istGroesse(y) ? 1 : -1;
			}
		}
		return a.compareToIgnoreCase(b);
	}
}
