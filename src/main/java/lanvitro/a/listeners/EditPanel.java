package lanvitro.a.listeners;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.GroupLayout;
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

/**
 * Panel im TabbedPane
 */
public class EditPanel extends JPanel implements InterfacePanel_Edit {

	private Controller controller;
	private DataboxZeile zeile;
	private boolean formInitialisiert = false;
	private KundenStammdatenPanel panelStammdaten;
	private ContractPanel panelVertraege;
	private InvoicePanel panelRechnungen;
	private PanelDateien panelDateien;
	private PhotoEditPanel panelAnsprechpartner;
	private PrintPreviewPanel panelPrintPreview;
	private InterfaceOpenReiter tabHolder;
	private int objNr = 0;
	//
	// GUI-Objekte
	//
	private JButton jButton2;
	private JTabbedPane jTabbedPane1;

	/**
	 * Creates new form EditPanel
	 *
	 * @param aContr
	 * @param tabHolder
	 * @param aDto
	 */
	public EditPanel(Controller aContr, InterfaceOpenReiter tabHolder, DataboxZeile aDto) {
		// The tabbed pane and save button must exist before labels are set below, so this call
		// comes first.
		initComponents();
		this.controller = aContr;
		this.tabHolder = tabHolder;
		this.zeile = aDto;
		//
		// Beschriftungen holen
		//
		jButton2.setText(controller.s("speichern"));
		//
		// Zus\u00e4tzliche Einsprungpunkte implementieren
		//
		initHook();
		//
		// Ok, der Caller kann Daten an das From senden
		//
		this.formInitialisiert = true;
	}

	@Override
	public String getPanelTitelEdit() {
		// Geben Sie den Namen des Panels zur\u00fcck, so wie er im Edit-Modus
		// angezeigt werden soll.
		return panelStammdaten.getAnzeigeName();
	}

	/**
	 * Mit diesem Text wird das Tab beschriftet, wenn ein neuer Satz angelegt
	 * wird
	 *
	 * @return Text f\u00fcr neuen Satz
	 */
	@Override
	public String getPanelTitelNew() {
		return KundenPanel.titleNew;
	}

	/**
	 * Setzt die Objekt-Daten in die GUI-Komponenten
	 *
	 * @param aObj Objekt, welches in der Tabelle angeklickt wurde
	 */
	@Override
	public void setObjToGui(DataboxZeile aObj) {
		//
		// Verhindern, da\u00df bei setXxxx die Listener ansprechen
		//
		this.formInitialisiert = false;
		// A null row means a new record: a fresh id is reserved and saving is enabled at once,
		// since there is nothing stored yet.
		if (aObj == null) {
			objNr = controller.newDto().getId();
			this.jButton2.setEnabled(true);
		} else {
			objNr = aObj.getId();
		}
		//
		// Detail-Tabs anlegen
		//
		panelStammdaten = new KundenStammdatenPanel(controller, this, zeile, objNr);
		jTabbedPane1.add(KundenStammdatenPanel.bereichName, panelStammdaten);

		panelVertraege = new ContractPanel(controller, this, zeile, objNr);
		jTabbedPane1.add(ContractPanel.contractsLabel, panelVertraege);

		// The invoice tab gets the master-data panel because it reads values from it.
		panelRechnungen = new InvoicePanel(controller, this, zeile, objNr, panelStammdaten);
		jTabbedPane1.add(InvoicePanel.invoiceLabel, panelRechnungen);

		panelDateien = new PanelDateien(controller, this, zeile, objNr);
		panelDateien.setListener(new FilesChangeListener(this));
		jTabbedPane1.add(PanelDateien.K_NAME, panelDateien);

		panelAnsprechpartner = new PhotoEditPanel(controller, this, zeile, objNr, new ContactsChangeListener(this));
		jTabbedPane1.add(PhotoEditPanel.photoLabel, panelAnsprechpartner);

		// The preview tab is built last because it needs the master-data, contract and invoice
		// panels created above.
		panelPrintPreview = new PrintPreviewPanel(controller, panelStammdaten, panelVertraege, panelRechnungen);
		jTabbedPane1.add(PrintPreviewPanel.printViewTitle, panelPrintPreview);
		//
		// Ab jetzt d\u00fcrfen Listener wieder ran
		//
		refreshTabColors();
		this.formInitialisiert = true;
	}

