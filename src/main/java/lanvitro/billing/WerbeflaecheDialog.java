/*
 * Lets the user pick an advertising space for one contract position, enter a price and VAT rate,
 * and derive netto, VAT and brutto before the position is stored. The constructor builds the Swing
 * form, sets labels and defaults in fillForm, copies an existing row into the fields in
 * loadFromRow, and only then wires the Enter and change listeners, which all route through
 * feldeGeaendert. Enter in any field saves, while editing price, price type or VAT rate
 * recalculates the three totals. The area fields are filled by showRow, either from a dictionary
 * selection or through loadArea. openPriceDialog looks up the area's price category and the
 * contract before opening PriceDialog, and saveToRow finally writes the areaId, contractId and
 * column fields back together with the field texts.
 */
package lanvitro.billing;

import java.awt.Dimension;

import lanvitro.price.PriceSettings;
import lanvitro.stammdaten.WerbeflaecheDict;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Modal dialog for creating or editing one advertising-space position of a contract. On save it
 * writes the position as a DataboxZeile into VertragEditPanel.zeilenTabelleId and hands it to
 * the IListener. The row columns are 0 contract id, 1-3 column1..column3, 4 area id, 5-9 number,
 * name, category, subcategory and type, 10 price, 11 price type, and 12-15 netto, VAT rate, VAT
 * and brutto.
 */
public class WerbeflaecheDialog extends javax.swing.JDialog implements TmListenersInterface {

    /**
     * Source of localized texts via s, the currency sign, the data tables, new DTOs and error
     * display; nearly every method depends on it.
     */
    Controller controller;
    /**
     * Null while a new position is being created; save replaces it with a fresh DTO, so after the
     * first save it is never null again.
     */
    private DataboxZeile row; // an dieses dto wird das objekt zurückgegeben
    /**
     * Id the saved row carries; in create mode it is reserved in loadFromRow before any row
     * exists, so save can stamp it onto the DTO it builds later.
     */
    private int rowId;
    /**
     * Receives the saved row through updateListener at the end of save; it is not called on cancel
     * or when validation fails.
     */
    private IListener listener;
    /**
     * Stays false until the constructor's last statement, so it is still false while fillForm and
     * loadFromRow write the fields; isFormInitialisiert reports it.
     */
    boolean formInitialised = false;
    
    /**
     * Key into table 3311 for openPriceDialog; taken from the constructor argument, then replaced
     * by column 0 of the row when editing.
     */
    private String contractId ="";
    /**
     * These three values are not shown or edited anywhere; they pass unchanged into row columns 1
     * to 3, and when editing they are reloaded from the row.
     */
    private String column1 = "";
    private String column2 = "";
    private String column3 = "";
    /**
     * Empty until loadFromRow or showRow sets it; holds the area row id as a string and is the
     * lookup key into table 3300.
     */
    private String areaId = "";
    
    /**
     * Creates new form WerbeflaecheDialog
     * @param controller
     * @param row
     * @param listener
     * @param contractId
     * @param column1
     * @param column2
     * @param column3 
     */
    public WerbeflaecheDialog(Controller controller, DataboxZeile row, IListener listener,String contractId, String column1, String column2, String column3 ){
        // The second argument makes the dialog modal.
        super(controller.getGui(), true);
        // Must run first: every later step uses the components it creates, and fillForm would hit
        // null fields before it.
        initComponents();
        this.controller = controller;
        this.row = row;
        this.listener = listener;
        
        this.contractId = contractId;
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
        
        TmDialog.setEscListener( this);
        TmDialog.setDialogPosition(this);
        
        // Order matters: fillForm resets fields and sets defaults, and loadFromRow then overwrites
        // them when editing. The listeners are registered after both, so the setText and
        // setSelectedIndex calls made while loading cannot trigger calculateAmounts or save.
        fillForm();
        loadFromRow();
        initListeners();
        formInitialised = true;
    }
    
