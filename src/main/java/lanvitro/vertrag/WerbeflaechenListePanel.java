/*
 * Shows the rows of databox table WerbeflaechenTabPanel.tabelleId in a filtered JTable, with
 * buttons to create, open, delete, refresh, print, export and save as PDF. The constructor builds
 * the form, fills labels and the category combo, creates the filter panel and the table model, and
 * registers the field listeners. Only then does it set initialisiert; before that, refreshData
 * returns at once. Field changes reported with code 0 lead to refreshData, which rebuilds every
 * condition in applyFilter and redraws through TmTabelle. The price condition comes only from the
 * onOrdner dialog, whose AuswahlListener writes selectedId and preisField.
 */
package lanvitro.vertrag;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import lanvitro.article.gui.PanelPriceCategory;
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
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Acts as InterfaceWaitCursor through setCursorWait and setCursorDefault, and as
 * TmListenersInterface through isFormInitialisiert and feldeGeaendert, so helper classes can
 * switch the cursor and report field changes back to it.
 */
public class WerbeflaechenListePanel extends JPanel implements 
    InterfaceWaitCursor, TmListenersInterface
{
    /**
     * Supplies localised strings through s(...) and the databox through getData(). It is assigned
     * after initComponents and before setTexte, which already needs it.
     */
    protected Controller controller;
    /**
     * The owning tab container. Listeners use it to open edit tabs through openTab and to drop
     * deleted rows from open tabs through deleteObjGui.
     */
    InterfaceOpenReiter openReiter; 

    //Flag speichern, ob die Initialisierung schon durchgeführt wurde
    private boolean initialisiert=false;
    
    //das Filterpanel für die Eingabebedingungen der Suche 
    private PanelEinstellungListe_Filter_BenDef filterPanel;

    /**
     * Stays null until initTabelle gets it from TmTabelle.setTabMod, and refreshData skips the
     * redraw while it is null. The open and delete listeners use it to turn selected row indices
     * into DataboxZeile objects.
     */
    TabellenModell tabellenModell=null;

    /**
     * Id of the row picked in the selection dialog. applyFilter adds it as condition 17 only while
     * preisField is not empty, and onRefresh sets it back to 0.
     */
    int selectedId;
    /**
     * Creates new form WerbeflaechenListePanel
     */
    public WerbeflaechenListePanel(Controller controller, InterfaceOpenReiter openReiter)
    {
        // Must come first, because every Swing component used by the later steps is created here.
        initComponents();
        this.controller=controller;
        this.openReiter=openReiter;
        // setTexte reads controller strings and the databox, so controller has to be assigned
        // before this call.
        this.setTexte();
        // Creates filterPanel and tabellenModell, which applyFilter and refreshData both depend
        // on.
        this.initTabelle();
        // Listeners are attached only after setTexte has filled the combos, so filling them during
        // setup reports no field changes.
        this.initListener();
        
        // Until this flag is set, refreshData returns at once, so nothing done during construction
        // runs a filter pass through it.
        this.initialisiert=true;
    }

    private void setTexte()
    {
        // werbeflaecheLabel is a static field set by WerbeflaechenTabPanel.loadTexte, so loadTexte
        // has to run before this panel is built, or the button gets a null text.
        this.neuButton.setText(WerbeflaechenTabPanel.werbeflaecheLabel);
        this.neuButton.setToolTipText(controller.s("anlegen"));
        this.aendernButton.setToolTipText(controller.s("aendern"));
        this.loeschenButton.setToolTipText(controller.s("loeschen"));
        this.aktualisierenButton.setToolTipText(controller.s("aktualisieren"));
        this.druckenButton.setToolTipText(controller.s("tabelle_ausdrucken"));
        this.exportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
        this.pdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
        
        this.filterLabel.setText(controller.s("filterbegriff")+":");
        /*Die Beschriftungen der weiteren Filterfelder hinter dem Filterlabel*/
        this.kategorieLabel.setText(controller.s("kategorie")+":");
        this.subkategorieLabel.setText(controller.s("subkategorie")+":");
        this.preiskategorieLabel.setText(controller.s("preiskategorie")+":");
        
        // Emptying the field means applyFilter adds no free-text condition at start.
        this.filterField.setText("");
        //Kategorie-Combobox mit den Daten aus der Databox befüllen
        Databox_Combobox.fillComboAusDatabox(this.controller,this.kategorieCombo,
        									 3301, 0, 2);
        // Has to come after the category combo is filled, because the subcategory entries are
        // picked by the category value selected at that moment.
        this.updateUnterkategorie();
        this.preisField.setText("");
        // preisField starts empty and is passed to TmTextEdit.setEnabled with false. Its text is
        // written by AuswahlListener together with selectedId, so the two change as a pair.
        TmTextEdit.setEnabled(this.preisField, false);
    }
    
	/**
	 * Meldet die Filterfelder beim Listener an, damit die Tabelle nach
	 * jeder Änderung neu gefiltert wird.
	 */
	private void initListener()
	{
		//Freies Suchfeld
		TmListeners.initListener(this, this.filterField, 0);
		
		//Je eine Dropbox für Kategorie und Subkategorie
		TmListeners.initListener(this, this.kategorieCombo, 0);
		// The category combo is registered twice, with code 0 to re-filter the table and with code
		// 25 to rebuild the subcategories. feldeGeaendert dispatches on exactly these two codes.
		TmListeners.initListener(this, this.subkategorieCombo, 0);
		
		//Textfeld für die Preiskategorie
		TmListeners.initListener(this, this.preisField, 0);
		
		//Änderung der Kategorie aktualisiert die Subkategorien
		TmListeners.initListener(this, this.kategorieCombo, 25);
	}
	
	
	
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup = new javax.swing.ButtonGroup();
        contentPanel = new javax.swing.JPanel();
        loeschenButton = new javax.swing.JButton();
        aendernButton = new javax.swing.JButton();
        scrollPane = new javax.swing.JScrollPane();
        table = new javax.swing.JTable();
        anzahlLabel = new javax.swing.JLabel();
        einstellungenButton = new javax.swing.JButton();
        neuButton = new javax.swing.JButton();
        filterLabel = new javax.swing.JLabel();
        filterField = new javax.swing.JTextField();
        druckenButton = new javax.swing.JButton();
        exportButton = new javax.swing.JButton();
        pdfButton = new javax.swing.JButton();
        aktualisierenButton = new javax.swing.JButton();
        kategorieLabel = new javax.swing.JLabel();
        ordnerButton = new javax.swing.JButton();
        kategorieCombo = new javax.swing.JComboBox<>();
        subkategorieLabel = new javax.swing.JLabel();
        subkategorieCombo = new javax.swing.JComboBox<>();
        preiskategorieLabel = new javax.swing.JLabel();
        preisField = new javax.swing.JTextField();

        // Icons are loaded from the classpath. If a file is absent, getResource returns null and
        // the ImageIcon constructor throws, so construction fails.
        loeschenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
        loeschenButton.setToolTipText("");
        // LoeschenListener calls actionPlaceholder. The listener that actually deletes rows is
        // added to the same button in initTabelle.
        loeschenButton.addActionListener(new LoeschenListener(this));

        aendernButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
        aendernButton.setToolTipText("");
        // AendernListener calls onEdit. Opening the selected row is done by OeffnenListener, which
        // initTabelle adds to this button.
        aendernButton.addActionListener(new AendernListener(this));

        table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        table.setRowHeight(20);
        scrollPane.setViewportView(table);

        // Shows zero until initTabelle writes the row count after the model exists.
        anzahlLabel.setText("[0]");

        einstellungenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
        einstellungenButton.setToolTipText("");
        einstellungenButton.addActionListener(new EinstellungenListener(this));

        neuButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
        // The text is replaced by werbeflaecheLabel in setTexte, and the click listener
        // NeuListener is added in initTabelle.
        neuButton.setText("Obj");
        neuButton.setToolTipText("");

        filterLabel.setText("Filterbegriff:");

        filterField.setText("jTextField1");

        druckenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
        druckenButton.setToolTipText("Drucken");
        druckenButton.setFocusPainted(false);
        druckenButton.setMaximumSize(new java.awt.Dimension(57, 33));
        druckenButton.setMinimumSize(new java.awt.Dimension(57, 33));
        druckenButton.setPreferredSize(new java.awt.Dimension(57, 33));
        druckenButton.addActionListener(new DruckenListener(this));

        exportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png"))); // NOI18N
        exportButton.setToolTipText("Exportieren");
        exportButton.setFocusPainted(false);
        exportButton.addActionListener(new ExportListener(this));

        pdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
        pdfButton.setToolTipText("Als pdf-Datei speichern");
        pdfButton.setFocusPainted(false);
        pdfButton.addActionListener(new PdfListener(this));

        aktualisierenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
        aktualisierenButton.addActionListener(new AktualisierenListener(this));

        kategorieLabel.setText("Kategorie:");

        ordnerButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        ordnerButton.addActionListener(new OrdnerListener(this));

        kategorieCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        subkategorieLabel.setText("Subkategorie:");

        subkategorieCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        preiskategorieLabel.setText("Preiskategorie:");

        preisField.setText("jTextField2");

        // Puts all buttons and filter fields in one row above the scroll pane. The gap with
        // preferred size 160 and no upper limit grows with the panel width, which keeps the count
        // label and the settings button at the right edge.
        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPane)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addComponent(neuButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(aendernButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(loeschenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(aktualisierenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(druckenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(exportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(filterLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(filterField, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(kategorieLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(kategorieCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 106, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(subkategorieLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(subkategorieCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 106, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(preiskategorieLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(preisField, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ordnerButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 160, Short.MAX_VALUE)
                        .addComponent(anzahlLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(einstellungenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The toolbar row sits 14 pixels below the top. The scroll pane fills the remaining
        // height, starting from a preferred 324.
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(einstellungenButton)
                    .addComponent(aendernButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(loeschenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(neuButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(aktualisierenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(druckenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(exportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(anzahlLabel)
                            .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                .addComponent(ordnerButton)
                                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(filterLabel)
                                    .addComponent(filterField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(kategorieLabel)
                                    .addComponent(kategorieCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(subkategorieLabel)
                                    .addComponent(subkategorieCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(preiskategorieLabel)
                                    .addComponent(preisField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The outer layout stretches contentPanel over the whole panel in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    final void actionPlaceholder(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_actionPlaceholder
    }//GEN-LAST:event_actionPlaceholder

    final void onEdit(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onEdit
    }//GEN-LAST:event_onEdit

    final void onEinstellungen(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onEinstellungen
    }//GEN-LAST:event_onEinstellungen

    final void onPrint(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onPrint
        // The same static title is used here, in onPdf and in onExport, so print, PDF and export
        // output share one heading. The panel itself is passed as the dialog's last argument.
        String titel=WerbeflaechenTabPanel.werbeflaechenTitel;
		DialogPrintPdf printDia=new DialogPrintPdf(this.controller, this.table,
								   titel, this);
		printDia.drucken();
    }//GEN-LAST:event_onPrint

    final void onExport(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onExport
        // The name is the title, a space, and the current date from TmDatum, so two exports made
        // on the same day get the same name.
        String dateiname=WerbeflaechenTabPanel.werbeflaechenTitel+" "
        		+TmDatum.getCurDatum(this.controller);
		TmExportTabelle.export(controller, table, dateiname);
    }//GEN-LAST:event_onExport

    final void onPdf(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onPdf
        String titel=WerbeflaechenTabPanel.werbeflaechenTitel;
		DialogPrintPdf printDia=new DialogPrintPdf(this.controller, this.table,
								   titel, this);
		// Same dialog setup as onPrint, but speichernAlsPdf is called instead of drucken.
		printDia.speichernAlsPdf();
    }//GEN-LAST:event_onPdf

    final void onRefresh(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onRefresh
        //Eingabebedingungen zurücksetzen
        this.filterField.setText("");
        this.preisField.setText("");
        // Reset together with the empty preisField. applyFilter would ignore the id anyway while
        // the field is empty.
        this.selectedId=0;
        // Refilling the combo reads table 3301 from the databox again. updateUnterkategorie must
        // follow, because the subcategory list depends on the category now selected.
        Databox_Combobox.fillComboAusDatabox(this.controller,this.kategorieCombo,
										   3301, 0, 2);
        updateUnterkategorie();
        //Tabelle neu ausgeben
        this.refreshData();
    }//GEN-LAST:event_onRefresh

    /**
     * Füllt die Subkategorien passend zur gewählten Kategorie
     */
    private void updateUnterkategorie()
    {
        // Clearing first keeps repeated calls from piling up entries. The leading "" entry gives
        // an empty combo value, for which applyFilter adds no subcategory condition.
        this.subkategorieCombo.removeAllItems();
        //Leeres Objekt am Anfang als Optionsmöglichkeit anbieten
        this.subkategorieCombo.addItem("");
        //Alle Zeilen der Tabelle 3302 durchlaufen und die anhängen, 
        //deren Kategoriespalte (Spalte 2) den Wert aus dem Kategoriefeld hat.
        for (DataboxZeile zeile:(List<DataboxZeile>)(List)this.controller.getData().getTabelle(3302, 1).getZeilen())
        {
        	// The comparison uses equals on the row value, so it is exact and case-sensitive.
        	// Example: with category "A" selected, a row whose column 2 is "A" adds its column 4
        	// text, and a row with "a" is skipped.
        	if (!zeile.get(2).equals(TmUtils.getComboValue(this.kategorieCombo)))
        		continue;
        	
        	this.subkategorieCombo.addItem(zeile.get(4));
        }
    }
    
    /**
     * The chosen row comes back through AuswahlListener.updateListener, which sets selectedId and
     * preisField. Applying it to the table relies on the change to preisField being reported to
     * this panel.
     */
    final void onOrdner(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onOrdner
        //Selection-Panel mit Typ 1 initialisieren
    	InterfaceFuerDict selectionPanel=new PanelPriceCategory(this.controller,1);
		selectionPanel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		//Panel ins Dia einfügen
		DialogSelectAusDict selectDia=new DialogSelectAusDict(
								this.controller, selectionPanel,
								new AuswahlListener(this));
		// The panel gets its dialog only after the dialog exists, because the dialog constructor
		// already takes the panel.
		selectionPanel.setParentDialog(selectDia);
		// Fixes the dialog to 600 by 700 pixels before it is shown.
		selectDia.setDialogDimension(new Dimension(600, 700));
		selectDia.showDia();
    }//GEN-LAST:event_onOrdner


    @Override
    public void setCursorWait()
    {
    	this.setCursorFor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
    }
    
    @Override
    public void setCursorDefault()
    {
    	this.setCursorFor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * Applies one cursor to both the panel and the table. setCursorWait and setCursorDefault
     * differ only in the Cursor constant they pass.
     */
    private void setCursorFor(java.awt.Cursor curMode)
    {
		this.setCursor(curMode);
		this.table.setCursor(curMode);
    }
    
    /*****************************************************************
     ** Vorgänge, zur Unterstützung der Tabellen- und Filterfunkt.  **
     *****************************************************************/
	@Override
	public boolean isFormInitialisiert()
	{
		// Reports the flag set as the last step of the constructor; it stays false while the
		// constructor is still running.
		return this.initialisiert;
	}
	
	@Override
	public void feldeGeaendert(int feldcode)
	{
		// The codes match initListener: 0 re-filters and redraws, and 25 rebuilds the subcategory
		// combo. Any other code is ignored.
		if(feldcode==0)
			this.refreshData();
		else if(feldcode==25)
			this.updateUnterkategorie();
	}
	
    
    /**
     * Rebuilds every condition of filterPanel from the current inputs, but does not redraw the
     * table. That is done by refreshData after the call, and initTabelle calls it before the model
     * exists.
     */
    private void applyFilter()
    {
    	this.setCursorWait();
    	//Alle aktuellen Bedingungen aus dem Filterelement löschen
        this.filterPanel.removeAllBedingungen();
        String value;
        //Allgemeiner Filterbegriff: Suche über alle Spaltenwerte
        if (!this.filterField.getText().isEmpty())
        {
        	// The free-text term becomes an explicit id list. Each row whose upper-cased
        	// getAlleWerte string contains the upper-cased term adds its id as a string. Example:
        	// term "ab" and a row with id 12 whose values read "Plakat Abc" adds "12".
        	List <String> ids=new ArrayList<String>();
        	for(DataboxZeile zeile:(List<DataboxZeile>)(List)this.controller.getData().getTabelle(
											WerbeflaechenTabPanel.tabelleId, 0)
											.getZeilen())
        	{
        		//alle Spaltenwerte als Stringreihe abrufen
        		String alleWerte=zeile.getAlleWerte(this.controller, 
					WerbeflaechenTabPanel.tabelleId, 0).toUpperCase();
        		//Bedingungsfüllung prüfen
        		if(!alleWerte.contains(this.filterField.getText().toUpperCase()))
        			continue;
        		//Liste mit allen Ids der Objekte, auf welche die 
        		//Bedingung zutrifft
        		ids.add(zeile.getId()+"");
        	}
        	//Bedingung zur Allgemeinen Suche einfügen
        	this.filterPanel.addBedingung(-1,ids);
        	
        }
        
        //Bedingung zur Kategoriesuche einfügen
        value=TmUtils.getComboValue(this.kategorieCombo);
        // The empty value, as produced by an empty combo entry, adds no category condition.
        if (!value.isEmpty())
        	this.filterPanel.addBedingung(6,value);
        
        //Bedingung zur Subkategoriesuche einfügen
        value=TmUtils.getComboValue(this.subkategorieCombo);
        // Same rule for the subcategory combo: an empty value adds no condition.
        if (!value.isEmpty())
        	this.filterPanel.addBedingung(7,value);
        
        //Bedingung zur Preiskategorie (Id) einfügen
        if (!this.preisField.getText().isEmpty())
        	this.filterPanel.addBedingung(17,this.selectedId);
        
        this.setCursorDefault();
    }

   
	
    /**
     * Wendet die Filterbedingungen an und gibt die Tabelle neu aus.
     */
    public void refreshData()
    {
    	//Vor Abschluss der Initialisierung nichts tun
    	if (!this.initialisiert)
    		return;
    	
    	// The conditions are rebuilt before TmTabelle.refreshTabelle, so the redraw uses the
    	// current inputs. The label then counts the rows the JTable shows after the refresh.
    	this.applyFilter();
    	//Ist kein Tabellenmodell vorhanden?
    	if (this.tabellenModell==null)
    		return;
    	//aktualisieren!
        TmTabelle.refreshTabelle(this.tabellenModell, null, this.table);
        //Anzahl der Zeilen im Zahlenlabel anzeigen
        this.anzahlLabel.setText("["+TmZahl.getZahlToString(
    		this.controller, 
    		(int)this.table.getRowCount())+"]");
    }
    
    /**
     * Richtet die Anzeigetabelle ein: Tooltips der Knöpfe, Filter,
     * Tabellenmodell, Listener und Einstellungsmenü.
     */
    private void initTabelle()
    {
	    // Table id and type come from the static fields of WerbeflaechenTabPanel; applyFilter and
	    // the delete listener use the same id.
	    int tabId=WerbeflaechenTabPanel.tabelleId;
	    int objTabellenTyp=WerbeflaechenTabPanel.typ;
        JTable tab=this.table;
        //Knöpfe der Tabelle
        JButton neuButton=this.neuButton;
        // Each button text is kept in a local because it is used twice: as the tooltip here and as
        // the label passed to TmTabelle.setBE_und_DoppelClick further down.
        String anlegenText = this.controller.s("anlegen");
		neuButton.setToolTipText(anlegenText);
        JButton loeschenButton=this.loeschenButton;
        String loeschenText = this.controller.s("loeschen");
		loeschenButton.setToolTipText(loeschenText);
        JButton editButton=this.aendernButton;
        String aendernText = this.controller.s("aendern");
		editButton.setToolTipText(aendernText);
        JButton eigenschaftenButton=this.einstellungenButton;
        String einstellungenText = this.controller.s("tabelleneinstellungen");
		eigenschaftenButton.setToolTipText(einstellungenText);
        //Label für die Zeilenanzahl
        JLabel anlabel = this.anzahlLabel;

        //den Filter vor dem Tabellenmodell erzeugen, um ihn mitzugeben 
        this.filterPanel= new PanelEinstellungListe_Filter_BenDef(controller);
        // Called directly because refreshData still returns early while initialisiert is false.
        // This way the model is created with conditions built from the inputs setTexte left
        // behind.
        this.applyFilter();
        //...Tabellenmodell erzeugen
        this.tabellenModell = TmTabelle.setTabMod(this.controller,tabId
        									,objTabellenTyp,tab, this.filterPanel);
        

        //--------Listener für Knöpfe, welche verschiedene Vorgänge anregen---------
        neuButton.addActionListener(new NeuListener(this));
        // Besides the LoeschenListener from initComponents, the delete button now gets
        // LoeschenAuswahlListener. It asks for confirmation, removes the selected rows from the
        // databox and from open tabs, then calls refreshData.
        loeschenButton.addActionListener(new LoeschenAuswahlListener(this,tab,tabId));
        // OeffnenListener opens the selected row in a tab only when exactly one row is selected;
        // with none or several it does nothing.
        editButton.addActionListener(new OeffnenListener(this,tab));
        
        //Einstellmenü mit dem Eigenschaften-Knopf verknüpfen
        TmTabelle.initEinstPopup(this.controller, eigenschaftenButton, 
							  		   			 tabId,
							  		   			 objTabellenTyp,
							  		   			 this.tabellenModell, 
							  		   			 tab);
        
        //Bedienelemente und Doppelklick an die Tabelle binden
        TmTabelle.setBE_und_DoppelClick(tab,
					TmTabelle.initEinstPopup(this.controller,
        					null, tabId, objTabellenTyp, this.tabellenModell, tab),
					neuButton,anlegenText,
					loeschenButton,loeschenText,
	        		editButton,aendernText,
					eigenschaftenButton,einstellungenText);

        // Same count display as in refreshData. It is needed here because refreshData does nothing
        // until the constructor has finished.
        if (anlabel!=null)
        {
        	//Anzahl der Zeilen im Zahlenlabel anzeigen
        	anlabel.setText(
	    		"["+TmZahl.getZahlToString(
	    			this.controller, 
	    			(int)tab.getRowCount())+"]");
        }
    }

        
    /*****************************************************************
	 **              Angelegte Variablen der GUI                    **
	 *****************************************************************/
    // Variablen - nicht modifizieren
    private javax.swing.JButton aktualisierenButton;
    /**
     * Holds the row count in square brackets, written by initTabelle and refreshData.
     */
    private javax.swing.JLabel anzahlLabel;
    private javax.swing.JButton aendernButton;
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JButton druckenButton;
    private javax.swing.JButton einstellungenButton;
    private javax.swing.JButton exportButton;
    private javax.swing.JTextField filterField;
    private javax.swing.JLabel filterLabel;
    /**
     * Filled from databox table 3301 by Databox_Combobox.fillComboAusDatabox. Its value drives
     * both the category condition and the subcategory list.
     */
    private javax.swing.JComboBox<String> kategorieCombo;
    private javax.swing.JLabel kategorieLabel;
    private javax.swing.JButton loeschenButton;
    private javax.swing.JButton neuButton;
    private javax.swing.JButton ordnerButton;
    private javax.swing.JButton pdfButton;
    private javax.swing.JLabel preiskategorieLabel;
    private javax.swing.JScrollPane scrollPane;
    /**
     * Rebuilt by updateUnterkategorie, always with an empty first entry.
     */
    private javax.swing.JComboBox<String> subkategorieCombo;
    private javax.swing.JLabel subkategorieLabel;
    /**
     * The JTable shared with TmTabelle, DialogPrintPdf, TmExportTabelle and the open and delete
     * listeners.
     */
    private javax.swing.JTable table;
    /**
     * Package-visible, unlike the other components, because AuswahlListener writes the chosen text
     * into it.
     */
    javax.swing.JTextField preisField;
    // End of variables declaration//GEN-END:variables
}
