/*
 * Edits one invoice row across six tabs and writes it back to table 10000. The constructor builds
 * only the tab pane and the save button, and setObjToGui must run next to create the tab panels,
 * which the title, save, tab-colour and focusField methods use. save and tabEscClickSave validate
 * with sindEingabenKorrekt, gather every tab into a row with setGuiToObj, and add or update that
 * row. The save button doubles as a change flag: feldeGeaendert(0) or a new record enables it, a
 * finished save disables it, and save and tabEscFragen read it.
 */
package lanvitro.invoice;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmTimestamp;

/** Panel für Änderungen an einer Rechnung.
 */
public class InvoiceEditPanel extends JPanel implements InterfacePanel_Edit {

    // Variablen being.................................

    private Controller controller;
    /**
     * Row being edited; null stands for a new invoice until save stores the row it created.
     */
    private DataboxZeile row; 
    /**
     * Set true at the end of the constructor and reported by isFormInitialisiert.
     */
    private boolean formInitialised = false;
      
    /**
     * Tab panels, all created in setObjToGui and null before that call.
     */
    private InvoiceEditPanel2 headerPanel;
    private InvoiceTextPanel summaryPanel;
    private DeliveryNotePanel printPanel;
    private PaymentEditPanel itemsPanel;
    private InvoiceNotesPanel notesPanel;
    private LetterheadPanel termsPanel;
     
    /** Reiter-Steuerung: Tabelle und Reitername aktualisieren, Reiter schließen */
    private InterfaceOpenReiter tabOpener;
    
    /** Nummer der Tabelle, zu der dieses Objekt gehört */
    private int tableNumber = 10000;
    
    /** Varianten-Nummer der Tabelle, zu der dieses Objekt gehört */
    private int tableVariant = 0;
    
    /** Record ID */
    private int recordId;
     
    
    // ================================================================================
    // K O N S T R U K T O R -----------------------------------------------------------
    // ================================================================================
    
    /**
     * Constructs a new panel for an invoice.
     * @param controller the controller
     * @param tabOpener the owner of the tabs
     * @param row the current row from DataBox
     */
    public InvoiceEditPanel(Controller controller, InterfaceOpenReiter tabOpener, DataboxZeile row) {
        // Components come first because initButtonText writes to the save button.
        initComponents();
        this.controller = controller;
        this.tabOpener = tabOpener;
        this.row = row;
        // Runs after controller is assigned since the label is looked up through it; it replaces
        // the fixed text set in initComponents.
        initButtonText();
        formInitialised = true;
    }

    // ================================================================================
    // I N T E R F A C E ---------------------------------------------------------------
    // ================================================================================
    
    @Override
    public String getPanelTitelEdit() {
        // Edit and new titles are the same text: the string for key "rechnung", a space and the
        // header panel's number, e.g. number R-17 gives that word followed by " R-17".
        return getPanelTitelNew();
    }
    
    @Override
    public String getPanelTitelNew() {
        return controller.s("rechnung") + " " + headerPanel.getNumber();
    }
    
    private void initButtonText() {
        saveButton.setText(controller.s("speichern"));
    }
    
