/*
 * Stand-in for the absent framework class tmtemplate.einstellungen.miListe.PanelEinstellungListe:
 * the table part of a settings list (PE_TAB): filters, the rows of the configured table, and the
 * buttons new, edit, duplicate, delete, refresh, print, PDF, CSV export and column settings. New
 * and edit open the detail's edit form in a dialog that saves through Data, or the tab host's
 * tab when one is configured.
 */
package tmtemplate.einstellungen.miListe;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmZahl;

public class PanelEinstellungListe extends JPanel implements InterfaceWaitCursor {

	private static final long serialVersionUID = 1L;

	private final Controller c;
	private final InterfacePanelEinstellungen_Detail detail;
	private final PanelEinstellungListeConfig config;
	private final int tabNr;
	private final PanelEinstellungListe_Filter_BenDef filter;
	final JTable table = new JTable();
	final TabellenModell model;
	private final JTextField filterText = new JTextField(15);
	private final JTextField filterVon = new JTextField(8);
	private final JTextField filterBis = new JTextField(8);
	private final JLabel anzahl = new JLabel();
	final JButton neu = new JButton();
	final JButton aendern = new JButton();
	final JButton loeschen = new JButton();

	PanelEinstellungListe(Controller c, InterfacePanelEinstellungen_Detail detail) {
		super(new BorderLayout());
		this.c = c;
		this.detail = detail;
		this.config = detail.getConfig();
		this.tabNr = config.tabelleNummer;
		filter = new PanelEinstellungListe_Filter_BenDef(c);
		model = TmTabelle.setTabMod(c, tabNr, config.tabellenVariante, table, filter);
		table.setSelectionMode(config.multiSelect ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) {
				detail.showDataboxZeile(model.getSelectedZeilen());
			}
		});

		JPanel filterZeile = new JPanel(new FlowLayout(FlowLayout.LEFT));
		if (!config.filter1Hide) {
			filterZeile.add(new JLabel(c.s("filterbegriff")));
			filterZeile.add(filterText);
		}
		if (!config.filter2Hide) {
			filterZeile.add(new JLabel(c.s("von")));
			filterZeile.add(filterVon);
			filterZeile.add(new JLabel(c.s("bis")));
			filterZeile.add(filterBis);
		}
		for (JTextField f : new JTextField[] { filterText, filterVon, filterBis }) {
			f.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					refreshTabelle(null);
				}

				public void removeUpdate(DocumentEvent e) {
					refreshTabelle(null);
				}

				public void changedUpdate(DocumentEvent e) {
					refreshTabelle(null);
				}
			});
		}
		filterZeile.add(anzahl);

		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.LEFT));
		knopf(knoepfe, neu, "hinzufuegen", () -> bearbeiten(null, false));
		knopf(knoepfe, aendern, "aendern", () -> bearbeiten(model.getSelectedZeilen().get(0), false));
		JButton dupl = new JButton();
		if (!config.buttonDublHide) {
			knopf(knoepfe, dupl, "duplizieren", () -> bearbeiten(model.getSelectedZeilen().get(0), true));
		}
		knopf(knoepfe, loeschen, "loeschen", this::loeschen);
		if (!config.buttonRefreshHide) {
			knopf(knoepfe, new JButton(), "aktualisieren", this::refreshForm);
		}
		JPanel tabelle = new JPanel(new FlowLayout(FlowLayout.LEFT));
		knopf(tabelle, new JButton(), "tabelle_ausdrucken", () -> new DialogPrintPdf(c, table, config.jtreeName, this).drucken());
		knopf(tabelle, new JButton(), "tabelle_als_pdf-datei_abspeichern", () -> new DialogPrintPdf(c, table, config.jtreeName, this).speichernAlsPdf());
		knopf(tabelle, new JButton(), "tabelle_in_csv-format_exportieren",
				() -> TmExportTabelle.export(c, table, config.jtreeName + " " + TmDatum.getCurDatum(c)));
		JButton einst = new JButton();
		knopf(tabelle, einst, "tabelleneinstellungen", () -> { });
		JPopupMenu popup = TmTabelle.initEinstPopup(c, einst, tabNr, config.tabellenVariante, model, table);
		TmTabelle.setBE_und_DoppelClick(table, popup, neu, c.s("hinzufuegen"), loeschen, c.s("loeschen"), aendern, c.s("aendern"), einst,
				c.s("tabelleneinstellungen"));
		table.getSelectionModel().addListSelectionListener(e -> dupl.setEnabled(table.getSelectedRowCount() == 1));
		dupl.setEnabled(false);

		JPanel oben = new JPanel(new GridLayout(3, 1));
		oben.add(knoepfe);
		oben.add(tabelle);
		oben.add(filterZeile);
		add(oben, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	private void knopf(JPanel panel, JButton b, String key, Runnable r) {
		b.setText(c.s(key));
		b.setToolTipText(c.s(key));
		b.addActionListener(e -> r.run());
		panel.add(b);
	}

	/** Clears the filters and reloads. */
	void refreshForm() {
		filterText.setText("");
		filterVon.setText("");
		filterBis.setText("");
		refreshTabelle(null);
	}

	/** Reloads the rows with the filters and selects focus, if given. */
	void refreshTabelle(DataboxZeile focus) {
		filter.removeAllBedingungen();
		String text = filterText.getText().trim().toUpperCase();
		String von = TmDatum.guiToDb_onheNull(c, filterVon.getText());
		String bis = TmDatum.guiToDb_onheNull(c, filterBis.getText());
		if (!text.isEmpty() || !von.isEmpty() || !bis.isEmpty()) {
			List<String> ids = new ArrayList<String>();
			for (DataboxZeile z : c.getData().getTabelle(tabNr, config.tabellenVariante).getZeilen()) {
				// the creation stamp begins with its date in the stored form
				String erstellt = z.get(0).length() < 10 ? "" : z.get(0).substring(0, 10);
				if (z.getAlleWerte(c, tabNr, config.tabellenVariante).toUpperCase().contains(text)
						&& (von.isEmpty() || erstellt.compareTo(von) >= 0) && (bis.isEmpty() || erstellt.compareTo(bis) <= 0)) {
					ids.add(String.valueOf(z.getId()));
				}
			}
			filter.addBedingung(-1, ids);
		}
		TmTabelle.refreshTabelle(model, focus, table);
		anzahl.setText("[" + TmZahl.getZahlToString(c, table.getRowCount()) + "]");
		detail.showDataboxZeile(model.getSelectedZeilen());
	}

	/** New (row null), edit, or duplicate the row: in the tab host, or in the edit dialog. */
	private void bearbeiten(DataboxZeile row, boolean duplizieren) {
		if (config.reiterListener != null && !duplizieren) {
			config.reiterListener.openTab(row);
			return;
		}
		if (duplizieren) {
			row = row.kopie(c.newDto().getId());
			row.set(0, TmTimestamp.getCurTimeStamp());
			row.set(2, "");
		}
		boolean neu = row == null || duplizieren;
		DataboxZeile zeile = row;
		InterfacePanel_Edit ed = detail.getPanelEinstellung_Edit();
		JDialog d = new JDialog(c.getGui(), config.jtreeName, true);
		Runnable ok = () -> {
			if (!ed.sindEingabenKorrekt()) {
				return;
			}
			DataboxZeile z = zeile == null ? c.newDto() : zeile;
			ed.setGuiToObj(z);
			if (neu) {
				c.getData().add(tabNr, z);
			} else {
				c.getData().updateTabelle(tabNr, z);
			}
			d.dispose();
			refreshTabelle(z);
		};
		ed.setEnterKeyListener(o -> ok.run());
		ed.setObjToGui(zeile);
		JButton okKnopf = new JButton(c.s("speichern"));
		okKnopf.addActionListener(e -> ok.run());
		JButton abbrechen = new JButton(c.s("abbrechen"));
		abbrechen.addActionListener(e -> d.dispose());
		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		knoepfe.add(okKnopf);
		knoepfe.add(abbrechen);
		d.getContentPane().add(ed.getPanel(), BorderLayout.CENTER);
		d.getContentPane().add(knoepfe, BorderLayout.SOUTH);
		d.getRootPane().setDefaultButton(okKnopf);
		TmDialog.setEscListener(d);
		d.pack();
		TmDialog.setDialogPosition(d);
		d.setVisible(true);
	}

	/** Deletes the selected rows after the question. */
	private void loeschen() {
		List<DataboxZeile> sel = model.getSelectedZeilen();
		if (sel.isEmpty()) {
			return;
		}
		StringBuilder namen = new StringBuilder();
		for (DataboxZeile z : sel) {
			namen.append("\n").append(config.feldNoDel >= 0 ? z.get(config.feldNoDel) : String.valueOf(z.getId()));
		}
		if (JOptionPane.showConfirmDialog(this, c.s("wollen_sie_wirklich_folgende_objekte_loeschen") + namen, c.s("bestaetigung"),
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		for (DataboxZeile z : sel) {
			c.getData().remove(tabNr, z);
			if (config.reiterListener != null) {
				config.reiterListener.deleteObjGui(z);
			}
		}
		refreshTabelle(null);
	}

	@Override
	public void setCursorWait() {
		c.setCursorWait(this);
		c.setCursorWait(table);
	}

	@Override
	public void setCursorDefault() {
		c.setCursorDefault(this);
		c.setCursorDefault(table);
	}
}