	/**
	 * Uebertragen der Daten aus GUI in DataboxZeile
	 *
	 * @param databoxZeile
	 */
	@Override
	public void setGuiToObj(DataboxZeile databoxZeile) {
		// An id of 0 is left unset, so the row keeps whatever id it already had.
		if (objNr != 0) {
			databoxZeile.setId(objNr);
		}
		panelStammdaten.speichereInZeile(databoxZeile);
	}

	/**
	 * Checkt die Eingaben auf Gueltigkeit
	 *
	 * @return korrekt = true
	 */
	@Override
	public boolean sindEingabenKorrekt() {
		// Master-data checks run first; the error controller is asked only if they pass.
		if (!panelStammdaten.pruefeEingaben()) {
			return false;
		}

		FehlerMeldungController fmc = new FehlerMeldungController(controller);
		if (fmc.istFehlerhaft()) {
			fmc.showFehlermeldung();
			return false;
		}
		return true;
	}

	/**
	 * Platz f\u00fcr zus\u00e4tzliche Initialisierungen
	 */
	private void initHook() {
	}

	/**
	 * Graut die Detail-Tabs aus, zu denen noch keine Daten vorhanden sind
	 */
	public void refreshTabColors() {
		// The colour of tab 0 serves as the normal colour for tabs that have data.
		Color schwarz = jTabbedPane1.getForegroundAt(0);
		Color grau = Color.GRAY;
		int idxAnsprechpartner = 1;
		int idxVertr\u00e4ge = 2;
		int idxRechnungen = 3;
		int idxFotos = 4;

		// Without a saved row no detail data can exist, so all detail tabs are greyed out.
		if (zeile == null) {
			jTabbedPane1.setForegroundAt(idxAnsprechpartner, grau);
			jTabbedPane1.setForegroundAt(idxVertr\u00e4ge, grau);
			jTabbedPane1.setForegroundAt(idxRechnungen, grau);
			jTabbedPane1.setForegroundAt(idxFotos, grau);

		} else {
			// Each tab turns normal only when its table holds a row whose given column equals this
			// record's id or number, compared as text.
			if (containsIntValue(3311, 18, objNr)) {
				jTabbedPane1.setForegroundAt(idxAnsprechpartner, schwarz);
			} else {
				jTabbedPane1.setForegroundAt(idxAnsprechpartner, grau);
			}
			if (containsStringValue(10000, 28,
					panelStammdaten.getNummer())) {
				jTabbedPane1.setForegroundAt(idxVertr\u00e4ge, schwarz);
			} else {
				jTabbedPane1.setForegroundAt(idxVertr\u00e4ge, grau);
			}
			if (containsIntValue(10220, 1, objNr)) {
				jTabbedPane1.setForegroundAt(idxRechnungen, schwarz);
			} else {
				jTabbedPane1.setForegroundAt(idxRechnungen, grau);
			}
			if (containsIntValue(3366, 0, objNr)) {
				jTabbedPane1.setForegroundAt(idxFotos, schwarz);
			} else {
				jTabbedPane1.setForegroundAt(idxFotos, grau);
			}
		}
	}

	/**
	 * Compares the int as a string, e.g. 42 matches the cell text "42"; the first match ends the
	 * scan.
	 */
	private boolean containsIntValue(int tableIdInData, int searchInCol, int searchString) {
		List<DataboxZeile> dtos;
		dtos = controller.getData().getTabelle(tableIdInData, 0).getZeilen();
		boolean found = false;
		for (DataboxZeile dto : dtos) {
			if (dto.get(searchInCol).equals("" + searchString)) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Same scan as containsIntValue but with a string key; a null key becomes the text "null".
	 */
	private boolean containsStringValue(int tableIdInData, int searchInCol, String searchString) {
		List<DataboxZeile> dtos;
		dtos = controller.getData().getTabelle(tableIdInData, 0).getZeilen();
		boolean found = false;
		for (DataboxZeile dto : dtos) {
			if (dto.get(searchInCol).equals("" + searchString)) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * This method is called from within the constructor to initialize the
	 * form.
	 */
	private void initComponents() {// GEN-BEGIN:initComponents
		jTabbedPane1 = new javax.swing.JTabbedPane();
		jButton2 = new javax.swing.JButton();

		//======== this ========
		//---- jButton2 ----
		jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
		jButton2.setText("Speichern");
		// Disabled until a change is reported or a new record is opened; an enabled button marks
		// unsaved changes.
		jButton2.setEnabled(false);
		jButton2.addActionListener(new SaveActionListener(this));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE)
						.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(jButton2)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(jButton2)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE))
		);
	}// GEN-END:initComponents

