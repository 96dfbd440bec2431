/*
 * Swing edit form for one row of the ContractTabPanel.tableId table: six tabs above a save button,
 * plugged into a host through InterfacePanel_Edit. The constructor only builds the button and
 * layout. setObjToGui creates the sub-panels and tabs, and most other methods dereference those
 * panels, so it must run first. Edits reach the row through setGuiToObj, which both save paths
 * call after validation to insert a new row or update currentRow. The save button's enabled state
 * serves as the unsaved-changes flag, and updateTabColors greys tabs 1 to 4 from panel text and
 * lookups in other tables.
 */
package lanvitro.billing;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.standard.dateien.PanelDateien;
import tmtemplate.tmUtils.TmBetrag;

@SuppressWarnings("serial")
public class TabbedEditPanel extends JPanel implements InterfacePanel_Edit {

	private Controller controller;
	/**
	 * Null for a new form until save() inserts a row and stores it here; after that, later saves
	 * take the update branch.
	 */
	private DataboxZeile currentRow;
	/**
	 * Set false while setObjToGui builds the tabs and true again afterwards; isFormInitialisiert
	 * reports it.
	 */
	private boolean formInitialised = false;

	/**
	 * All null until setObjToGui creates them.
	 */
	private VertragEditPanel generalPanel;
	private BillingPanel detailPanel;
	private DescriptionPanel contactPanel;
	private PanelDateien filePanel;
	private PhotoPanel notePanel;
	private DocumentPanel summaryPanel;

	/**
	 * Host that receives table refreshes, tab-name updates and tab-close requests.
	 */
	private InterfaceOpenReiter tabHost;

	/** id of the edited row, or of a newly created one if no row is available */
	private int tableId = 0;
	
	/**
	 * Its enabled state doubles as the unsaved-changes flag: setObjToGui enables it for a null
	 * row, feldeGeaendert(0) enables it, and each successful save disables it.
	 */
	private JButton saveButton;
	/**
	 * Tab order is fixed by setObjToGui, and updateTabColors addresses tabs 0 to 4 by index.
	 */
	private JTabbedPane tabbedPane;

	
	/**
	 * @param row row might be null
	 */
	public TabbedEditPanel(Controller controller,
			InterfaceOpenReiter objektSpeicherhalter,
			DataboxZeile row)
	{
		// Must come first because initSaveButtonText needs saveButton; it also needs controller,
		// so that assignment must stay before it.
		initComponents();
		this.controller = controller;
		this.tabHost = objektSpeicherhalter;
		this.currentRow = row;
		
		initSaveButtonText();

		initExtras();
		formInitialised = true;
	}

	@Override
	public String getPanelTitelEdit() {
		return generalPanel.getBezeichnung();
	}

	@Override
	public String getPanelTitelNew() {
		return ContractTabPanel.newContractLabel;
	}

	
	private void initSaveButtonText() {
		// Replaces the fixed placeholder label from initComponents with the localized text for the
		// key speichern.
		saveButton.setText(controller.s("speichern"));
	}

	@Override
	public void setObjToGui(DataboxZeile zeile) {
		formInitialised = false;

		// if no row available: create a new id for new row
		if (zeile == null) {
			// A fresh DTO is made only to obtain an id and is not stored here. Enabling save lets
			// a new form be saved without any edits.
			DataboxZeile tempRow = controller.newDto();
			tableId = tempRow.getId();
			saveButton.setEnabled(true);
		} else {
			tableId = zeile.getId();
		}
		
		// The sub-panels receive currentRow, not zeile, which only decides tableId. Insertion
		// order fixes the tab indices 0 to 5.
		generalPanel = new VertragEditPanel(controller, this, currentRow, tableId);
		tabbedPane.add(VertragEditPanel.allgemeinText, generalPanel);

		// Takes generalPanel as an argument, so it must be created after it.
		detailPanel = new BillingPanel(controller, this, currentRow, tableId, generalPanel);
		tabbedPane.add(BillingPanel.invoiceTitle, detailPanel);

		contactPanel = new DescriptionPanel(controller, this, currentRow, tableId);
		tabbedPane.add(DescriptionPanel.descriptionTitle, contactPanel);

		filePanel = new PanelDateien(controller, this, currentRow, tableId);
		// The file and photo panels each get a listener whose only action is updateTabColors.
		filePanel.setListener(new RefreshOnChangeListener(this));
		tabbedPane.add(PanelDateien.K_NAME, filePanel);

		notePanel = new PhotoPanel(controller, this, currentRow, tableId, new RefreshOnUpdateListener(this));
		tabbedPane.add(PhotoPanel.photoTitle, notePanel);
		
		// Built last because it takes the general, detail and contact panels.
		summaryPanel = new DocumentPanel(controller, generalPanel, detailPanel, contactPanel);
		tabbedPane.add(DocumentPanel.title, summaryPanel);
		
		// Runs only after every tab exists; setForegroundAt on a tab index that does not exist
		// would throw.
		updateTabColors();
		
		formInitialised = true;
	}

