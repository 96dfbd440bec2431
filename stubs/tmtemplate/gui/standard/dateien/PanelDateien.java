/*
 * Stand-in for the absent framework class tmtemplate.gui.standard.dateien.PanelDateien: the files
 * attached to one object, with add (a copy goes into the data folder), open and delete. A file is a
 * row of table 10220: field 0 and 2 the time it was added, 1 the object's id, 3 the name of the
 * copy in TmTemplate.DATA_PFAD/"dateien", 4 the original file name.
 */
package tmtemplate.gui.standard.dateien;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmZeit;

public class PanelDateien extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The tab title ("dateien" in the current language). */
	public static String K_NAME = "dateien";

	public static final int TAB_NR = 10220;
	static final String VERZ = "dateien";
	static final String K_VERZ = "verz.dateien";

	private final Controller c;
	private final int objId;
	private final List<DataboxZeile> zeilen = new ArrayList<DataboxZeile>();
	private final Modell modell = new Modell();
	private final JTable tabelle;
	private final JButton oeffnen;
	private final JButton loeschen;
	private IListener listener;

	/** The files of object objId; owner and row are the edit form the tab belongs to. */
	public PanelDateien(Controller c, InterfacePanel_Edit owner, DataboxZeile zeile, int objId) {
		super(new BorderLayout());
		this.c = c;
		this.objId = objId;
		K_NAME = c.s("dateien");
		tabelle = new JTable(modell);

		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JButton hinzu = new JButton(c.s("hinzufuegen"));
		hinzu.addActionListener(e -> hinzufuegen());
		oeffnen = new JButton(c.s("oeffnen"));
		oeffnen.addActionListener(e -> oeffnen());
		loeschen = new JButton(c.s("loeschen"));
		loeschen.addActionListener(e -> loeschen());
		knoepfe.add(hinzu);
		knoepfe.add(oeffnen);
		knoepfe.add(loeschen);
		add(knoepfe, BorderLayout.NORTH);

		tabelle.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		tabelle.getTableHeader().setReorderingAllowed(false);
		tabelle.getColumnModel().getColumn(0).setPreferredWidth(360);
		tabelle.getSelectionModel().addListSelectionListener(e -> knoepfe());
		tabelle.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && tabelle.rowAtPoint(e.getPoint()) >= 0) {
					oeffnen();
				}
			}
		});
		add(new JScrollPane(tabelle), BorderLayout.CENTER);
		laden();
	}

	/** The folder of the copies. */
	public static File getVerz() {
		return new File(TmTemplate.DATA_PFAD, VERZ);
	}

	/** The object's file rows, in the order they were added. */
	public List<DataboxZeile> getDateien() {
		List<DataboxZeile> l = new ArrayList<DataboxZeile>();
		for (DataboxZeile z : c.getData().getTabelle(TAB_NR, 0).getZeilen()) {
			if (z.get(1).equals(String.valueOf(objId))) {
				l.add(z);
			}
		}
		return l;
	}

	private void laden() {
		zeilen.clear();
		zeilen.addAll(getDateien());
		modell.fireTableDataChanged();
		knoepfe();
	}

	private void knoepfe() {
		oeffnen.setEnabled(tabelle.getSelectedRowCount() == 1);
		loeschen.setEnabled(tabelle.getSelectedRowCount() > 0);
	}

	/** Called with null after each change. */
	public void setListener(IListener l) {
		listener = l;
	}

	private void melden() {
		if (listener != null) {
			listener.updateListener(null);
		}
	}

	/** Copies the file into the folder of the copies and adds its row. */
	public DataboxZeile hinzufuegen(File f) throws IOException {
		File verz = getVerz();
		verz.mkdirs();
		DataboxZeile z = c.newDto();
		String kopie = z.getId() + "_" + f.getName().replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
		Files.copy(f.toPath(), new File(verz, kopie).toPath());
		String ts = TmTimestamp.getCurTimeStamp();
		z.set(0, ts);
		z.set(1, String.valueOf(objId));
		z.set(2, ts);
		z.set(3, kopie);
		z.set(4, f.getName());
		c.getData().add(TAB_NR, z);
		laden();
		melden();
		return z;
	}

	private void hinzufuegen() {
		String verz = c.getEinstellung(K_VERZ);
		JFileChooser fc = new JFileChooser(verz == null || !new File(verz).isDirectory() ? new File(System.getProperty("user.home")) : new File(verz));
		fc.setMultiSelectionEnabled(true);
		if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		for (File f : fc.getSelectedFiles()) {
			if (f.getParent() != null) {
				c.setEinstellung(K_VERZ, f.getParent());
			}
			try {
				hinzufuegen(f);
			} catch (IOException e) {
				c.showFehler(e);
			}
		}
	}

	/** The copy behind a row. */
	public static File getDatei(DataboxZeile z) {
		return new File(getVerz(), z.get(3));
	}

	private void oeffnen() {
		int row = tabelle.getSelectedRow();
		if (row < 0) {
			return;
		}
		File f = getDatei(zeilen.get(tabelle.convertRowIndexToModel(row)));
		if (!f.isFile()) {
			c.showFehler(c.s("die_datei_wurde_nicht_gefunden:") + "\n" + f.getPath());
			return;
		}
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			try {
				Desktop.getDesktop().open(f);
				return;
			} catch (IOException | RuntimeException e) {
				TmLog.log(e.toString());
			}
		}
		JOptionPane.showMessageDialog(this, c.s("die_datei_kann_hier_nicht_geoeffnet_werden._sie_liegt_in:") + "\n" + f.getPath(), c.s("oeffnen"),
				JOptionPane.INFORMATION_MESSAGE);
	}

	/** Deletes the rows and their copies. */
	public void loeschen(List<DataboxZeile> dateien) {
		for (DataboxZeile z : dateien) {
			c.getData().remove(TAB_NR, z);
			File f = getDatei(z);
			if (!z.get(3).isEmpty() && f.isFile() && !f.delete()) {
				TmLog.log("could not delete " + f);
			}
		}
		laden();
		melden();
	}

	private void loeschen() {
		int[] rows = tabelle.getSelectedRows();
		if (rows.length == 0) {
			return;
		}
		if (JOptionPane.showConfirmDialog(this, c.s("sollen_die_ausgewaehlten_dateien_geloescht_werden?"), c.s("loeschen"),
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		List<DataboxZeile> l = new ArrayList<DataboxZeile>();
		for (int r : rows) {
			l.add(zeilen.get(tabelle.convertRowIndexToModel(r)));
		}
		loeschen(l);
	}

	/** Name, date added, size. */
	private class Modell extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		@Override
		public int getRowCount() {
			return zeilen.size();
		}

		@Override
		public int getColumnCount() {
			return 3;
		}

		@Override
		public String getColumnName(int col) {
			return c.s(col == 0 ? "datei" : col == 1 ? "datum" : "groesse");
		}

		@Override
		public Object getValueAt(int row, int col) {
			DataboxZeile z = zeilen.get(row);
			if (col == 0) {
				return z.get(4);
			}
			if (col == 1) {
				return TmDatum.getGuiDatumAusTS(c, z.get(0)) + " " + TmZeit.getGuiZeitAusTS(c.getFormatTmZeitLang(), z.get(0));
			}
			File f = getDatei(z);
			return f.isFile() ? Math.max(1, (f.length() + 1023) / 1024) + " KB" : "-";
		}
	}
}