	final void onSaveAction(ActionEvent evt) {
		save();

	}

	/**
	 * Speichert die Tabellenzeile
	 */
	public void save() {
		// On invalid input nothing is stored and the wait cursor is never set.
		if (!sindEingabenKorrekt()) {
			return;
		}
		controller.setCursorWait();
		// A new row is added to the table and kept as this panel's row, so later saves update it
		// instead of adding again.
		if (zeile == null) {
			DataboxZeile dto = controller.newDto();
			setGuiToObj(dto);
			controller.getData().add(KundenPanel.tableId, dto);
			zeile = dto;
		} else {
			setGuiToObj(zeile);
			controller.getData().updateTabelle(KundenPanel.tableId, zeile);
		}
		//
		// Tabelle im Edit-Modus aktualisieren
		//
		tabHolder.refreshTabelle(null);
		// The tab title is refreshed after saving because the display name may have changed.
		tabHolder.refreshTabName(this, this.getPanelTitelEdit());
		jButton2.setEnabled(false);
		controller.setCursorDefault();
		// Colours are refreshed last, since a first save turns a null row into a stored one.
		refreshTabColors();
	}

	@Override
	public JPanel getPanel() {
		return this;
	}

	/**
	 * Liegen keine ungespeicherten \u00c4nderungen vor?
	 *
	 * @return true, wenn der Speichern-Button nicht aktiv ist
	 */
	@Override
	public boolean tabEscFragen() {
		// Returns true when there is nothing to save, i.e. the tab may close without asking.
		return !jButton2.isEnabled();
	}

	@Override
	public String tabFrageTitle() {
		return controller.s("bestaetigung");
	}

	/**
	 * On-Ok/Cancel-Meldung
	 */
	@Override
	public String tabFrageMess() {
		return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
	}

	/**
	 * Daten werden aus der Eingabemaske in das Objekt geschrieben\
	 * Die Eingaben werden vorher auf Korrektheit \u00fcberpr\u00fcft
	 *
	 * @return boolean true ON OK >> OK << OR ERROR
	 */
	@Override
	public boolean tabEscClickSave() {
		//
		// Test: Eingaben korrekt?
		//
		if (!sindEingabenKorrekt()) {
			return false;
		}
		//
		// Neues Objekt aus Controller holen
		//
		if (zeile == null) {
			DataboxZeile dto = controller.newDto();
			setGuiToObj(dto);
			controller.getData().add(KundenPanel.tableId, dto);
			zeile = dto;
		} else {
			setGuiToObj(zeile);
			controller.getData().updateTabelle(KundenPanel.tableId, zeile);
		}
		//
		// Tabelle im Edit-Modus aktualisieren
		//
		tabHolder.refreshTabelle(null);
		this.jButton2.setEnabled(false);
		return true;
	}

	@Override
	public void tabEscClickCancel() {

	}

	/**
	 * Reagiert auf \u00c4nderungen in den Detail-Panels
	 *
	 * @param aWas Art der \u00c4nderung
	 */
	@Override
	public void feldeGeaendert(int aWas) {
		// Only 0 (enable save) and 10 (rename tab) have an effect; 1, 2 and other codes are
		// ignored.
		switch (aWas) {
		case 0:
			jButton2.setEnabled(true);
			break;

		case 1:
			break;

		case 2:
			break;

		case 10:
			// The tab holder is checked for null here only; other methods use it directly.
			if (tabHolder != null) {
				tabHolder.refreshTabName(this.getPanel(), this.getPanelTitelEdit());
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Geben Sie true zur\u00fcck, wenn das Panel der aufrufenden Routine
	 * meldet, da\u00df die Formatierungsfunktionen ausgef\u00fchrt wurden
	 *
	 * @return
	 */
	@Override
	public boolean isFormInitialisiert() {
		return formInitialisiert;
	}

	/**
	 * Schlie\u00dft den Tab \u00fcber den Tab-Halter
	 *
	 * @param aNr
	 */
	@Override
	public void tabClose(int aNr) {
		tabHolder.tabClose(aNr);
	}

	/**
	 * Ermittelt die Zeile, die hinter dem panel liegt
	 *
	 * @return
	 */
	@Override
	public DataboxZeile getObj() {
		return zeile;
	}

	@Override
	public void setEnterKeyListener(IListener listener) {

	}
}