    /**
     * Replaces the designer's placeholder texts with localized labels and empty fields, and sets
     * the defaults for a new position. Price type and VAT rate come from PriceSettings, i.e. the
     * values saveToRow stored on the last save.
     */
    private void fillForm(){

        // Beschriftungen
        ((javax.swing.border.TitledBorder) headerPanel.getBorder()).setTitle(controller.s("werbeflaeche"));
        numberLabel.setText(controller.s("nummer") + ":");
        nameLabel.setText(controller.s("bezeichnung") + ":");
        categoryLabel.setText(controller.s("kategorie") + ":");
        subcategoryLabel.setText(controller.s("subkategorie") + ":");
        typeLabel.setText(controller.s("typ") + ":");
        priceLabel.setText(controller.s("preis") + ":");
        priceTypeLabel.setText(controller.s("preistyp") + ":");
        currencyLabel.setText(controller.getWaehrungszeichen());
        areaButton.setText(controller.s("auswaehlen..."));
        priceButton.setText(controller.s("auswaehlen..."));
        ((javax.swing.border.TitledBorder) pricePanel.getBorder()).setTitle(controller.s("preis"));
        nettoLabel.setText(controller.s("netto") + ":");
        bruttoLabel.setText(controller.s("brutto") + ":");
        ustRateLabel.setText(controller.s("ust-satz") + ":");
        ustLabel.setText(controller.s("ust") + ":");
        currencyLabel1.setText(controller.getWaehrungszeichen());
        currencyLabel2.setText(controller.getWaehrungszeichen());
        currencyLabel3.setText(controller.getWaehrungszeichen());
        cancelButton.setText(controller.s("abbrechen"));
        saveButton.setText(controller.s("speichern"));
        
        // A null row means create mode; loadFromRow and save test the same condition.
        if( row == null) 
            setTitle( controller.s("anlegen"));
        else
            setTitle( controller.s("aendern"));

        // Felder leeren
        numberField.setText("");
        nameField.setText("");
        categoryField.setText("");
        subcategoryField.setText("");
        typeField.setText("");
        
        priceField.setText("");
        // The generated code fills the combo with four placeholder items; clearing them leaves
        // index 0 for netto and 1 for brutto, the mapping that loadFromRow, saveToRow and
        // calculateAmounts rely on.
        priceTypeCombo.removeAllItems();
        priceTypeCombo.addItem( controller.s("netto"));
        priceTypeCombo.addItem( controller.s("brutto"));
        // PriceSettings.getPriceType has to return 0 or 1 here; with two items,
        // JComboBox.setSelectedIndex throws IllegalArgumentException for any index other than -1,
        // 0 or 1.
        priceTypeCombo.setSelectedIndex( PriceSettings.getPriceType(controller));
        
        nettoField.setText("");
        ustRateField.setText( PriceSettings.getUstRate(controller));
        ustField.setText("");
        bruttoField.setText("");

        TmTextEdit.addKontextmenu(controller, numberField);
        TmTextEdit.addKontextmenu(controller, nameField);
        TmTextEdit.addKontextmenu(controller, categoryField);
        TmTextEdit.addKontextmenu(controller, subcategoryField);
        TmTextEdit.addKontextmenu(controller, typeField);
        TmTextEdit.addKontextmenu(controller, priceField);
        TmTextEdit.addKontextmenu(controller, nettoField);
        TmTextEdit.addKontextmenu(controller, ustRateField);
        TmTextEdit.addKontextmenu(controller, ustField);
        TmTextEdit.addKontextmenu(controller, bruttoField);
        
        // nur Preis und Ust-Satz bleiben editierbar
        TmTextEdit.setEnabled(numberField, false);
        TmTextEdit.setEnabled(nameField, false);
        TmTextEdit.setEnabled(categoryField, false);
        TmTextEdit.setEnabled(subcategoryField, false);
        TmTextEdit.setEnabled(typeField, false);
        TmTextEdit.setEnabled(nettoField, false);
        TmTextEdit.setEnabled(bruttoField, false);
        TmTextEdit.setEnabled(ustField, false);
        
    } // fillForm
    
