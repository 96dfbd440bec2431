/*
 * Swing panel that edits an invoice text as one template choice in a combo plus two free text
 * blocks, held in fields 41, 42 and 43 of the DataboxZeile it is given. Template rows come from
 * data table 10008, 1: field 4 marks the default with "J", field 5 holds the number that the combo
 * matches, and fields 6 and 7 hold the two texts. Picking a template in the combo or in the lookup
 * dialog goes through selectRow, which sets the combo and copies the template texts into the
 * areas. The bereit flag makes onComboChanged ignore combo events during setup and while selectRow
 * sets the combo itself. A hidden help table lists the placeholders a text may contain; the Help
 * toggle shows it, and the copy button puts the selected placeholder on the system clipboard.
 */
package lanvitro.invoice;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmUtils;
import lanvitro.settings.InvoiceTemplateListPanel;

public class InvoiceTextPanel extends javax.swing.JPanel {

	/**
	 * Source of localized strings through s(), of the data tables and of the unexpected-error
	 * dialog.
	 */
	private Controller c;
	private InterfacePanel_Edit tep;	// Edit-Panel, das bei Änderungen benachrichtigt wird
	/**
	 * Row whose fields 41 to 43 are shown on construction; may be null, in which case only the
	 * default template is shown.
	 */
	private DataboxZeile zeile;
	private String title;
	private int typ;
	/**
	 * Guard for onComboChanged: while false, combo item events are ignored, so programmatic combo
	 * changes do not clear and reload the text areas.
	 */
	private boolean bereit = false;
	
//----------------------//
//---Initialiseriung---//
//--------------------//	

	public InvoiceTextPanel(Controller c, InterfacePanel_Edit tep, DataboxZeile zeile, int typ, String title) {
		// Must run first, because every later step reads or fills the widgets it creates; bereit
		// is still false here, so combo events fired while filling are ignored.
		initComponents();
		this.c = c;
		this.tep = tep;
		this.zeile = zeile;
		this.typ = typ;
		this.title = title;
		initContent(); 
		initListener(); 
		fillTabHilfe();
		bereit = true;
	}

	private void initContent() {
		// invoiceText is static, so each new panel overwrites the one shared value with the
		// current localized text.
		invoiceText = c.s("rechnungstext");
		buttonLookup.setText(c.s("auswaehlen..."));
		labelTemplate.setText(c.s("textvorlage") + ":");
		labelText1.setText(c.s("textblock_1") + ":");
		labelText2.setText(c.s("textblock_2") + ":");
		// Cleared up front, so both areas stay empty when no template row is marked as default.
		taText1.setText(""); 	// Anzeige-Text
		taText2.setText(""); 	// Anzeige-Text
		
		// Combo mit dem Templates füllen
		Databox_Combobox.fillComboAusDatabox(c, comboTemplates, 10008, 1, 5);
		// Template-Zeile suchen, die default=J ist.
		List<DataboxZeile> zeilen = c.getData().getTabelle(10008, 1).getZeilen();
		// Only the first row whose field 4 equals "J" is applied; the break stops the search
		// there, and if no row matches, nothing is selected here.
		for (DataboxZeile z : zeilen) {
			String def = z.get(4);
			if (def.equals("J")) {
				selectRow(z); // im Edit-Panel
				break;
			}
		}		
		// A given row is loaded after the default, so its own template number and texts replace
		// the default ones.
		if (zeile != null)
		loadRowData(zeile);	
		
	} // --------- Ende Methode InitContent --------------------------
	
	/**
	 * Lädt die Werte der Tabellenzeile (Template-Nummer und Text-Blöcke) in die Maske.
	 */
	public void loadRowData(DataboxZeile zeile) {
		// A null row returns at once and leaves combo and text areas unchanged.
		if (zeile == null) return;
		TmUtils.setComboItem(zeile.get(41), comboTemplates);	// Übernomme Template-Nummer		
		// The texts are set after the combo, so even if the combo change reaches onComboChanged
		// and loads the template texts, the row's own texts are what remain in the areas.
		taText1.setText (zeile.get(42));				// Text-Block1 -String
		taText2.setText (zeile.get(43));
	}

