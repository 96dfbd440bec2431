/*
 * Swing panel that shows the rows of the controller's data table chosen by
 * ContractTabPanel.tableId and tableIndex, with a toolbar for adding, editing, deleting,
 * refreshing, printing, CSV export and PDF output, plus a filter text field, a type combo and a
 * status combo. The constructor builds the widgets, sets texts, creates the table model with a
 * shared filter object and then registers the filter controls, so refreshTable does nothing until
 * all of that is done. Each filter change reaches feldeGeaendert, which calls refreshTable; that
 * rebuilds the conditions in filterSettings, the object handed to TmTabelle.setTabMod, and then
 * re-renders the table. The small listener classes in this package call back into the *Clicked
 * methods or use tabelleModel and openTabHandler directly.
 */
package lanvitro.billing;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;

public class ContractListPanel extends JPanel implements InterfaceWaitCursor,
		TmListenersInterface {
	/**
	 * Supplies texts through s(key), the data store, and number and date formatting;
	 * DeleteRowsListener3 reads it directly through the panel.
	 */
	protected Controller controller;
	/**
	 * Receives openTab calls from NewContractListener and OpenRowListener and deleteObjGui calls
	 * from DeleteRowsListener3; ContractTabPanel passes itself here.
	 */
	InterfaceOpenReiter openTabHandler;
	/**
	 * Becomes true only as the last step of the constructor; refreshTable returns at once while it
	 * is false.
	 */
	private boolean initialized = false;
	/**
	 * Created in initTable before the table model and passed to TmTabelle.setTabMod; it is null
	 * before that, so applyFilters must not run earlier.
	 */
	private PanelEinstellungListe_Filter_BenDef filterSettings;
	// ---------------------------
	TabellenModell tabelleModel = null;

	/**
	 * The order is required: the widgets must exist before initTexts and initTable use them, the
	 * controller must be set before any controller.s call, and the field listeners come after the
	 * combos are filled.
	 */
	public ContractListPanel(Controller controller,
			InterfaceOpenReiter openTabHandler) {
		initComponents();

		this.controller = controller;
		this.openTabHandler = openTabHandler;

		initTexts();
		initTable();
		initListeners();

		initialized = true;
	}

	/**
	 * Replaces the placeholder texts from initComponents; the add button's caption is
	 * ContractTabPanel.contractLabel, which ContractTabPanel.initLabels sets before it builds this
	 * panel.
	 */
	private void initTexts() {
		addButton.setText(ContractTabPanel.contractLabel);
		addButton.setToolTipText(controller.s("anlegen"));

		editButton.setToolTipText(controller.s("aendern"));

		deleteButton.setToolTipText(controller.s("loeschen"));

		refreshButton.setToolTipText(controller.s("aktualisieren"));

		printButton.setToolTipText(controller.s("tabelle_ausdrucken"));

		exportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));

		pdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));

		filterLabel.setText(controller.s("filterbegriff") + ":");

		typeLabel.setText(controller.s("vertragsart") + ":");

		statusLabel.setText(controller.s("status") + ":");

		filterField.setText("");

		// Fills the type combo from the data box; applyFilters treats a selection at index 0 as no
		// type filter.
		Databox_Combobox.fillComboAusDatabox(controller, contractTypeCombo,
				3312, 0, 2);

		// The status combo gets exactly three entries, and the order matters: applyFilters maps
		// index 1 to "J", index 2 to "N", and the empty entry at index 0 to no condition.
		statusCombo.removeAllItems();
		statusCombo.addItem("");
		statusCombo.addItem(controller.s("aktiv"));
		statusCombo.addItem(controller.s("nicht_aktiv"));

	}

	/**
	 * All three controls are registered with id 0, the only id that feldeGeaendert answers, and it
	 * answers with refreshTable.
	 */
	private void initListeners() {
		TmListeners.initListener(this, filterField, 0);
		TmListeners.initListener(this, contractTypeCombo, 0);
		TmListeners.initListener(this, statusCombo, 0);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		// Creates and wires the widgets. Several values set here, such as the filter field's
		// "jTextField1", the "Obj" caption and the label texts, are later replaced by initTexts.
		buttonGroup = new javax.swing.ButtonGroup();
		toolbarPanel = new javax.swing.JPanel();
		deleteButton = new javax.swing.JButton();
		editButton = new javax.swing.JButton();
		scrollPane = new javax.swing.JScrollPane();
		table = new javax.swing.JTable();
		countLabel = new javax.swing.JLabel();
		settingsButton = new javax.swing.JButton();
		addButton = new javax.swing.JButton();
		filterLabel = new javax.swing.JLabel();
		filterField = new javax.swing.JTextField();
		printButton = new javax.swing.JButton();
		exportButton = new javax.swing.JButton();
		pdfButton = new javax.swing.JButton();
		refreshButton = new javax.swing.JButton();
		typeLabel = new javax.swing.JLabel();
		contractTypeCombo = new javax.swing.JComboBox<String>();
		statusLabel = new javax.swing.JLabel();
		statusCombo = new javax.swing.JComboBox<String>();

		deleteButton.setIcon(new javax.swing.ImageIcon(getClass()
				.getResource("/delete_24-24.png"))); // NOI18N
		deleteButton.setToolTipText("");
		// The delete button also gets a DeleteRowsListener3 in initTable, so each click runs both
		// listeners.
		deleteButton.addActionListener(new DeleteButtonListener(this));

		editButton
				.setIcon(new javax.swing.ImageIcon(getClass().getResource(
						"/Edit 24-24.png"))); // NOI18N
		editButton.setToolTipText("");
		// The edit button also gets an OpenRowListener in initTable.
		editButton.addActionListener(new EditButtonListener(this));

		// Placeholder model of four empty rows and four columns; the rows are 20 pixels high.
		table.setModel(new javax.swing.table.DefaultTableModel(new Object[][] {
				{ null, null, null, null }, { null, null, null, null },
				{ null, null, null, null }, { null, null, null, null } },
				new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		table.setRowHeight(20);
		scrollPane.setViewportView(table);

		countLabel.setText("[0]");

		settingsButton.setIcon(new javax.swing.ImageIcon(getClass()
				.getResource("/einst24.png"))); // NOI18N
		settingsButton.setToolTipText("");
		// initTable also passes this button to TmTabelle.initEinstPopup.
		settingsButton.addActionListener(new AddButtonListener(this));

		addButton
				.setIcon(new javax.swing.ImageIcon(getClass().getResource(
						"/add 24-24.png"))); // NOI18N
		// initTexts replaces "Obj" with ContractTabPanel.contractLabel.
		addButton.setText("Obj");
		addButton.setToolTipText("");

		filterLabel.setText("Filterbegriff:");

		filterField.setText("jTextField1");

		printButton
				.setIcon(new javax.swing.ImageIcon(getClass().getResource(
						"/print 24-24.png"))); // NOI18N
		printButton.setToolTipText("Drucken");
		printButton.setFocusPainted(false);
		printButton.setMaximumSize(new java.awt.Dimension(57, 33));
		printButton.setMinimumSize(new java.awt.Dimension(57, 33));
		printButton.setPreferredSize(new java.awt.Dimension(57, 33));
		// The print, export, PDF and refresh buttons each route through a one-method listener
		// class to the matching *Clicked method of this panel.
		printButton.addActionListener(new PrintListener2(this));

		exportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/export_24.png"))); // NOI18N
		exportButton.setToolTipText("Exportieren");
		exportButton.setFocusPainted(false);
		exportButton.addActionListener(new ExportListener(this));

		pdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/pdf_24.png"))); // NOI18N
		pdfButton.setToolTipText("Als pdf-Datei speichern");
		pdfButton.setFocusPainted(false);
		pdfButton.addActionListener(new PdfListener(this));

		refreshButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/refresh_24.png"))); // NOI18N
		refreshButton.addActionListener(new RefreshListener2(this));

		typeLabel.setText("Vertragsart:");

		contractTypeCombo
				.setModel(new javax.swing.DefaultComboBoxModel<String>(
						new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		statusLabel.setText("Status:");

		statusCombo.setModel(new javax.swing.DefaultComboBoxModel<String>(
				new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		// Horizontal layout: the scroll pane spans the full width, and above it is a single row of
		// controls. The gap before countLabel can stretch up to Short.MAX_VALUE, which pushes the
		// count and the settings button to the right edge.
		javax.swing.GroupLayout toolbarPanelLayout = new javax.swing.GroupLayout(
				toolbarPanel);
		toolbarPanel.setLayout(toolbarPanelLayout);
		toolbarPanelLayout
				.setHorizontalGroup(toolbarPanelLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								toolbarPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												toolbarPanelLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(
																scrollPane,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																1122,
																Short.MAX_VALUE)
														.addGroup(
																toolbarPanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				addButton)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				editButton,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				33,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				deleteButton,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				33,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				refreshButton,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				33,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				printButton,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				33,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				exportButton,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				33,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				pdfButton,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				33,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addGap(18,
																				18,
																				18)
																		.addComponent(
																				filterLabel)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				filterField,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				128,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				typeLabel)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				contractTypeCombo,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				106,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				statusLabel)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				statusCombo,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				106,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				countLabel)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				settingsButton,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				32,
																				javax.swing.GroupLayout.PREFERRED_SIZE)))
										.addContainerGap()));
		// Vertical layout: a 14 pixel top gap, then the buttons side by side, with the filter
		// label, field and combos lowered by 4 pixels and aligned on their baseline, and below
		// them the scroll pane taking all remaining height (preferred 324).
		toolbarPanelLayout
				.setVerticalGroup(toolbarPanelLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								javax.swing.GroupLayout.Alignment.TRAILING,
								toolbarPanelLayout
										.createSequentialGroup()
										.addGap(14, 14, 14)
										.addGroup(
												toolbarPanelLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(
																settingsButton)
														.addComponent(
																editButton,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																33,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(
																deleteButton,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																33,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(
																addButton,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																33,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(
																refreshButton,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																33,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addGroup(
																toolbarPanelLayout
																		.createParallelGroup(
																				javax.swing.GroupLayout.Alignment.LEADING,
																				false)
																		.addComponent(
																				printButton,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				33,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addGroup(
																				javax.swing.GroupLayout.Alignment.TRAILING,
																				toolbarPanelLayout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING)
																						.addComponent(
																								pdfButton,
																								javax.swing.GroupLayout.PREFERRED_SIZE,
																								33,
																								javax.swing.GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								exportButton,
																								javax.swing.GroupLayout.PREFERRED_SIZE,
																								33,
																								javax.swing.GroupLayout.PREFERRED_SIZE)))
														.addGroup(
																toolbarPanelLayout
																		.createSequentialGroup()
																		.addGap(4, 4, 4)
																		.addGroup(
																				toolbarPanelLayout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING)
																						.addComponent(
																								countLabel)
																						.addGroup(
																								toolbarPanelLayout
																										.createParallelGroup(
																												javax.swing.GroupLayout.Alignment.BASELINE)
																										.addComponent(
																												filterLabel)
																										.addComponent(
																												filterField,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												javax.swing.GroupLayout.DEFAULT_SIZE,
																												javax.swing.GroupLayout.PREFERRED_SIZE)
																										.addComponent(
																												typeLabel)
																										.addComponent(
																												contractTypeCombo,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												javax.swing.GroupLayout.DEFAULT_SIZE,
																												javax.swing.GroupLayout.PREFERRED_SIZE)
																										.addComponent(
																												statusLabel)
																										.addComponent(
																												statusCombo,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												javax.swing.GroupLayout.DEFAULT_SIZE,
																												javax.swing.GroupLayout.PREFERRED_SIZE)))))
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(scrollPane,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												324, Short.MAX_VALUE)
										.addContainerGap()));

		// toolbarPanel fills this panel in both directions, so it also holds the table.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addComponent(
				toolbarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, -1,
				Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addComponent(
				toolbarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, -1,
				Short.MAX_VALUE));
	}

	// --------------------------- Listener
	// ---------------------------------------------------

	void deleteClicked(ActionEvent evt) {
	}

	final void editClicked(ActionEvent evt) {
	}

	final void addClicked(ActionEvent evt) {
	}

	/**
	 * printClicked and pdfClicked build the same DialogPrintPdf from the live table and
	 * ContractTabPanel.contractsLabel; they differ only in calling drucken or speichernAlsPdf.
	 */
	final void printClicked(ActionEvent evt) {
		// Rufe dialogPrintPdf.drucken()
		String title = ContractTabPanel.contractsLabel;
		DialogPrintPdf dialogPrintPdf = new DialogPrintPdf(controller, table,
				title, this);
		dialogPrintPdf.drucken();
	}

	/**
	 * The file name is the contracts label, a space and the current date text from TmDatum; with a
	 * label of "Contracts" it becomes "Contracts " followed by that date text.
	 */
	final void exportClicked(ActionEvent evt) {
		String title = ContractTabPanel.contractsLabel;
		String filename = title + " " + TmDatum.getCurDatum(controller);
		TmExportTabelle
				.export(controller, table, filename);
	}

	final void pdfClicked(ActionEvent evt) {
		String title = ContractTabPanel.contractsLabel;
		DialogPrintPdf dialogPrintPdf = new DialogPrintPdf(controller, table,
				title, this);
		dialogPrintPdf.speichernAlsPdf();
	}

	/**
	 * Resets all three filter controls first, so that the refreshTable at the end rebuilds its
	 * conditions from the cleared state.
	 */
	final void refreshClicked(ActionEvent evt) {
		filterField.setText("");
		Databox_Combobox.fillComboAusDatabox(controller, contractTypeCombo,
				3312, 0, 2);
		statusCombo.setSelectedIndex(0);

		refreshTable();
	}

	@Override
	public void setCursorWait() {
		Cursor waitingCursor = new Cursor(Cursor.WAIT_CURSOR);
		applyCursor(waitingCursor);
	}

	@Override
	public void setCursorDefault() {
		Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		applyCursor(defaultCursor);
	}

	/**
	 * The cursor is set on the table as well as on the panel, so the pointer looks the same over
	 * the table area.
	 */
	private void applyCursor(Cursor cursor) {
		setCursor(cursor);
		table.setCursor(cursor);
	}

	public boolean isFormInitialisiert() {
		return initialized;
	}

	/**
	 * The componentId is the id given to TmListeners.initListener; only 0 is used, and any other
	 * id is ignored.
	 */
	@Override
	public void feldeGeaendert(int componentId) {
		// welches Feld wurde geaendert
		switch (componentId) {
		case 0:
			refreshTable();
			break;
		}

	}

	/**
	 * Rebuilds the conditions from scratch on each call, so a condition from an earlier run does
	 * not stay active after its control is cleared. The wait cursor covers the scan over every row
	 * of the data table.
	 */
	private void applyFilters() {
		setCursorWait();

		filterSettings.removeAllBedingungen();

		// Filterbegriff: Ids aller Zeilen, deren Werte den Begriff enthalten
		if (!filterField.getText().isEmpty()) {
			List textIds = new ArrayList();
			for (DataboxZeile obj : (List<DataboxZeile>) controller.getData()
					.getTabelle(ContractTabPanel.tableId,
							ContractTabPanel.tableIndex).getZeilen()) {
				String mergedValues = obj.getAlleWerte(controller,
						ContractTabPanel.tableId, ContractTabPanel.tableIndex);
				if (mergedValues.toUpperCase().contains(
						filterField.getText().toUpperCase())) {
					// Ids are stored as strings, so id 42 becomes "42".
					textIds.add("" + obj.getId());
				}
			}
			// This condition is added even when no row matched, in which case its list is empty.
			filterSettings.addBedingung(-1, textIds);
		}

		// Index 0 means no type filter; otherwise the combo value from TmUtils.getComboValue
		// becomes the condition for field 6.
		if (contractTypeCombo.getSelectedIndex() > 0) {
			filterSettings.addBedingung(6,
					TmUtils.getComboValue(contractTypeCombo));
		}

		// Status index 1 (the "aktiv" entry) requires "J" in field 7, index 2 requires "N", and
		// index 0 adds nothing.
		if (statusCombo.getSelectedIndex() == 1) {
			filterSettings.addBedingung(7, "J");
		} else if (statusCombo.getSelectedIndex() == 2) {
			filterSettings.addBedingung(7, "N");
		}

		setCursorDefault();
	}

	// darf erst nach der Initialisierung des Panels etwas tun
	public void refreshTable() {
		// The flag check keeps refreshes triggered during construction from running before
		// filterSettings and the model exist.
		if (!initialized)
			return;

		applyFilters();

		if (tabelleModel == null)
			return;

		// After re-rendering, the count shows the rows visible now; 12 rows show as "[12]", with
		// the number formatted by TmZahl.
		TmTabelle.refreshTabelle(tabelleModel, null, table);
		countLabel.setText("["
				+ TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
	}

	/**
	 * Creates filterSettings, fills it from the controls' current state and only then creates the
	 * table model with it. The listeners and popups added afterwards all need that model. It also
	 * sets the settings button's tooltip, which initTexts does not.
	 */
	private void initTable() {
		int tableId = ContractTabPanel.tableId;
		int tableIndex = ContractTabPanel.tableIndex;

		JTable table = this.table;
		JButton bttAdd = addButton;
		String titleAdd = controller.s("anlegen");
		bttAdd.setToolTipText(titleAdd);

		JButton bttDelete = deleteButton;
		String titleDelete = controller.s("loeschen");
		bttDelete.setToolTipText(titleDelete);

		JButton bttOpenRow = editButton;
		String titleEdit = controller.s("aendern");
		bttOpenRow.setToolTipText(titleEdit);

		JButton bttSettings = settingsButton;
		String titleSettings = controller.s("tabelleneinstellungen");
		bttSettings.setToolTipText(titleSettings);

		JLabel countLabel = this.countLabel;

		this.filterSettings = new PanelEinstellungListe_Filter_BenDef(
				controller);
		applyFilters();
		tabelleModel = TmTabelle.setTabMod(controller, tableId, tableIndex,
				table, this.filterSettings);

		// ---------------------------------------------------------------------------
		bttAdd.addActionListener(new NewContractListener(this));

		// The table id is passed as the listener's third argument, which DeleteRowsListener3
		// passes on to the data store's remove.
		bttDelete.addActionListener(new DeleteRowsListener3(this, table,
				tableId));

		bttOpenRow.addActionListener(new OpenRowListener(this, table));

		// The first call attaches a settings popup to the settings button; the second, with no
		// button, returns a popup that setBE_und_DoppelClick registers for the table together with
		// the four buttons and their titles.
		TmTabelle.initEinstPopup(controller, bttSettings,
				tableId, tableIndex, tabelleModel, table);

		JPopupMenu popup = TmTabelle.initEinstPopup(controller, null, tableId, tableIndex,
				tabelleModel, table);
		// Anmeldung der Buttons zum Ein- und Ausschalten
		TmTabelle.setBE_und_DoppelClick(table, popup, bttAdd, titleAdd,
				bttDelete, titleDelete, bttOpenRow, titleEdit, bttSettings,
				titleSettings);

		// Shows the initial row count in the same "[n]" form that refreshTable uses.
		if (countLabel != null) {
			countLabel.setText("["
					+ TmZahl.getZahlToString(controller, table.getRowCount())
					+ "]");
		}
	}

	// --------------------------- Components
	// ---------------------------------------------------

	private javax.swing.JButton addButton;
	private javax.swing.ButtonGroup buttonGroup;
	private javax.swing.JComboBox<String> contractTypeCombo;
	private javax.swing.JLabel countLabel;
	private javax.swing.JButton deleteButton;
	private javax.swing.JButton editButton;
	private javax.swing.JButton exportButton;
	private javax.swing.JTextField filterField;
	private javax.swing.JLabel filterLabel;
	private javax.swing.JButton pdfButton;
	private javax.swing.JButton printButton;
	private javax.swing.JButton refreshButton;
	private javax.swing.JScrollPane scrollPane;
	private javax.swing.JButton settingsButton;
	private javax.swing.JComboBox<String> statusCombo;
	private javax.swing.JLabel statusLabel;
	private javax.swing.JTable table;
	private javax.swing.JPanel toolbarPanel;
	private javax.swing.JLabel typeLabel;
}