    private void loadFromRow(){
        if( row == null) {
            // The id comes from a throwaway DTO; save later creates another DTO and assigns this
            // id, so the position's id is fixed when the dialog opens, not when it is saved.
            rowId = controller.newDto().getId();
            return;  // anlegen, also nichts mit altem row
        }

        // update
        rowId = row.getId();
        // When editing, the stored contract and column values take precedence over the constructor
        // arguments.
        contractId = row.get(0);
        column1 = row.get(1);
        column2 = row.get(2);
        column3 = row.get(3);
        areaId = row.get(4);
        
        numberField.setText( row.get(5));
        nameField.setText( row.get(6));
        categoryField.setText( row.get(7));
        subcategoryField.setText( row.get(8));
        typeField.setText( row.get(9));
        
        // Amounts are stored in database format and converted to display format for the fields;
        // saveToRow converts them back with guiToDb.
        priceField.setText( TmBetrag.dbToGui(controller, row.get(10)));
        // Only the exact string "0" selects netto; any other value in column 11 selects brutto.
        if( row.get(11).equals("0"))
            priceTypeCombo.setSelectedIndex( 0);
        else
            priceTypeCombo.setSelectedIndex( 1);

        nettoField.setText( TmBetrag.dbToGui(controller, row.get(12)));
        // The stored VAT rate goes through the same amount conversion and replaces the
        // PriceSettings default set by fillForm.
        ustRateField.setText( TmBetrag.dbToGui(controller, row.get(13)));
        ustField.setText( TmBetrag.dbToGui(controller, row.get(14)));
        bruttoField.setText( TmBetrag.dbToGui(controller, row.get(15)));
    } // loadFromRow
    
    /**
     * Copies dialog state into row, so row must be non-null; save guarantees this by creating the
     * DTO first in create mode.
     */
    private void saveToRow(){
        
        // ich speichere die Änderungen des Users ab
        PriceSettings.setUstRate(controller, ustRateField.getText());
        PriceSettings.setPriceType(controller, priceTypeCombo.getSelectedIndex());
        
        
        row.set(0, contractId);
        row.set(1, column1);
        row.set(2, column2);
        row.set(3, column3);
        
        // Stored as is, so it stays empty when no area was loaded or selected.
        row.set(4, areaId);
        
        // diese Felder kommen ggf. aus der Werbeflächen Tabelle:
        row.set(5, numberField.getText());
        row.set(6, nameField.getText());
        row.set(7, categoryField.getText());
        row.set(8, subcategoryField.getText());
        row.set(9, typeField.getText());
        
        row.set(10, TmBetrag.guiToDb(controller, priceField.getText()));
        // The "0"/"1" encoding must match the equals("0") test in loadFromRow, or a saved netto
        // position would reload as brutto.
        if( priceTypeCombo.getSelectedIndex() == 0) 
            row.set(11, "0"); // netto
        else    
            row.set(11, "1"); // brutto

        // The totals are taken from the fields as they stand, i.e. the last result of
        // calculateAmounts or the values loaded from the row; nothing is recalculated here.
        row.set(12, TmBetrag.guiToDb(controller, nettoField.getText()));
        row.set(13, TmBetrag.guiToDb(controller, ustRateField.getText()));
        row.set(14, TmBetrag.guiToDb(controller, ustField.getText()));
        row.set(15, TmBetrag.guiToDb(controller, bruttoField.getText()));
        
    } // saveToRow
    
    /**
     * Gathers every problem in one FehlerMeldungController so the user sees them in a single
     * message; returns false after showing it. Only price and VAT rate are checked, the two text
     * fields left enabled; the area fields are not checked.
     */
    private boolean validateInput(){
        
        FehlerMeldungController errors = new FehlerMeldungController(controller);
        
        // An empty field gets the empty-field message, anything else gets the amount format check,
        // so a field never produces both errors.
        if( priceField.getText().isEmpty()) 
            errors.addFehlerLeeresFeld( controller.s("preis"));
        else 
            errors.checkGuiBetrag(priceField, controller.s("preis"));
        
        if( ustRateField.getText().isEmpty()) 
            errors.addFehlerLeeresFeld( controller.s("umsatzsteuersatz"));
        else 
            errors.checkGuiBetrag(ustRateField, controller.s("umsatzsteuersatz"));
        
        if( errors.istFehlerhaft()) {
            errors.showFehlermeldung();
            return false;
        }
        
        return true;
    }
    
    /**
     * Dispatches the ids assigned in initListeners: 0 saves, 1 recalculates the totals, any other
     * id does nothing.
     */
    @Override
    public void feldeGeaendert(int feldId) {
        
        if( feldId == 0) 
            save();
        else if( feldId == 1){ 
            calculateAmounts(); 
        }
        
    }
    
