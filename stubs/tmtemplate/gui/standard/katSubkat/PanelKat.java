/*
 * Stand-in for the absent framework class tmtemplate.gui.standard.katSubkat.PanelKat: the list of
 * a category table (name in field 2) with new, edit and delete. Mode 0 is the settings-tree leaf
 * (double-click edits), mode 1 the picker inside DialogSelectAusDict (double-click, Enter or
 * "auswaehlen" hands the pick to the dialog, "abbrechen" closes it).
 */
package tmtemplate.gui.standard.katSubkat;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.InterfaceEinstellungenPanel;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

public class PanelKat extends JPanel implements InterfaceEinstellungenPanel, InterfaceFuerDict {

	private static final long serialVersionUID = 1L;

	/** Picker inside DialogSelectAusDict. */
	public static final int MODE_AUSWAHL = 1;

	protected final Controller c;
	protected final int tabNr;
	/** Table variant: 1 (picker layout) in mode 1, else 0. */
	protected final int variante;
	/** Field of the entry's name. */
	protected final int feldName;
	protected final JTable table = new JTable();
	protected final TabellenModell modell;

	private final JButton neuButton;
	private final JButton aendernButton;
	private final JButton loeschenButton;
	private final JButton auswaehlenButton;
	private DialogSelectAusDict parentDialog;

	public PanelKat(Controller c, int tabNr, int mode) {
		this(c, tabNr, mode, Tm_0000_Kat.FELD_NAME, new PanelEinstellungListe_Filter_BenDef(c));
	}

	/** For subclasses: feldName is the field of the entry's name; the filter stays live. */
	protected PanelKat(Controller c, int tabNr, int mode, int feldName, PanelEinstellungListe_Filter_BenDef filter) {
		this.c = c;
		this.tabNr = tabNr;
		this.variante = mode == MODE_AUSWAHL ? 1 : 0;
		this.feldName = feldName;

		setLayout(new BorderLayout(0, 6));
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		modell = TmTabelle.setTabMod(c, tabNr, variante, table, filter);
		table.setFillsViewportHeight(true);
		add(new JScrollPane(table), BorderLayout.CENTER);

		neuButton = new JButton(c.s("hinzufuegen"));
		aendernButton = new JButton(c.s("aendern"));
		loeschenButton = new JButton(c.s("loeschen"));
		JButton spaltenButton = new JButton(c.s("tabelleneinstellungen"));
		neuButton.addActionListener(e -> neu());
		aendernButton.addActionListener(e -> aendern());
		loeschenButton.addActionListener(e -> loeschen());
		JPopupMenu popup = TmTabelle.initEinstPopup(c, spaltenButton, tabNr, variante, modell, table);

		JPanel leiste = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		leiste.add(neuButton);
		leiste.add(aendernButton);
		leiste.add(loeschenButton);
		leiste.add(spaltenButton);
		add(leiste, BorderLayout.NORTH);

		if (mode == MODE_AUSWAHL) {
			auswaehlenButton = new JButton(c.s("auswaehlen"));
			JButton abbrechenButton = new JButton(c.s("abbrechen"));
			auswaehlenButton.addActionListener(e -> auswaehlen());
			abbrechenButton.addActionListener(e -> abbrechen());
			JPanel auswahl = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
			auswahl.add(auswaehlenButton);
			auswahl.add(abbrechenButton);
			add(auswahl, BorderLayout.SOUTH);
			setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			TmTabelle.setButtons_Event(table, popup, neuButton, c.s("hinzufuegen"), loeschenButton, c.s("loeschen"),
					aendernButton, c.s("aendern"), spaltenButton, c.s("tabelleneinstellungen"));
			TmTabelle.setDoppelClick_Event(table, auswaehlenButton);
			table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "auswaehlen");
			table.getActionMap().put("auswaehlen", new AbstractAction() {
				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(ActionEvent e) {
					auswaehlen();
				}
			});
			Runnable r = () -> auswaehlenButton.setEnabled(table.getSelectedRowCount() > 0);
			r.run();
			table.getSelectionModel().addListSelectionListener(e -> r.run());
			table.getModel().addTableModelListener(e -> SwingUtilities.invokeLater(r));
		} else {
			auswaehlenButton = null;
			TmTabelle.setBE_und_DoppelClick(table, popup, neuButton, c.s("hinzufuegen"), loeschenButton, c.s("loeschen"),
					aendernButton, c.s("aendern"), spaltenButton, c.s("tabelleneinstellungen"));
		}