    @Override
    public void setObjToGui(DataboxZeile row) {
        
        // A null row means a new invoice: it takes the id of a freshly created DTO, and the save
        // button starts enabled so the new invoice can be saved without any edit.
        if (row == null) {
            recordId = controller.newDto().getId();
            saveButton.setEnabled(true);
        } else {
            recordId = row.getId();
        }
        
        // Prepare the timestamp indicator
        String timStamp = TmTimestamp.getCurTimeStamp();
        
        // Header panel ....................................................................................
        headerPanel = new  InvoiceEditPanel2(
                controller,
                this,
                this.row,
                recordId,
                timStamp);
        // The order of the add calls fixes the tab indices: header 0, text 1, print preview 2,
        // positions 3, internal note 4, letterhead 5, and updateTabColor relies on index 4.
        tabbedPane.add(InvoiceEditPanel2.generalSection, headerPanel);
        
        // Tab: Detail panel------------------------------------------------------------------
        summaryPanel = new InvoiceTextPanel (
                controller,
                this,
                this.row,
                this.recordId,
                timStamp);
        tabbedPane.add(InvoiceTextPanel.invoiceText, summaryPanel);

        // Tab: Vorschau panel-------------------------------------------------------------------

        printPanel = new DeliveryNotePanel(controller, recordId, this);
        tabbedPane.add(controller.s("druckansicht"),printPanel);

        // Tab: Positionen-----------------------------------------------------------------------

        itemsPanel = new PaymentEditPanel(
                controller,
                this,
                this.row,
                recordId, timStamp);
        tabbedPane.add(PaymentEditPanel.tabTitle, itemsPanel);

        // Tab: Internal note-----------------------------------------------------------------------

        notesPanel = new InvoiceNotesPanel(
                controller, 
                this,
                this.row, 
                recordId, 
                timStamp);
        // noteLabel is static and set inside the InvoiceNotesPanel constructor, so reading it
        // after the panel exists gives the current label.
        tabbedPane.add(InvoiceNotesPanel.noteLabel, notesPanel);

        // Tab: Letterhead ------------------------------------------------------------------------------

        termsPanel = new LetterheadPanel(
                controller, 
                this,
                this.row,  
                recordId, 
                timStamp);
        tabbedPane.add(LetterheadPanel.settingsKey, termsPanel);

        // Runs last because it reads notesPanel, which is created just above.
        updateTabColor();
    }

    @Override
    public void setGuiToObj(DataboxZeile row) {
        
        // A zero recordId leaves the row's own id as it is.
        if (recordId != 0) {
            row.setId(recordId);
        }

        // Copy the fields of all tabs into the row
        headerPanel.saveRecord(row);
        summaryPanel.storeRowData(row);
        itemsPanel.saveToRow(row);
        notesPanel.writeRow(row);
        termsPanel.saveRow(row);
    }

    /**
     * Greys out the internal note tab when there is no note.
     */
    public void updateTabColor() { 
        
        // The colour of tab 0 serves as the normal colour to restore on the note tab.
        Color normal = tabbedPane.getForegroundAt(0);
        Color choosen = Color.GRAY;

        // For a new invoice the note tab (index 4) is grey; otherwise it is grey exactly when the
        // note text is empty, e.g. "" greys it and "call back" restores the normal colour.
        if (row == null) {
            tabbedPane.setForegroundAt(4, choosen);
        } 
        // Check Memo: Intern 
        else {
            String note = notesPanel.getNoteText();
            if (note.isEmpty()) {
                tabbedPane.setForegroundAt(4, choosen);
            } 
            else {
                tabbedPane.setForegroundAt(4, normal);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: header panel, then positions panel, then
     * a FehlerMeldungController built from the controller, whose message is shown only when
     * istFehlerhaft is true.
     */
    @Override
    public boolean sindEingabenKorrekt() {
        
        // Header tab
        if (!headerPanel.validateInput()) {
            return false;
        }

        // Position tab
        if (!itemsPanel.checkInput()) {
            return false;
        }

        // Global error dialog
        FehlerMeldungController ctrl;
        ctrl = new FehlerMeldungController(controller);

        if (ctrl.istFehlerhaft()) {
            ctrl.showFehlermeldung();
            return false;
        }

        return true;
    }
 
    // ################################################################################
    // G U I ---------------------------------------------------------------------------
    // ################################################################################

    /** Konfiguriert das Panel */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        tabbedPane = new javax.swing.JTabbedPane();
        saveButton = new JButton();

        tabbedPane.addChangeListener(new InvoiceEditTabChangeListener(this));

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        // Placeholder text; initButtonText overwrites it with the localized label.
        saveButton.setText("Speichern");
        // The button starts disabled; setObjToGui for a new record or feldeGeaendert(0) enables
        // it.
        saveButton.setEnabled(false);
        saveButton.addActionListener(new InvoiceEditSaveListener(this));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The tab pane stretches to the full width, and the save button sits at the left above it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 929, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(saveButton)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(saveButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE))
        );
    }// </editor-fold>

    void onTabChanged(ChangeEvent evt) {
    }