    private void initListeners(){
        
        // Enter Listeners
        TmListeners.initEnterListener(this, numberField, 0);
        TmListeners.initEnterListener(this, nameField, 0);
        TmListeners.initEnterListener(this, categoryField, 0);
        TmListeners.initEnterListener(this, subcategoryField, 0);
        TmListeners.initEnterListener(this, typeField, 0);
        TmListeners.initEnterListener(this, priceField, 0);
        TmListeners.initEnterListener(this, priceTypeCombo, 0);
        TmListeners.initEnterListener(this, nettoField, 0);
        TmListeners.initEnterListener(this, ustRateField, 0);
        TmListeners.initEnterListener(this, ustField, 0);
        TmListeners.initEnterListener(this, bruttoField, 0);
        
        // Change Listeners
        TmListeners.initListener(this, priceField, 1);
        TmListeners.initListener(this, priceTypeCombo, 1);
        TmListeners.initListener(this, ustRateField, 1);
        
    } // initListeners
    
    @Override
    public boolean isFormInitialisiert() {
        return formInitialised; 
    }

    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Texts set in this generated code are placeholders; fillForm overwrites labels, titles
        // and field contents right after it.
        cancelButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        headerPanel = new javax.swing.JPanel();
        numberLabel = new javax.swing.JLabel();
        numberField = new javax.swing.JTextField();
        nameLabel = new javax.swing.JLabel();
        categoryLabel = new javax.swing.JLabel();
        subcategoryLabel = new javax.swing.JLabel();
        typeLabel = new javax.swing.JLabel();
        nameField = new javax.swing.JTextField();
        categoryField = new javax.swing.JTextField();
        subcategoryField = new javax.swing.JTextField();
        typeField = new javax.swing.JTextField();
        areaButton = new javax.swing.JButton();
        priceLabel = new javax.swing.JLabel();
        priceTypeLabel = new javax.swing.JLabel();
        priceField = new javax.swing.JTextField();
        priceButton = new javax.swing.JButton();
        priceTypeCombo = new javax.swing.JComboBox<>();
        currencyLabel = new javax.swing.JLabel();
        pricePanel = new javax.swing.JPanel();
        nettoBruttoPanel = new javax.swing.JPanel();
        nettoLabel = new javax.swing.JLabel();
        bruttoLabel = new javax.swing.JLabel();
        nettoField = new javax.swing.JTextField();
        bruttoField = new javax.swing.JTextField();
        currencyLabel1 = new javax.swing.JLabel();
        currencyLabel2 = new javax.swing.JLabel();
        ustPanel = new javax.swing.JPanel();
        ustRateLabel = new javax.swing.JLabel();
        ustLabel = new javax.swing.JLabel();
        ustRateField = new javax.swing.JTextField();
        ustField = new javax.swing.JTextField();
        currencyLabel3 = new javax.swing.JLabel();
        percentLabel = new javax.swing.JLabel();