		// Rows may change elsewhere while this panel is hidden (the tree keeps it for the session).
		addHierarchyListener(e -> {
			if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
				neuLaden(null);
			}
		});
	}

	// ---------------------------------------------------------------- interfaces

	@Override
	public String getJtreeName() {
		return c.s("kategorien");
	}

	@Override
	public String getJtreeIcon() {
		return null;
	}

	@Override
	public JPanel getPanel() {
		return this;
	}

	/** The selected row; with several selected, the first. */
	@Override
	public DataboxZeile getSelectedZeile() {
		return modell.getObjNachIndex(table.getSelectedRow());
	}

	@Override
	public void setSelectionMode(int selectionMode) {
		table.setSelectionMode(selectionMode);
	}

	@Override
	public void setParentDialog(DialogSelectAusDict d) {
		parentDialog = d;
	}

	// ---------------------------------------------------------------- actions

	protected void neuLaden(DataboxZeile fokus) {
		TmTabelle.refreshTabelle(modell, fokus, table);
	}

	private void neu() {
		DataboxZeile z = c.newDto();
		vorbelegen(z);
		if (formular(z, c.s("hinzufuegen"))) {
			z.set(0, TmTimestamp.getCurTimeStamp());
			c.getData().add(tabNr, z);
			neuLaden(z);
		}
	}

	private void aendern() {
		DataboxZeile z = getSelectedZeile();
		if (z != null && formular(z, c.s("aendern"))) {
			c.getData().updateTabelle(tabNr, z);
			neuLaden(z);
		}
	}

	private void loeschen() {
		List<DataboxZeile> l = modell.getSelectedZeilen();
		if (l.isEmpty()) {
			return;
		}
		StringBuilder namen = new StringBuilder();
		for (DataboxZeile z : l) {
			namen.append('\n').append(anzeigeName(z));
		}
		int antwort = JOptionPane.showConfirmDialog(this, c.s("wollen_sie_wirklich_folgende_objekte_loeschen") + namen,
				c.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
		if (antwort != JOptionPane.YES_OPTION) {
			return;
		}
		for (DataboxZeile z : l) {
			c.getData().remove(tabNr, z);
		}
		neuLaden(null);
	}

	/** Hands the selected row, or in a multi-selection mode the list of rows, to the dialog. */
	private void auswaehlen() {
		if (parentDialog != null) {
			parentDialog.auswahlUebernehmen(table, modell);
		}
	}

	private void abbrechen() {
		if (parentDialog != null) {
			parentDialog.setVisible(false);
			parentDialog.dispose();
		}
	}

	// ---------------------------------------------------------------- hooks for subclasses

	/** Presets a new row before its form is shown. */
	protected void vorbelegen(DataboxZeile z) {
	}

	/** The row as the delete question names it. */
	protected String anzeigeName(DataboxZeile z) {
		return z.get(feldName);
	}

	/** Whether another row than id already has this name. */
	protected boolean vorhanden(int id, String name) {
		for (DataboxZeile z : c.getData().getTabelle(tabNr, variante).getZeilen()) {
			if (z.getId() != id && z.get(feldName).equals(name)) {
				return true;
			}
		}
		return false;
	}

	/** Asks for the name until it is valid or the user cancels; on OK the name is set in z. */
	protected boolean formular(DataboxZeile z, String titel) {
		JTextField name = new JTextField(z.get(feldName), 25);
		JPanel form = formPanel();
		addFormZeile(form, c.s("kategorie"), name);
		while (zeigeFormular(form, titel, name)) {
			FehlerMeldungController fm = new FehlerMeldungController(c);
			fm.checkGuiStringLeer(name, c.s("kategorie"));
			if (fm.istFehlerhaft()) {
				fm.showFehlermeldung();
				continue;
			}
			String n = name.getText().trim();
			if (vorhanden(z.getId(), n)) {
				c.showFehler(c.s("der_eintrag_ist_bereits_vorhanden") + ": " + n);
				continue;
			}
			z.set(feldName, n);
			return true;
		}
		return false;
	}

	// ---------------------------------------------------------------- form helpers

	protected JPanel formPanel() {
		return new JPanel(new GridBagLayout());
	}

	/** Adds a row "label: field" to a form of formPanel. */
	protected void addFormZeile(JPanel form, String label, JComponent feld) {
		GridBagConstraints g = new GridBagConstraints();
		g.gridy = form.getComponentCount() / 2;
		g.insets = new Insets(3, 3, 3, 3);
		g.anchor = GridBagConstraints.WEST;
		form.add(new JLabel(label + ":"), g);
		g.gridx = 1;
		g.fill = GridBagConstraints.HORIZONTAL;
		g.weightx = 1;
		form.add(feld, g);
	}

	/** Shows the form in an OK/cancel dialog with the focus in fokus; true on OK. */
	protected boolean zeigeFormular(JPanel form, String titel, JComponent fokus) {
		fokus.addAncestorListener(new AncestorListener() {
			@Override
			public void ancestorAdded(AncestorEvent e) {
				SwingUtilities.invokeLater(fokus::requestFocusInWindow);
			}

			@Override
			public void ancestorRemoved(AncestorEvent e) {
				fokus.removeAncestorListener(this);
			}

			@Override
			public void ancestorMoved(AncestorEvent e) {
			}
		});
		return JOptionPane.showConfirmDialog(this, form, titel, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION;
	}
}