	/**
	 * Diese Methode speichert die Property-Werte und übergibt sie der Tabellenzeile Zeile.
	 */
	public void storeRowData(DataboxZeile zeile) {	
		// Mirrors loadRowData field for field, so storing and then loading the same row gives back
		// combo and both texts; unlike loadRowData there is no null check on zeile.
		zeile.set(41, TmUtils.getComboValue(comboTemplates));		//-Nummer von ComboTemplate
		zeile.set(42, taText1.getText());		// Zurückspeichern: Text-Block1 - String
		zeile.set(43, taText2.getText());		// Zurückspeichern: Text-Block2 - String	
	} 

//------------------//
//---Listenbauen---//
//----------------//	
	private void initListener() {
		// Edit-Panel bei Änderungen der Template-Auswahl benachrichtigen
		InterfacePanel_Edit tedit = this.tep;
		// Registers the edit panel on the combo and on both text areas, so any user change in them
		// is reported to tep.
		TmListeners.initListener(tedit, comboTemplates, 0);
		// Edit-Panel bei Änderungen der Text-Blöcke benachrichtigen
		TmListeners.initListener(tedit, taText1, 0);
		TmListeners.initListener(tedit, taText2, 0);
	}
			
//--------------------//
//---Interne Werte---//
//------------------//

	// Lokalisierter Rechnungstext
	public static String invoiceText;
    private int markeX = -1;
	
	//------<<<---- Methoden für die Maske -----------------------------------

	void openParameterDialog(ActionEvent evt)
	{
		// ----- Dictionary PE öffnen ----------------------------------------
		InterfacePanelEinstellungen_Detail pe = new InvoiceTemplateListPanel (c);
		// The dialog is set up through the panel's config before it is built: detail part hidden,
		// table variant 1, and a 550 x 600 size.
		PanelEinstellungListeConfig config = pe.getConfig();
		config.setPanelDetailHide(true);
		config.setTabellenVariante(1);
		config.setDialogSize(new Dimension (550,600));
		
		PE_TAB pet2 = new PE_TAB(c, pe, null);
		// RowUpdateListener is the way back from the dialog: a row it reports is passed to
		// selectRow, which takes over its number and both texts.
		DialogEinstellungenDict dialog = new DialogEinstellungenDict(c, pet2, new RowUpdateListener(this));
		dialog.setVisible(true);
	}
	
	void onPropertyChanged(java.beans.PropertyChangeEvent evt) {
		// keine Behandlung
	}

	void onComboChanged(java.awt.event.ItemEvent evt) {
		// Returns while bereit is false, that is during construction and while selectRow sets the
		// combo, which keeps selectRow from re-entering this method.
		if (!bereit) {
			return; 
		}
		// Clearing first means that if no template row has the selected number, both areas end up
		// empty instead of keeping the previous template's texts.
		taText1.setText(""); taText2.setText(""); //Initialisieren wichtig
		// A JComboBox change fires both a deselect and a select item event; both calls read the
		// current selection here, so the second run gives the same result as the first.
		String nr = TmUtils.getComboValue(comboTemplates);
		List<DataboxZeile> zeilen = c.getData().getTabelle(10008, 1).getZeilen();
		for (DataboxZeile z : zeilen) {
			String nrArray = z.get(5);
			// The combo value is compared with field 5 of each template row; the first match wins
			// and its texts are loaded through selectRow.
			if (nrArray.equals(nr)) { 
				selectRow(z); // im Edit-Panel
				break;
			}
		}
	}

	/**
	 * Aktiviert den Kopieren-Button, sobald eine Zeile der Tabelle selektiert ist.
	 */
	void onTableMousePressed(java.awt.event.MouseEvent evt) {
		// Enables the copy button once any row is selected; nothing in this class disables it
		// again afterwards.
		int[] sRows = parameterTable.getSelectedRows();
		if (sRows.length > 0) {
			buttonCopy.setEnabled(true);
		}
	}

	/**
	 * Kopiert den Parameter der selektierten Zeile in die Zwischenablage.
	 */
	void copyParameter(ActionEvent evt) {
		int[] sRows = parameterTable.getSelectedRows();
		// The table allows only single selection, so normally exactly one row is selected; with
		// none selected the unexpected-error dialog is shown instead.
		if (sRows.length == 1) {
			int sRow = sRows[0];
			// Column 0 holds the placeholder with the leading space from addParameterRow; trim
			// removes it, so " !date!" is copied as "!date!".
			String copiedValueStr = parameterTable.getValueAt(sRow, 0).toString().trim();
			// diesen Wert dem SystemClipboard hinzufügen
			StringSelection stringSelection = new StringSelection(copiedValueStr);
			Clipboard  clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
			// No clipboard owner is passed, so this panel is not told when other content replaces
			// the copied text.
			clpbrd.setContents (stringSelection, null);
		} else {
			c.showUnerwartetenFehler();
		}
	}