	@Override
	public void setGuiToObj(DataboxZeile zeile) {
		// While tableId is still 0, the row keeps whatever id it already has.
		if (tableId != 0) {
			zeile.setId(tableId);
		}
		// Only the general, detail and contact panels write into the row; the file, photo and
		// summary tabs add nothing here.
		generalPanel.saveToZeile(zeile);
		detailPanel.saveRow(zeile);
		contactPanel.writeToRow(zeile);
	}

	/**
	 * Prüft alle Pflichtfelder auf gültigkeit
	 * 
	 * wenn fehlerhaft, dann wird eine Fehlermeldung angezeigt
	 * 
	 * @return true = ok; false = fehlerhafte eingabe
	 */
	@Override
	public boolean sindEingabenKorrekt() {
		
		// The && short-circuits, so detailPanel.validateInput runs only when the general panel
		// passes.
		boolean correct = generalPanel.pruefeEingaben()
				&& detailPanel.validateInput();
		
		if (! correct) return false;
		
		// Reached only after both panel checks pass. If a fresh FehlerMeldungController reports an
		// error, it shows that error and the save is blocked.
		FehlerMeldungController errorMessenger = new FehlerMeldungController(
				controller);
		
		if (errorMessenger.istFehlerhaft()) {
			errorMessenger.showFehlermeldung();
			return false;
		}
		
		return true;	
	}

	private void initExtras() {
	}

	public void updateTabColors() {
		// Tab 0's current foreground becomes the normal colour for tabs that have content.
		Color blackForeground = tabbedPane.getForegroundAt(0);
		Color greyColor = Color.GRAY;
		// By insertion order these indices hit the billing, description, file and photo tabs; tabs
		// 0 and 5 are never greyed here.
		final int allgemeinIndex = 1;
		final int kontaktinfoIndex = 2;
		final int rechnungIndex = 3;
		final int terminIndex = 4;
		
		// With no row, all four are greyed. Otherwise tab 1 greys when the period, last-date and
		// next-date texts are empty and no row in table 10000 has field 74 equal to the number
		// text. Tab 2 greys when all three extra fields and the description are empty.
		if (currentRow == null) {
			tabbedPane.setForegroundAt(allgemeinIndex, greyColor);
			tabbedPane.setForegroundAt(kontaktinfoIndex, greyColor);
			tabbedPane.setForegroundAt(rechnungIndex, greyColor);
			tabbedPane.setForegroundAt(terminIndex, greyColor);
		} else {
			//
			// billing info
			//
			if (detailPanel.getPeriodText().trim().isEmpty() &&
					detailPanel.getLastDateText().isEmpty() &&
					detailPanel.getNextDateText().isEmpty() &&
					! hasRowWithStringValue(10000, 74, generalPanel.getNummerText()))
			{
				// keine Billing Infos vorhanden
				tabbedPane.setForegroundAt(allgemeinIndex, greyColor);
			} else {
				// Billing Info vorhanden
				tabbedPane.setForegroundAt(allgemeinIndex, blackForeground);
			}
			
			//
			// kontakt info
			//
			
			if (contactPanel.getExtraField1().isEmpty() &&
					contactPanel.getExtraField2().isEmpty() &&
					contactPanel.getExtraField3().isEmpty() &&
					contactPanel.getDescription().isEmpty()) {
				// keine Kontaktinfos vorhanden
				tabbedPane.setForegroundAt(kontaktinfoIndex, greyColor);
			} else {
				// Kontaktinfos vorhanden
				tabbedPane.setForegroundAt(kontaktinfoIndex, blackForeground);
			}
			
			//
			// rechnung tab
			//
			
			if (! hasRowWithIntValue(10220, 1, tableId)) {
				// Greyed when no row of table 10220 has field 1 equal to tableId as text; for
				// example, tableId 42 needs a field equal to "42".
				tabbedPane.setForegroundAt(rechnungIndex, greyColor);
			} else {
				tabbedPane.setForegroundAt(rechnungIndex, blackForeground);
			}
			
			//
			// termin tab
			//
			
			if (! hasRowWithIntValue(3313, 0, tableId)) {
				// Same test against field 0 of table 3313.
				tabbedPane.setForegroundAt(terminIndex, greyColor);
			} else {
				tabbedPane.setForegroundAt(terminIndex, blackForeground);
			}
		}
	}