    /**
     * Runs the full save, so the button-enabled and validation checks apply to clicks as well.
     */
    void onSaveClicked(ActionEvent evt) {
        save();
    }

    // Variablen declaration
    
    // GUI
    private javax.swing.JTabbedPane tabbedPane;
    private javax.swing.JButton saveButton;

    // ================================================================================
    // S P E I C H E R N ---------------------------------------------------------------
    // ================================================================================

    public void save() {
        // Die Datenbank ggfs. aktualisieren
        if (!saveButton.isEnabled()) {
            // A disabled button means there has been no change and no new record since the last
            // save, so nothing is written.
            return;
        }

        // Validation runs before the wait cursor is set, so rejected input never leaves the wait
        // cursor showing.
        if (!sindEingabenKorrekt()) {
            return;
        };

        controller.setCursorWait();

        if (row == null) {
            DataboxZeile dto = controller.newDto();
            setGuiToObj(dto);
            controller.getData().add(tableNumber, dto);
            // The created row replaces null so that the next save updates it instead of adding a
            // second record.
            row = dto;
        }
        else {
            setGuiToObj(row);
            controller.getData().updateTabelle(tableNumber, row);
        }

        // After writing, the list table and the tab title are refreshed and the button is disabled
        // to mark the state as saved.
        tabOpener.refreshTabelle(null);
        tabOpener.refreshTabName(this, getPanelTitelNew());
        saveButton.setEnabled(false);
        controller.setCursorDefault();

        // The row is set now, so the note tab colour follows the note text from here on.
        updateTabColor();
    }

    // ================================================================================
    // I N T E R F A C E (InterfaceOpenReiter) -----------------------------------------
    // ================================================================================

    @Override
    public javax.swing.JPanel getPanel() {
        return this;
    }

    @Override // Soll nachgefragt werden?

    public boolean tabEscFragen() {
        // True while nothing is left to save (the save button is disabled); the tab then closes
        // without a question, as in the other edit panels.
        return !saveButton.isEnabled();
    }

    @Override
    public String tabFrageTitle() {
        return controller.s("bestaetigung");
    }

    @Override
    public String tabFrageMess() {
        return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
    }

    /**
     * Uses the same add-or-update as save but skips the button check, the cursor and the tab-title
     * refresh; it returns false with nothing written when validation fails.
     */
    @Override
    public boolean tabEscClickSave() {
        // Sind die gemachten Eingaben korrekt ?
        if (!sindEingabenKorrekt()) {
            return false;
        };

        // Save data, based on new or old mode
        if (row == null) {
            DataboxZeile dto = controller.newDto();
            setGuiToObj(dto);
            controller.getData().add(tableNumber, dto);
        } else {
            setGuiToObj(row);
            controller.getData().updateTabelle(tableNumber, row);
        }

        tabOpener.refreshTabelle(null);
        saveButton.setEnabled(false);

        return true;
    }

    public void tabEscClickCancel() {
    }

    /**
     * Type 0 marks unsaved changes by enabling save; type 1 refreshes the tab title, skipped when
     * no tab opener was supplied, as with the null opener OrderDetailPanel passes; other values do
     * nothing.
     */
    @Override
    // Event-Weiterleitungen
    public void feldeGeaendert(int typ) {
        if (typ == 0) {
            saveButton.setEnabled(true);
        } else if (typ == 1) {
            if (tabOpener != null) {
                tabOpener.refreshTabName(getPanel(), getPanelTitelEdit());
            }
        }
    }

    public void setEnterKeyListener(IListener listener) {
    }

    public boolean isFormInitialisiert() {
        return formInitialised;
    }

    /** Schließt den Reiter */
    @Override
    public void tabClose(int typ) {
        tabOpener.tabClose(typ);
    }

    @Override
    public DataboxZeile getObj() {
        // Returns the edited row, which is null for a new invoice that save has not yet stored.
        return row;
    }

    // ================================================================================
    // HELFER --------------------------------------------------------------------------
    // ================================================================================
    
    void focusField(int typ) {
        // Passes typ on to headerPanel.loadCustomerById, so setObjToGui must have run first.
        headerPanel.loadCustomerById(typ);
    }
 
}