        // The window's close button disposes the dialog, whereas cancel and save only hide it
        // through setVisible(false).
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // getResource returns null for a missing file, and the ImageIcon URL constructor then
        // throws NullPointerException, so both icons must exist at the classpath root.
        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeDialog(evt);
            }
        });

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        saveButton.setText("Speichern");
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSave(evt);
            }
        });

        headerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Werbefläche"));

        numberLabel.setText("Nummer:");

        numberField.setText("jTextField1");

        nameLabel.setText("Bezeichnung:");

        categoryLabel.setText("Kategorie:");

        subcategoryLabel.setText("Subkategorie:");

        typeLabel.setText("Typ:");

        nameField.setText("jTextField2");

        categoryField.setText("jTextField3");

        subcategoryField.setText("jTextField4");

        typeField.setText("jTextField5");

        areaButton.setText("auswählen...");
        areaButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onAreaButton(evt);
            }
        });

        priceLabel.setText("Preis:");

        priceTypeLabel.setText("Preistyp:");

        priceField.setText("jTextField10");

        priceButton.setText("auswählen...");
        priceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onPriceButton(evt);
            }
        });

        // These four items are removed in fillForm and replaced by the two localized price types.
        priceTypeCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // All four currency labels are replaced by controller.getWaehrungszeichen in fillForm.
        currencyLabel.setText("EUR");

        javax.swing.GroupLayout headerPanelLayout = new javax.swing.GroupLayout(headerPanel);
        headerPanel.setLayout(headerPanelLayout);
        headerPanelLayout.setHorizontalGroup(
            headerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(headerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(headerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(priceTypeLabel)
                    .addComponent(priceLabel)
                    .addComponent(typeLabel)
                    .addComponent(subcategoryLabel)
                    .addComponent(categoryLabel)
                    .addComponent(nameLabel)
                    .addComponent(numberLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(headerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(nameField)
                    .addComponent(categoryField)
                    .addComponent(subcategoryField)
                    .addComponent(typeField)
                    .addGroup(headerPanelLayout.createSequentialGroup()
                        .addGroup(headerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(headerPanelLayout.createSequentialGroup()
                                .addComponent(numberField, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(areaButton))
                            .addComponent(priceTypeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(headerPanelLayout.createSequentialGroup()
                                .addComponent(priceField, javax.swing.GroupLayout.PREFERRED_SIZE, 102, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(currencyLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(priceButton)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        headerPanelLayout.setVerticalGroup(
            headerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(headerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(headerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(numberLabel)
                    .addComponent(numberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(areaButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(headerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(headerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(categoryLabel)
                    .addComponent(categoryField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(headerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(subcategoryLabel)
                    .addComponent(subcategoryField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(headerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(typeLabel)
                    .addComponent(typeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(headerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(priceLabel)
                    .addComponent(priceField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(priceButton)
                    .addComponent(currencyLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(headerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(priceTypeLabel)
                    .addComponent(priceTypeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pricePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Preis:"));
        // One row with two equal-width cells: the netto/brutto panel added at 503 goes left, the
        // VAT panel added at 552 goes right.
        pricePanel.setLayout(new java.awt.GridLayout(1, 2));

        nettoLabel.setText("Netto:");

        bruttoLabel.setText("Brutto:");

        nettoField.setText("jTextField6");

        bruttoField.setText("jTextField7");

        currencyLabel1.setText("EUR");

        currencyLabel2.setText("EUR");

        javax.swing.GroupLayout nettoBruttoPanelLayout = new javax.swing.GroupLayout(nettoBruttoPanel);
        nettoBruttoPanel.setLayout(nettoBruttoPanelLayout);
        nettoBruttoPanelLayout.setHorizontalGroup(
            nettoBruttoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(nettoBruttoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(nettoBruttoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(bruttoLabel)
                    .addComponent(nettoLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(nettoBruttoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(nettoField, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addComponent(bruttoField))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(nettoBruttoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(currencyLabel1)
                    .addComponent(currencyLabel2))
                .addContainerGap(64, Short.MAX_VALUE))
        );
        nettoBruttoPanelLayout.setVerticalGroup(
            nettoBruttoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(nettoBruttoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(nettoBruttoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nettoLabel)
                    .addComponent(nettoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(currencyLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(nettoBruttoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(bruttoLabel)
                    .addComponent(bruttoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(currencyLabel2))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pricePanel.add(nettoBruttoPanel);

        ustRateLabel.setText("Ust-Satz:");

        ustLabel.setText("Ust:");

        ustRateField.setText("jTextField8");

        ustField.setText("jTextField9");

        currencyLabel3.setText("EUR");

        percentLabel.setText("%");

        javax.swing.GroupLayout ustPanelLayout = new javax.swing.GroupLayout(ustPanel);
        ustPanel.setLayout(ustPanelLayout);
        ustPanelLayout.setHorizontalGroup(
            ustPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ustPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(ustPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(ustLabel)
                    .addComponent(ustRateLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(ustPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(ustRateField, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addComponent(ustField))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ustPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(currencyLabel3)
                    .addComponent(percentLabel))
                .addContainerGap(49, Short.MAX_VALUE))
        );
        ustPanelLayout.setVerticalGroup(
            ustPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ustPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(ustPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ustRateLabel)
                    .addComponent(ustRateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ustPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ustLabel)
                    .addComponent(ustField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(currencyLabel3))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pricePanel.add(ustPanel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(saveButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addComponent(headerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pricePanel, javax.swing.GroupLayout.DEFAULT_SIZE, 571, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(headerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pricePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(saveButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to its preferred layout; TmDialog.setDialogPosition runs later in the
        // constructor and so positions the packed size.
        pack();
    }// </editor-fold>                        

    // Variables declaration - do not modify                     
    private javax.swing.JButton areaButton;
    private javax.swing.JTextField bruttoField;
    private javax.swing.JLabel bruttoLabel;
    private javax.swing.JButton cancelButton;
    private javax.swing.JTextField categoryField;
    private javax.swing.JLabel categoryLabel;
    private javax.swing.JLabel currencyLabel;
    private javax.swing.JLabel currencyLabel1;
    private javax.swing.JLabel currencyLabel2;
    private javax.swing.JLabel currencyLabel3;
    private javax.swing.JPanel headerPanel;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JTextField nameField;
    private javax.swing.JTextField nettoField;
    private javax.swing.JLabel nettoLabel;
    private javax.swing.JPanel nettoBruttoPanel;
    private javax.swing.JLabel numberLabel;
    private javax.swing.JTextField numberField;
    private javax.swing.JButton priceButton;
    /**
     * Package-private, unlike the other components, so classes in lanvitro.billing can reach the
     * price field directly.
     */
    javax.swing.JTextField priceField;
    private javax.swing.JLabel priceLabel;
    private javax.swing.JPanel pricePanel;
    /**
     * Index 0 is netto and 1 is brutto once fillForm has run.
     */
    private javax.swing.JComboBox<String> priceTypeCombo;
    private javax.swing.JLabel priceTypeLabel;
    private javax.swing.JLabel percentLabel;
    private javax.swing.JButton saveButton;
    private javax.swing.JTextField subcategoryField;
    private javax.swing.JLabel subcategoryLabel;
    private javax.swing.JTextField typeField;
    private javax.swing.JLabel typeLabel;
    private javax.swing.JTextField ustField;
    private javax.swing.JLabel ustLabel;
    private javax.swing.JPanel ustPanel;
    private javax.swing.JTextField ustRateField;
    private javax.swing.JLabel ustRateLabel;
    // End of variables declaration                   

    private void closeDialog(java.awt.event.ActionEvent evt) {                             
        // Hides without saving: row is not written, the data table is untouched and the listener
        // is not called.
        this.setVisible(false);
    }                                      

    final void onSave(java.awt.event.ActionEvent evt) {                           
        // Same path as Enter in any field, including the validation step.
        save();
    }      
    
    final void onAreaButton(java.awt.event.ActionEvent evt) {                           
        openAreaSelection();
    }  
    
    final void onPriceButton(java.awt.event.ActionEvent evt) {                           
        openPriceDialog();
    }  

    public boolean hasArea(){
        // True once loadFromRow or showRow has set an area id.
        return !areaId.isEmpty();
    }
    
    public void openAreaSelection(){
        
        // Table 3300 is the area table; loadArea and openPriceDialog read the same table.
        InterfaceFuerDict areaDict = new WerbeflaecheDict(controller, 1);
        areaDict.setSelectionMode( 0);
        DialogSelectAusDict selectionDia = new DialogSelectAusDict( controller, areaDict, new ZusatzRowListener( this));
        // The dictionary gets its parent only after the selection dialog exists, because that
        // dialog's constructor already takes the dictionary.
        areaDict.setParentDialog(selectionDia);
        selectionDia.setDialogDimension( new Dimension(600, 700));
        selectionDia.showDia();

    }
    
    /**
     * Chains three lookups (area, then its price category, then the contract) and aborts with a
     * message at the first one that finds no row; only after all three succeed is PriceDialog
     * opened.
     */
    public void openPriceDialog(){
        
        // preiskategorie ermitteln (Tabelle 3300: Werbeflächen, Spalte 17: Preiskategorie)
        DataboxZeile werbeflaeche = controller.getData().getTabelle( 3300, 0).getObjById(areaId);
        // A missing area and a missing price category show the same message.
        if( werbeflaeche == null) {
            controller.showFehler( controller.s("keine_preiskategorie_ist_nicht_vorhanden."));
            // Focus goes to the price field so the user can type the price by hand instead.
            priceField.requestFocus();
            return;
        }
        String preiskategorieId = werbeflaeche.get( 17);
        
        // evt. sind keine Preise vorhanden:
        DataboxZeile preiskategorie = controller.getData().getTabelle(3390, 0).getObjById(preiskategorieId);
        if( preiskategorie == null) {
            controller.showFehler( controller.s("keine_preiskategorie_ist_nicht_vorhanden."));
            priceField.requestFocus();
            return;
        }

        // Vertragsdaten
        // Vertragsbetrag und Markenaufschlag gehen an den Preisdialog
        DataboxZeile vertragRow = controller.getData().getTabelle(3311, 0).getObjById(contractId);
        // Unlike the two checks above, this failure leaves the focus where it is.
        if( vertragRow == null) {
            controller.showFehler( controller.s("der_vertrag_ist_nicht_vorhanden."));
            return;
        }
        
        // Contract columns 10 and 11 are parsed into an amount and an int markup and passed to
        // PriceDialog together with the category id.
        TmBetrag betrag = TmBetrag.parseDbToTmbetrag_OhneException(vertragRow.get( 10));
        int markenaufschlag = TmUtils.pars(vertragRow.get( 11), 0);
        
        // The listener is built around this dialog; PriceDialog gets no other reference to it.
        PriceDialog dia = new PriceDialog(controller, preiskategorie.getId(), new BetragTextListener( this), betrag, markenaufschlag);
        dia.setVisible(true);
    } 

    /**
     * Copies columns 4 to 8 of an area row into the five descriptive fields and records its id.
     * Price and totals are left unchanged and nothing is recalculated.
     */
    void showRow(DataboxZeile dto){
        // The empty-string prefix turns the id into the string form that openPriceDialog and
        // hasArea work with.
        areaId = ""+dto.getId();
        numberField.setText(dto.get(4));
        nameField.setText(dto.get(5));
        categoryField.setText(dto.get(6));
        subcategoryField.setText(dto.get(7));
        typeField.setText(dto.get(8));
    }
    
    private void save(){
        // On failure the dialog stays open with all input intact; nothing is written and the
        // listener is not called.
        if( !validateInput()) return;
        if( row == null) {
            // The row is built only now, with the id reserved in loadFromRow, so a cancelled
            // create leaves no row behind.
            row = controller.newDto();
            row.setId( rowId);
            saveToRow();
            
            // A new position is added to the table, while an edited one is updated in place below.
            controller.getData().add(VertragEditPanel.zeilenTabelleId, row);
        } else {
            saveToRow();
            controller.getData().updateTabelle( VertragEditPanel.zeilenTabelleId, row);
        }
        // The listener is told only after the data table holds the row. Since row is non-null from
        // here on, a later save on the same instance takes the update branch instead of adding
        // again.
        listener.updateListener(row);
        this.setVisible(false);
        
    }

    /**
     * Derives the totals from price, VAT rate and price type. With price type netto and a price of
     * 100, netto becomes 100 and brutto comes from TmBetrag.getBrutto. With brutto and a price of
     * 100, brutto becomes 100 and netto comes from TmBetrag.getNetto. In both cases the VAT is
     * taken from getUst(netto, brutto), i.e. from the pair rather than from the rate directly.
     */
    private void calculateAmounts(){
        TmBetrag preis = TmBetrag.parseGuiToTmbetrag_OhneException(controller, priceField.getText());
        TmBetrag ustSatz = TmBetrag.parseGuiToTmbetrag_OhneException(controller, ustRateField.getText());
        // These three empty amounts are placeholders; both branches overwrite all of them.
        TmBetrag ust = new TmBetrag();
        TmBetrag netto = new TmBetrag();
        TmBetrag brutto = new TmBetrag();

        if( priceTypeCombo.getSelectedIndex() == 0){ // netto

            netto = preis;
            brutto = TmBetrag.getBrutto(ustSatz, netto);
            ust = TmBetrag.getUst(netto, brutto);

        } else {                                    // brutto

            brutto = preis;
            netto = TmBetrag.getNetto(ustSatz, brutto);
            ust = TmBetrag.getUst(netto, brutto);

        }

        // Written in display format, which guiToDb in saveToRow converts back when storing.
        nettoField.setText(netto.getTmbetragToGui(controller));
        bruttoField.setText(brutto.getTmbetragToGui(controller));
        ustField.setText(ust.getTmbetragToGui(controller));
    }
    
    /**
     * Reads the area with this id from table 3300 and shows it in the header fields; an id that
     * is not in the table (a space not saved yet) leaves the dialog without an area.
     */
    void loadArea(int id){
        // Uses the int overload of getObjById on the same table 3300 that openPriceDialog searches
        // with the string areaId.
        DataboxZeile dto = controller.getData().getTabelle(3300, 0).getObjById(id);
        // A found row goes through showRow, which also sets areaId.
        if( dto != null) showRow(dto);
    }
}