	/**
	 * Linear scan that returns on the first match, so an empty table gives false. The parameter
	 * tableId shadows the field, and comparison is exact string equality, so "042" does not match
	 * 42.
	 */
	private boolean hasRowWithIntValue(int tableId, int fieldIndex,
			int value) {
		
		for (DataboxZeile row : controller.getData().getTabelle(tableId, 0).getZeilen() ) {
			if (row.get(fieldIndex).equals("" + value)) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Same scan for a string value; "" + value leaves a non-null string unchanged and turns null
	 * into "null".
	 */
	private boolean hasRowWithStringValue(int tableId, int fieldIndex,
			String value) {
		
		for (DataboxZeile row : controller.getData().getTabelle(tableId, 0).getZeilen() ) {
			if (row.get(fieldIndex).equals("" + value)) {
				return true;
			}
		}
		
		return false;
	}

	private void initComponents() {

		tabbedPane = new JTabbedPane();
		saveButton = new JButton();

		// Icon is loaded from the classpath root by this exact file name, space included.
		saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
		saveButton.setText("Speichern");
		// Starts disabled, so a form opened on an existing row counts as unchanged.
		saveButton.setEnabled(false);
		saveButton.addActionListener(new SaveButtonListener(this));

		// Button at the top left; the tab pane fills the width (preferred 584) and the remaining
		// height (preferred 240) below it.
		GroupLayout panelLayout = new GroupLayout(this);
		setLayout(panelLayout);
		panelLayout.setHorizontalGroup(
			panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE)
				.addGroup(panelLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(saveButton)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		panelLayout.setVerticalGroup(
			panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, panelLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(saveButton)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE))
		);
	}
	
	/**
	 * The event is not used.
	 */
	void onSaveAction(ActionEvent evt) {	
		save();
	}
	
	public void save() {

		// Invalid input returns before the wait cursor is set.
		if (! sindEingabenKorrekt()) return;
		
		controller.setCursorWait();
		
		// A new row is inserted and then adopted as currentRow, so the next save updates it
		// instead of inserting again.
		if (currentRow == null) {
			DataboxZeile zeile = controller.newDto(); 
			setGuiToObj(zeile);
			controller.getData().add(ContractTabPanel.tableId, zeile);
			currentRow = zeile;
		} else {
			setGuiToObj(currentRow);
			controller.getData().updateTabelle(ContractTabPanel.tableId, currentRow);
		}
		tabHost.refreshTabelle(null);
		tabHost.refreshTabName(this, getPanelTitelEdit());
		// Disabling the button marks the form as having no pending changes.
		saveButton.setEnabled(false);
		controller.setCursorDefault();

		// Runs last because currentRow may just have become non-null, which switches tabs from
		// all-grey to content-based colours.
		updateTabColors();
	}
	
	@Override
	public JPanel getPanel() {
		return this;
	}

	/**
	 * Returns true exactly when the save button is disabled: after a save, or before any enabling
	 * change.
	 */
	@Override
	public boolean tabEscFragen() {
		// wenn save button gedrückt, dann sind änderungen vorgenommen und gespeichert worden
		return ! saveButton.isEnabled();
	}

	@Override
	public String tabFrageTitle() {
		return controller.s("bestaetigung");
	}

	@Override
	public String tabFrageMess() {
		return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
	}

	@Override
	public boolean tabEscClickSave() {

		// Same validation and insert-or-update as save(), but the new row is not kept as
		// currentRow, and the tab name, cursor and tab colours are left alone. It returns false
		// only for invalid input.
		if (! sindEingabenKorrekt()) return false;
		
		if (currentRow == null) {
			DataboxZeile zeile = controller.newDto();
			setGuiToObj(zeile);
			controller.getData().add(ContractTabPanel.tableId, zeile);
		} else {
			setGuiToObj(currentRow);
			controller.getData().updateTabelle(ContractTabPanel.tableId, currentRow);
		}
		tabHost.refreshTabelle(null);
		saveButton.setEnabled(false);
		return true;
	}

	@Override
	public void tabEscClickCancel() {
	}

	@Override
	public void feldeGeaendert(int feldnummer) {
		// Only 0 and 10 have effects: 0 enables saving and 10 refreshes the tab title from the
		// general panel. 1, 2 and any other number are ignored.
		if (feldnummer == 0) {
			saveButton.setEnabled(true);
		} else if (feldnummer == 1) {
		} else if (feldnummer == 2) {
		} else if (feldnummer == 10) {
			// Tabname aktualisieren
			if (tabHost != null) {
				tabHost.refreshTabName(getPanel(), getPanelTitelEdit());
			}
		}
	}

	@Override
	public boolean isFormInitialisiert() {
		return formInitialised;
	}

	@Override
	public void tabClose(int index) {
		tabHost.tabClose(index);
	}

	@Override
	public DataboxZeile getObj() {
		return currentRow;
	}

	@Override
	public void setEnterKeyListener(IListener adapter) {
	}

	/**
	 * Pass-throughs to generalPanel, usable only after setObjToGui has created it.
	 */
	void reloadGeneral(int vertragId) {
		generalPanel.editWerbeflaeche(vertragId);
	}

	void refreshGeneral(int vertragId) {
		generalPanel.loadWerbeflaecheById(vertragId);
	}

	void addEntry(String werbeflaecheId, String period, int startMode,
			TmBetrag startamount, int status, TmBetrag price,
			TmBetrag endam, TmBetrag setup, TmBetrag shipping, Date periodStart,
			Date periodEnd) 
	{
		// Row looked up in table 3300 by werbeflaecheId; its fields 4 to 8 are copied into the new
		// row's fields 5 to 9.
		DataboxZeile produktInfo = controller.getData().getTabelle(
				3300, 0).getObjById(werbeflaecheId);
		
		DataboxZeile item = controller.newDto();
		// Field 0 ties the entry to this form's tableId.
		item.set(0, tableId);
		item.set(1, generalPanel.getNummer());
		item.set(2, generalPanel.getBezeichnungText());
		item.set(3, generalPanel.getVertragsartValue());
		item.set(4, werbeflaecheId);
		
		// Preisinformationen

		item.set(5, produktInfo.get(4));
		item.set(6, produktInfo.get(5));
		item.set(7, produktInfo.get(6));
		item.set(8, produktInfo.get(7));
		item.set(9, produktInfo.get(8));

		// Fields 10 to 15 hold start amount, status, price, setup, shipping and end amount, the
		// amounts converted by getTmbetragToDb.
		item.set(10, startamount.getTmbetragToDb());
		item.set(11, status);
		item.set(12, price.getTmbetragToDb());
		item.set(13, setup.getTmbetragToDb());
		item.set(14, shipping.getTmbetragToDb());
		item.set(15, endam.getTmbetragToDb());
		
		// Stored in table 3310 straight away, independent of the form's save button.
		controller.getData().add(3310, item);

		// anzeige daten aktualisieren
		generalPanel.refreshTabelle(null);

		// Termine setzen
		generalPanel.setBeginnDate(periodStart);
		generalPanel.setEndeDate(periodEnd);
		// The period and start mode go only to the detail panel and the dates only to the general
		// panel; none of them is stored in the new entry.
		detailPanel.setPeriod(period, startMode);
		// Comes last, after the dates and the period are in place.
		generalPanel.updateBetraege();
	}
}