	void toggleParameterPanel(ActionEvent evt) {
		// The next state is taken from the panel's visibility, not from the toggle button's
		// selected state; the copy button is kept in step with the table panel.
		if (panelParameters.isVisible()) {
			panelParameters.setVisible(false);
			buttonCopy.setVisible(false);
		} else {
			panelParameters.setVisible(true);
			buttonCopy.setVisible(true);
		}
	}

	// Übernimmt die Template-Zeile in Combo und Text-Blöcke
	void selectRow(DataboxZeile z) {
		// bereit is cleared only around setComboItem, so the item event it may fire does not reach
		// onComboChanged, which would clear the areas again; afterwards bereit is always true,
		// whatever it was before.
		bereit = false; 
		TmUtils.setComboItem(z.get(5), comboTemplates);
		bereit = true;
		// Fields 6 and 7 of the template row are copied over whatever the areas held, including
		// text the user typed.
		taText1.setText(z.get(6)); 	// Anzeige-Text1
		taText2.setText(z.get(7)); 	// Anzeige-Text2
	}
	
	private void fillTabHilfe() {
		// --------------------- TAB MÖGLICHE PARAMETER ----------------------->>>
		parameterTable.getColumnModel().getColumn (0).setHeaderValue(c.s("parameter"));	
		parameterTable.getColumnModel().getColumn (1).setHeaderValue(c.s("bedeutung"));	
		// Stays disabled until onTableMousePressed sees a selected row.
		buttonCopy.setEnabled(false);
		buttonHelp.setText(c.s("hilfe"));
		buttonCopy.setText(c.s("parameter_kopieren"));
		// Zeilen des Tableinhaltes löschen (die Header bleiben stehen)
		DefaultTableModel model = (DefaultTableModel) parameterTable.getModel();
		// Rows are removed from the last index down, so removing one never shifts the index of a
		// row still to be removed; this drops the four empty rows set in initComponents.
		for (int row = model.getRowCount()-1; row >= 0; --row) {
			model.removeRow(row);
		}		
		// addRow() erzeugt automatisch eine neue Zeile
		// nun Parameter eintragen					
		addParameterRow(model, "!salutation!", c.s("persoenliche_anrede"));
		addParameterRow(model, "!description!", c.s("name_des_dokumentes"));	
		addParameterRow(model, "!date!", c.s("datum"));
		addParameterRow(model, "!number!", c.s("nummer"));
		addParameterRow(model, "!topaydt!", c.s("zu_zahlen_bis"));
		addParameterRow(model, "!paiddt!", c.s("bezahlt_am"));	
		addParameterRow(model, "!adr0!", c.s("eigene_adresse"));
		addParameterRow(model, "!adr1!", c.s("eigene_adresse") + ": " + c.s("zeile_1"));
		addParameterRow(model, "!adr2!", c.s("eigene_adresse") + ": " + c.s("zeile_2"));
		addParameterRow(model, "!adr3!", c.s("eigene_adresse") + ": " + c.s("zeile_3"));
		addParameterRow(model, "!adr4!", c.s("eigene_adresse") + ": " + c.s("zeile_4"));
		addParameterRow(model, "!adr5!", c.s("eigene_adresse") + ": " + c.s("zeile_5"));
		addParameterRow(model, "!adr6!", c.s("eigene_adresse") + ": " + c.s("zeile_6"));
		addParameterRow(model, "!adr7!", c.s("eigene_adresse") + ": " + c.s("zeile_7"));
		addParameterRow(model, "!adr8!", c.s("eigene_adresse") + ": " + c.s("zeile_8"));
		addParameterRow(model, "!adr9!", c.s("eigene_adresse") + ": " + c.s("zeile_9"));
		addParameterRow(model, "!adr10!", c.s("eigene_adresse") + ": " + c.s("zeile_10"));
		addParameterRow(model, "!customer0!", c.s("kundennummer"));
		addParameterRow(model, "!customer1!", c.s("kundenname"));
		addParameterRow(model, "!customer2!", c.s("kundenname"));
		addParameterRow(model, "!customer3!", c.s("lieferant") + ": " + c.s("strasse,_hausnummer"));	
		addParameterRow(model, "!customer4!", c.s("lieferant") + ": " + c.s("plz"));
		addParameterRow(model, "!customer5!", c.s("lieferant") + ": " + c.s("ort"));						
		addParameterRow(model, "!customer6!", c.s("lieferant") + ": " + c.s("land"));
		addParameterRow(model, "!customer7!", c.s("lieferant") + ": " + c.s("anrede"));
		addParameterRow(model, "!customer8!", c.s("lieferant") + ": " + c.s("name"));
		addParameterRow(model, "!customer9!", c.s("lieferant") + ": " + c.s("e-mail"));
		addParameterRow(model, "!customer10!", c.s("lieferant") + ": " + c.s("telefon"));
		addParameterRow(model, "!sumnetto!", c.s("netto"));
		addParameterRow(model, "!sumbrutto!", c.s("brutto"));	
		addParameterRow(model, "!paym!", c.s("zahlungsmethode"));
		addParameterRow(model, "!bank0!", c.s("bankdaten"));
		addParameterRow(model, "!bank1!", c.s("bankdaten") + ": " + c.s("kontoinhaber"));	
		addParameterRow(model, "!bank2!", c.s("bankdaten") + ": " + c.s("iban"));	
		addParameterRow(model, "!bank3!", c.s("bankdaten") + ": " + c.s("bic"));
		addParameterRow(model, "!bank4!", c.s("bankdaten") + ": " + c.s("bankname"));
		addParameterRow(model, "!bank5!", c.s("bankdaten") + ": " + c.s("verwendungszweck"));
		addParameterRow(model, "!acc0!", c.s("geldkonto") + ": " + c.s("nummer"));
		addParameterRow(model, "!acc1!", c.s("geldkonto") + ": " + c.s("name"));
		// Unlike the other entries, this placeholder is a pattern: the localized text between the
		// angle brackets marks where the name of a logo goes.
		addParameterRow(model, "!logo:<" + c.s("bezeichnung") + ">!", c.s("logo")); // Bezeichnung wählen

		// Parameter-Hilfe zunächst ausblenden
		panelParameters.setVisible(false);
		buttonCopy.setVisible(false);

	} // --- Ende Methode TabHilfe ----

	/**
	 * Diese Methode fügt eine neue Zeile in ein Tabellen-Model ein und füllt diese,
	 * jeweils mit führendem Leerzeichen.
	 */
	private void addParameterRow(DefaultTableModel model, String item1, String item2) {
		// The leading space is only for display; copyParameter trims it off again before copying.
		String[] toAdd = {" " + item1, " " + item2};
		model.addRow(toAdd);
	}


// Variablendeklaration - nicht modifizieren//GEN-BEGIN:variables
private javax.swing.JButton buttonCopy;
private javax.swing.JButton buttonLookup;
private javax.swing.JComboBox comboTemplates;
private javax.swing.JLabel labelTemplate;
private javax.swing.JLabel labelText1;
private javax.swing.JLabel labelText2;
private javax.swing.JPanel panelText2;
private javax.swing.JPanel panelText1;
private javax.swing.JPanel panelTexts;
private javax.swing.JPanel bottomPanel;
private javax.swing.JPanel panelParameters;
private javax.swing.JScrollPane scrollPaneText1;
private javax.swing.JScrollPane scrollPaneText2;
private javax.swing.JScrollPane scrollPaneTable;
private javax.swing.JTable parameterTable;
private javax.swing.JTextArea taText1;
private javax.swing.JTextArea taText2;
private javax.swing.JToggleButton buttonHelp;
// Ende der Variablendeklaration//GEN-END:variables

//GEN-BEGIN:initComponents
    private void initComponents() {

        labelTemplate = new javax.swing.JLabel();
        comboTemplates = new javax.swing.JComboBox();
        buttonLookup = new javax.swing.JButton();
        panelTexts = new javax.swing.JPanel();
        panelText1 = new javax.swing.JPanel();
        labelText1 = new javax.swing.JLabel();
        scrollPaneText1 = new javax.swing.JScrollPane();
        taText1 = new javax.swing.JTextArea();
        panelText2 = new javax.swing.JPanel();
        labelText2 = new javax.swing.JLabel();
        scrollPaneText2 = new javax.swing.JScrollPane();
        taText2 = new javax.swing.JTextArea();
        bottomPanel = new javax.swing.JPanel();
        buttonHelp = new javax.swing.JToggleButton();
        buttonCopy = new javax.swing.JButton();
        panelParameters = new javax.swing.JPanel();
        scrollPaneTable = new javax.swing.JScrollPane();
        parameterTable = new javax.swing.JTable();

        labelTemplate.setText("Textvorlage:");      
		
		comboTemplates.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
		// Listeners are attached here, before initContent fills the combo, which is why
		// onComboChanged needs the bereit guard.
		comboTemplates.addItemListener(new ItemChangeForwarder(this));
		comboTemplates.addPropertyChangeListener(new PropertyChangeForwarder(this));
		buttonLookup.setText("auswählen...");
		buttonLookup.addActionListener(new SelectButtonListener(this));
		
		// A 2 x 1 grid gives both text-block panels the same height, one above the other.
		panelTexts.setLayout(new java.awt.GridLayout(2, 1));
		        
		labelText1.setText("Textblock 1:");

        taText1.setColumns(20);
        // Uses the look and feel's text field font, so the areas match the text fields instead of
        // using the text area default font.
        taText1.setFont(UIManager.getFont("TextField.font"));
        // Line wrap lets long texts wrap inside the area width instead of scrolling sideways.
        taText1.setLineWrap(true);
        taText1.setRows(5);
        scrollPaneText1.setViewportView(taText1);

        javax.swing.GroupLayout panelText1Layout = new javax.swing.GroupLayout(panelText1);
        panelText1.setLayout(panelText1Layout);
        panelText1Layout.setHorizontalGroup(
            panelText1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelText1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelText1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelText1Layout.createSequentialGroup()
                        .addComponent(labelText1)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(scrollPaneText1, javax.swing.GroupLayout.DEFAULT_SIZE, 944, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelText1Layout.setVerticalGroup(
            panelText1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelText1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelText1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneText1, javax.swing.GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                .addContainerGap())
        );

        panelTexts.add(panelText1);

        labelText2.setText("Textblock 2:");

        taText2.setColumns(20);
        taText2.setFont(UIManager.getFont("TextField.font"));
        taText2.setLineWrap(true);
        taText2.setRows(5);
        scrollPaneText2.setViewportView(taText2);

        javax.swing.GroupLayout panelText2Layout = new javax.swing.GroupLayout(panelText2);
        panelText2.setLayout(panelText2Layout);
        panelText2Layout.setHorizontalGroup(
            panelText2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelText2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelText2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelText2Layout.createSequentialGroup()
                        .addComponent(labelText2)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(scrollPaneText2, javax.swing.GroupLayout.DEFAULT_SIZE, 944, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelText2Layout.setVerticalGroup(
            panelText2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelText2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelText2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneText2, javax.swing.GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                .addContainerGap())
        );

        panelTexts.add(panelText2);
		
		buttonHelp.setText("Hilfe");
		buttonHelp.addActionListener(new HelpToggleListener(this));
		
		buttonCopy.setText("Parameter kopieren");
		buttonCopy.addActionListener(new CopyButtonListener(this));
		
		
		// The model makes both columns read-only; its four empty rows are removed again by
		// fillTabHilfe.
		parameterTable.setModel(new ParameterTableModel(this,
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "Parameter", "Bedeutung"
            }
        ));
		// With auto resize off, columns keep their widths of 130 and 250 and the scroll pane
		// scrolls sideways when they are wider than the view.
		parameterTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		// Single selection backs copyParameter, which copies only when exactly one row is
		// selected.
		parameterTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		parameterTable.addMouseListener(new ParameterTableMouseAdapter(this));
		scrollPaneTable.setViewportView(parameterTable);
		if (parameterTable.getColumnModel().getColumnCount() > 0) {
			parameterTable.getColumnModel().getColumn(0).setPreferredWidth(130);
			parameterTable.getColumnModel().getColumn(1).setPreferredWidth(250);
		}
		
		javax.swing.GroupLayout panelParametersLayout = new javax.swing.GroupLayout(panelParameters);
		panelParameters.setLayout(panelParametersLayout);
		panelParametersLayout.setHorizontalGroup(
			panelParametersLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(scrollPaneTable, javax.swing.GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE)
		);
		panelParametersLayout.setVerticalGroup(
			panelParametersLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(scrollPaneTable, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
		);
        
        
        javax.swing.GroupLayout bottomPanelLayout = new javax.swing.GroupLayout(bottomPanel);
        bottomPanel.setLayout(bottomPanelLayout);
        bottomPanelLayout.setHorizontalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bottomPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelParameters, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(bottomPanelLayout.createSequentialGroup()
                        .addComponent(buttonHelp)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonCopy)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        bottomPanelLayout.setVerticalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bottomPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonHelp)
                    .addComponent(buttonCopy))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelParameters, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, bottomPanel follows the template row and text blocks in sequence, so it
        // sits to their right; vertically it runs in parallel and spans the full height.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelTexts, javax.swing.GroupLayout.PREFERRED_SIZE, 968, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(labelTemplate)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(comboTemplates, javax.swing.GroupLayout.PREFERRED_SIZE, 725, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonLookup)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bottomPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelTemplate)
                    .addComponent(comboTemplates, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonLookup))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelTexts, javax.swing.GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE))
            .addComponent(bottomPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

	
}
