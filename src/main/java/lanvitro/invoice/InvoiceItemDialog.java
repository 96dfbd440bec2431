/*
 * Runs a modal Swing dialog that creates or edits one invoice line item, kept as a DataboxZeile in
 * table 10001 and tied to the invoice id passed to the constructor. The constructor builds the
 * widgets, centers the window and fills in defaults. For an existing row it then copies in the
 * row's values, registers change listeners on the amount fields, and finally sets formReady. After
 * that, feldeGeaendert recomputes net, tax and gross whenever quantity, price, tax rate or price
 * type changes. On save, validateInput checks the fields and saveToRow writes them back into row
 * columns; the row is then added to or updated in table 10001 and handed to the IListener. The
 * folder button opens a dictionary selection dialog, and fillFromDictRow copies in a chosen entry.
 * Type names come from table 10032, and saving adds any name not yet there.
 */
package lanvitro.invoice;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;
import lanvitro.article.gui.PriceTab;
import lanvitro.price.PriceSettings;

/**
 * Implements TmListenersInterface through isFormInitialisiert, which reports formReady, and
 * feldeGeaendert, which recomputes the sum fields for flag 1.
 */
public class InvoiceItemDialog extends javax.swing.JDialog implements TmListenersInterface {

    /**
     * Supplies localized texts through s(), the currency sign, the data tables, and new rows
     * through newDto().
     */
    private Controller controller;
    /**
     * Receives the saved row in onSave after the table has been changed.
     */
    private IListener listener;
    /**
     * The row object handed in by the caller. saveToRow writes into this same object, so an edit
     * changes the caller's row in place before updateTabelle is called.
     */
    private DataboxZeile editRow;   // fehlt wenn neu
    /**
     * Becomes false only when the constructor receives a non-null row. It decides whether onSave
     * adds a fresh row or updates editRow, and whether populateFields calls fillFromRow.
     */
    private boolean isNew = true;
    /**
     * Stays false while the constructor fills the fields and is set true only after the listeners
     * are registered. It is the value isFormInitialisiert returns.
     */
    boolean formReady = false;
    /**
     * Written to column 0 on save. It defaults to the time populateFields runs and is replaced by
     * the row's column 0 when that column is non-empty.
     */
    private String createdAt;
    private String changedAt;
    private DialogEinstellungenDict settingsDict = null;
    /**
     * Invoice id written to column 3 of every row saved by this dialog.
     */
    private int parentId;

    /**
     * Creates the dialog; without a row a new invoice item is created.
     */
    public InvoiceItemDialog(Controller controller, DataboxZeile editedRow, IListener listener, int rechnungId) {
        // Passing true makes the dialog modal over the controller's main window.
        super(controller.getGui(), true);
        this.controller = controller;
        this.editRow = editedRow;
        this.listener = listener;
        this.parentId = rechnungId;

        if (this.editRow != null) {
            this.isNew = false;
            this.setTitle(this.controller.s("aendern"));
        } else {
            this.setTitle(this.controller.s("hinzufuegen"));
        }

        // The order matters: initComponents creates every widget the later steps use, and its
        // pack() sets the size centerDialog reads. populateFields must fill the fields before
        // initListeners attaches the change listeners.
        initComponents();
        centerDialog();
        populateFields();
        initListeners();

        formReady = true;

        if (isNew) {
        }
    }

    /**
     * Sets default values and localized labels, then overlays the edited row's values when there
     * is one. Texts set here replace the placeholder and German strings from initComponents.
     */
    private void populateFields() {
        // For a new item, both timestamps start as the moment the dialog opens.
        createdAt = TmTimestamp.getCurTimeStamp();
        changedAt = createdAt;

        positionField.setText("");
        priceField.setText("");

        // Fills the type combo from table 10032.
        Databox_Combobox.fillComboAusDatabox(controller, typeCombo, 10032, 0, 6);
        // Selects the first row of this table variant whose column 4 is "J", using its column-6
        // name. The break makes a later "J" row unable to override the first one. If no row
        // matches, the combo keeps whatever the fill left selected.
        for (DataboxZeile dz : controller.getData().getTabelle(10032, 1).getZeilen()) {
            if (dz.get(4).equals("J")) {
                TmUtils.setComboItem(dz.get(6), typeCombo);
                break;
            }
        }

        quantityField.setText("1");
        // The default rate comes from PriceSettings, and saveToRow stores the rate back there, so
        // the last saved rate becomes the next default.
        taxRateField.setText(PriceSettings.getUstRate(controller));

        netField.setText("");
        taxField.setText("");
        grossField.setText("");

        ((TitledBorder) this.positionPanel.getBorder()).setTitle(controller.s("rechnungsposition"));
        positionLabel.setText(controller.s("position") + ":");

        saveButton.setText(controller.s("speichern"));
        cancelButton.setText(controller.s("abbrechen"));

        ((TitledBorder) pricePanel.getBorder()).setTitle(controller.s("preis"));
        quantityLabel.setText(controller.s("anzahl") + ":");
        priceLabel.setText(controller.s("preis")+":");
        typeLabel.setText(controller.s("typ")+":");

        priceCurrencyLabel.setText(controller.getWaehrungszeichen());
        grossRadio.setText(controller.s("brutto"));
        netRadio.setText(controller.s("netto"));

        ((TitledBorder) sumPanel.getBorder()).setTitle(controller.s("summe"));
        netLabel.setText(controller.s("netto")+":");
        taxRateLabel.setText(controller.s("umsatzsteuersatz")+":");
        taxLabel.setText(controller.s("umsatzsteuer")+":");
        grossLabel.setText(controller.s("brutto")+":");

        netCurrencyLabel.setText(controller.getWaehrungszeichen());
        taxCurrencyLabel.setText(controller.getWaehrungszeichen());
        grossCurrencyLabel.setText(controller.getWaehrungszeichen());

        // Gross is selected first as a fallback; PriceSettings then picks the button matching the
        // stored price type.
        grossRadio.setSelected(true);
        PriceSettings.selectPriceTypeButton(controller, grossRadio, netRadio);

        // For an edited row, its stored values override all the defaults set above.
        if (!isNew) {
            fillFromRow(editRow);
        }
    }

    /**
     * Copies an invoice row into the fields. The column layout is: 0 created, 2 changed, 5
     * position, 7 price type, 8 price, 9 quantity, 10 type, 11 net, 12 tax rate, 13 tax, 14 gross.
     * A null row leaves the fields unchanged.
     */
    public void fillFromRow(DataboxZeile zeile) {
        if (zeile == null) {
            return;
        }

        // An empty timestamp column keeps the default set in populateFields.
        if (!zeile.get(0).isEmpty()) {
            createdAt = zeile.get(0);
        }
        if (!zeile.get(2).isEmpty()) {
            changedAt = zeile.get(2);
        }

        positionField.setText(zeile.get(5));
        // "0" selects net and "1" selects gross. Any other value leaves the radio chosen by
        // populateFields from PriceSettings.
        if (zeile.get(7).equals("0")) {
            netRadio.setSelected(true);
        }
        if (zeile.get(7).equals("1")) {
            grossRadio.setSelected(true);
        }
        // Amounts and the rate are stored in database format and converted with dbToGui for
        // display.
        priceField.setText(TmBetrag.dbToGui(controller, zeile.get(8)));
        quantityField.setText(TmBetrag.dbToGui(controller, zeile.get(9)));
        TmUtils.setComboItem(zeile.get(10), typeCombo);

        netField.setText(TmBetrag.dbToGui(controller, zeile.get(11)));
        taxField.setText(TmBetrag.dbToGui(controller, zeile.get(13)));
        grossField.setText(TmBetrag.dbToGui(controller, zeile.get(14)));

        taxRateField.setText(TmBetrag.dbToGui(controller, zeile.get(12)));
    }

    /**
     * Writes the fields into the given row, using the same column layout fillFromRow reads. It
     * also stores the rate and price type as future defaults and may add a type row to table
     * 10032. onSave calls validateInput first, so the parses below normally see valid text.
     */
    public void saveToRow(DataboxZeile zeile) {
        // Steuersatz und Preistyp als Vorgabe merken
        PriceSettings.setUstRate(controller, taxRateField.getText());
        PriceSettings.setPriceTypeFromButton(controller, grossRadio);

        // Column 0 receives createdAt. For a new item this is the dialog's opening time; for an
        // edited row it is the row's own creation time.
        zeile.set(0, createdAt);
        // An empty column 2 gets the creation time; otherwise it gets the current time. A new row
        // saved from a dialog opened at time T therefore has T in both columns, while an edited
        // row gets its save time in column 2.
        if (zeile.get(2).isEmpty()) {
            zeile.set(2, createdAt);
        } else {
            zeile.set(2, TmTimestamp.getCurTimeStamp() );
        }

        zeile.set(3, parentId);
        zeile.set(5, positionField.getText());
        // The radios share radioGroup, so at most one of these two branches writes column 7.
        if (netRadio.isSelected()) {
            zeile.set(7, "0");
        }
        if (grossRadio.isSelected()) {
            zeile.set(7, "1");
        }
        // The non-throwing parse variant is used here because validateInput has already reported
        // bad input.
        zeile.set(8, TmBetrag.parseGuiToTmbetrag_OhneException(controller, priceField.getText()).getTmbetragToDb());
        zeile.set(9, TmBetrag.parseGuiToTmbetrag_OhneException(controller, quantityField.getText()).getTmbetragToDb());
        zeile.set(10, TmUtils.getComboValue(typeCombo));
        // The combo is editable, so the user may type a new name; ensureTypeRow registers it in
        // table 10032 before the item is stored.
        ensureTypeRow(TmUtils.getComboValue(typeCombo));
        zeile.set(11, TmBetrag.parseGuiToTmbetrag_OhneException(controller, netField.getText()).getTmbetragToDb());
        zeile.set(13, TmBetrag.parseGuiToTmbetrag_OhneException(controller, taxField.getText()).getTmbetragToDb());
        zeile.set(14, TmBetrag.parseGuiToTmbetrag_OhneException(controller, grossField.getText()).getTmbetragToDb());
        // The tax rate goes through guiToDb directly rather than through a TmBetrag parse like the
        // amounts.
        zeile.set(12, TmBetrag.guiToDb(controller, taxRateField.getText()));
    }

    /**
     * Adds typeName to table 10032 unless some row already has it in column 6. The match uses
     * exact, case-sensitive equals over a linear scan.
     */
    private void ensureTypeRow(String typeName) {
        boolean inTabelle = false;
        for (DataboxZeile dz : controller.getData().getTabelle(10032, 0).getZeilen()) {
            if (dz.get(6).equals(typeName)) {
                inTabelle = true;
                break;
            }
        }
        if (!inTabelle) {
            DataboxZeile neueZeile = controller.newDto();
            neueZeile.set(0, TmTimestamp.getCurTimeStamp());
            neueZeile.set(2, TmTimestamp.getCurTimeStamp());
            // A new row is marked "N" in column 4, so populateFields never picks it as the default
            // type; it picks only a "J" row.
            neueZeile.set(4, "N");
            neueZeile.set(6, typeName);
            controller.getData().add(10032, neueZeile);
        }
    }

    /**
     * Collects all field errors in one FehlerMeldungController and shows them together. It returns
     * true only when no error was added. Position only has to be non-empty, while the tax rate is
     * trimmed before its blank check.
     */
    public boolean validateInput() {
        FehlerMeldungController er = new FehlerMeldungController(controller);

        if (positionField.getText().isEmpty()) {
            er.addFehlerLeeresFeld(controller.s("position"));
        }
        try {
            // Quantity must parse and pass istGroesse against a default TmBetrag. A parse
            // exception is reported as the same incorrect-field error.
            if (!TmBetrag.getGuiToTmbetrag(controller, quantityField.getText()).istGroesse(new TmBetrag())) {
                er.addFehlerInkorrektesFeld(controller.s("anzahl"));
            }
        } catch (Exception ex) {
            er.addFehlerInkorrektesFeld(controller.s("anzahl"));
        }
        try {
            // Price only has to parse; its value is not range-checked.
            TmBetrag.getGuiToTmbetrag(controller, priceField.getText());
        } catch (Exception ex) {
            er.addFehlerInkorrektesFeld(controller.s("preis"));
        }
        if (taxRateField.getText().trim().isEmpty()) {
            er.addFehlerLeeresFeld(controller.s("umsatzsteuersatz"));
        } else {
            // checkGuiBetrag checks the rate's format only after the blank check, so blank input
            // gives the empty-field message instead.
            er.checkGuiBetrag(taxRateField, controller.s("umsatzsteuersatz"));
        }
        if (er.istFehlerhaft()) {
            er.showFehlermeldung();
            return false;
        }
        return true;
    }

    /**
     * Every registration passes flag 1, the only flag feldeGeaendert handles; any other flag makes
     * it throw UnsupportedOperationException. The position field and type combo are not
     * registered, so editing them does not recompute the sums.
     */
    private void initListeners() {
        TmListeners.initListener(this, priceField, 1);
        TmListeners.initListener(this, quantityField, 1);
        TmListeners.initListener(this, taxRateField, 1);
        TmListeners.initListener(this, grossRadio, 1);
        TmListeners.initListener(this, netRadio, 1);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Swing form code that creates and lays out the widgets. The texts set here are
        // placeholders that populateFields overwrites.
        radioGroup = new javax.swing.ButtonGroup();
        cancelButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        positionPanel = new javax.swing.JPanel();
        positionLabel = new javax.swing.JLabel();
        positionField = new javax.swing.JTextField();
        folderButton = new javax.swing.JButton();
        amountsPanel = new javax.swing.JPanel();
        pricePanel = new javax.swing.JPanel();
        quantityLabel = new javax.swing.JLabel();
        quantityField = new javax.swing.JTextField();
        priceLabel = new javax.swing.JLabel();
        priceField = new javax.swing.JTextField();
        priceCurrencyLabel = new javax.swing.JLabel();
        typeCombo = new javax.swing.JComboBox();
        grossRadio = new javax.swing.JRadioButton();
        netRadio = new javax.swing.JRadioButton();
        typeLabel = new javax.swing.JLabel();
        sumPanel = new javax.swing.JPanel();
        netLabel = new javax.swing.JLabel();
        taxRateLabel = new javax.swing.JLabel();
        taxLabel = new javax.swing.JLabel();
        netField = new javax.swing.JTextField();
        netCurrencyLabel = new javax.swing.JLabel();
        taxField = new javax.swing.JTextField();
        taxCurrencyLabel = new javax.swing.JLabel();
        grossLabel = new javax.swing.JLabel();
        grossField = new javax.swing.JTextField();
        grossCurrencyLabel = new javax.swing.JLabel();
        percentLabel = new javax.swing.JLabel();
        taxRateField = new javax.swing.JTextField();

        // Closing through the window frame disposes the dialog, while cancel and save only hide
        // it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onCancel(evt);
            }
        });

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        saveButton.setText("Speichern");
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSave(evt);
            }
        });

        positionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Rechnungsposition"));

        positionLabel.setText("Position:");

        positionField.setText("jTextField3");
        // The position field reacts on key release, while the price and quantity fields react on
        // key press; all three call onSave on Enter.
        positionField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                onPositionEnter(evt);
            }
        });

        folderButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        folderButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onOpenDictionary(evt);
            }
        });

        javax.swing.GroupLayout positionPanelLayout = new javax.swing.GroupLayout(positionPanel);
        positionPanel.setLayout(positionPanelLayout);
        positionPanelLayout.setHorizontalGroup(
            positionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(positionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(positionLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(positionField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(folderButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        positionPanelLayout.setVerticalGroup(
            positionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(positionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(positionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(folderButton)
                    .addGroup(positionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(positionLabel)
                        .addComponent(positionField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        amountsPanel.setLayout(new java.awt.GridLayout(1, 2));

        pricePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Preis"));

        quantityLabel.setText("Anzahl:");

        quantityField.setText("jTextField1");
        // keyPressed catches Enter to save; the keyTyped handler does nothing.
        quantityField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                onFieldEnter(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                onQuantityKeyTyped(evt);
            }
        });

        priceLabel.setText("Preis:");

        priceField.setText("jTextField4");
        priceField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                onEnterPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                onPriceKeyTyped(evt);
            }
        });

        priceCurrencyLabel.setText("RUB");

        // Editable, so a free-text type name can be entered and is later added by ensureTypeRow.
        typeCombo.setEditable(true);
        typeCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // Grouping the two radios makes them mutually exclusive, which the price type columns rely
        // on.
        radioGroup.add(grossRadio);
        grossRadio.setSelected(true);
        grossRadio.setText("Brutto");

        radioGroup.add(netRadio);
        netRadio.setText("Netto");

        typeLabel.setText("Typ:");

        javax.swing.GroupLayout pricePanelLayout = new javax.swing.GroupLayout(pricePanel);
        pricePanel.setLayout(pricePanelLayout);
        pricePanelLayout.setHorizontalGroup(
            pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pricePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(priceLabel)
                    .addComponent(quantityLabel)
                    .addComponent(typeLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pricePanelLayout.createSequentialGroup()
                        .addComponent(grossRadio)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(netRadio)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(pricePanelLayout.createSequentialGroup()
                        .addGroup(pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(quantityField, javax.swing.GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
                            .addComponent(priceField))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(pricePanelLayout.createSequentialGroup()
                                .addComponent(priceCurrencyLabel)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addComponent(typeCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        pricePanelLayout.setVerticalGroup(
            pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pricePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(quantityLabel)
                    .addComponent(quantityField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(typeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(priceLabel)
                    .addComponent(priceField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(priceCurrencyLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pricePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(grossRadio)
                    .addComponent(netRadio)
                    .addComponent(typeLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        amountsPanel.add(pricePanel);

        sumPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Summe"));

        netLabel.setText("Netto:");

        taxRateLabel.setText("Umsatzsteuersatz:");

        taxLabel.setText("Umsatzsteuer:");

        // The sum fields are read-only and skipped by focus traversal. They change only through
        // feldeGeaendert or fillFromRow.
        netField.setEditable(false);
        netField.setText("jTextField5");
        netField.setFocusable(false);

        netCurrencyLabel.setText("RUB");

        taxField.setEditable(false);
        taxField.setText("jTextField6");
        taxField.setFocusable(false);

        taxCurrencyLabel.setText("RUB");

        grossLabel.setText("Brutto:");

        grossField.setEditable(false);
        grossField.setText("jTextField7");
        grossField.setFocusable(false);

        grossCurrencyLabel.setText("RUB");

        percentLabel.setText("%");

        taxRateField.setText("jTextField8");

        javax.swing.GroupLayout sumPanelLayout = new javax.swing.GroupLayout(sumPanel);
        sumPanel.setLayout(sumPanelLayout);
        sumPanelLayout.setHorizontalGroup(
            sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(sumPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(grossLabel)
                    .addComponent(taxLabel)
                    .addComponent(taxRateLabel)
                    .addComponent(netLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(sumPanelLayout.createSequentialGroup()
                        .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(grossField, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(taxField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(taxCurrencyLabel)
                            .addComponent(grossCurrencyLabel)))
                    .addGroup(sumPanelLayout.createSequentialGroup()
                        .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(taxRateField, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(netField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(netCurrencyLabel)
                            .addComponent(percentLabel))))
                .addContainerGap(83, Short.MAX_VALUE))
        );
        sumPanelLayout.setVerticalGroup(
            sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(sumPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(netLabel)
                    .addComponent(netField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(netCurrencyLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(taxRateLabel)
                    .addComponent(taxRateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(taxLabel)
                    .addComponent(taxField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(taxCurrencyLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sumPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(grossLabel)
                    .addComponent(grossField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(grossCurrencyLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        amountsPanel.add(sumPanel);

        // Vertical stack: the position panel on top, then amountsPanel (price panel left, sum
        // panel right, equal widths from the 1-by-2 grid), then the save and cancel buttons
        // aligned right.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(positionPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(saveButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addComponent(amountsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 768, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(positionPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(amountsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(saveButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack() fixes the dialog size that centerDialog uses to compute its location.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hides the dialog without calling saveToRow, so neither editRow nor any table is touched.
     */
    private void onCancel(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Runs validation first; on failure the error dialog shows and this dialog stays open. On
     * success, saveToRow runs before the table call, and it also updates PriceSettings and
     * possibly table 10032. The event argument is unused, which lets the Enter handlers pass null.
     */
    private void onSave(java.awt.event.ActionEvent evt) {
        if (!validateInput()) {
            return;
        }
        DataboxZeile dzKopie;

        // A new item gets a fresh row from the controller and is appended to table 10001. An
        // edited item is written back into editRow and passed to updateTabelle.
        if (isNew) {
            DataboxZeile neueZeile = controller.newDto();
            saveToRow(neueZeile);
            controller.getData().add(10001, neueZeile);
            dzKopie = neueZeile;
        } else {
            DataboxZeile altaktuelleZeile = editRow;
            saveToRow(altaktuelleZeile);
            controller.getData().updateTabelle(10001, altaktuelleZeile);
            dzKopie = altaktuelleZeile;
        }

        // The listener receives the same row object that was stored in the table.
        listener.updateListener(dzKopie);
        setVisible(false);
    }

    private void onQuantityKeyTyped(java.awt.event.KeyEvent evt) {
    }

    private void onPriceKeyTyped(java.awt.event.KeyEvent evt) {
    }

    /**
     * Pressing Enter in the price field behaves like the save button, including validation.
     */
    private void onEnterPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            onSave(null);
        }
    }

    final void onPositionEnter(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            onSave(null);
        }
    }

    final void onFieldEnter(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            onSave(null);
        }
    }

    private void onOpenDictionary(java.awt.event.ActionEvent evt) {
        openDictDialog();
    }

    /**
     * Builds a PriceTab as the dictionary source with selection mode 0. It then opens a
     * DialogSelectAusDict sized 600 by 700, with an InvoiceDialogRowListener bound to this dialog.
     * setParentDialog is called only after the selection dialog exists, because it needs that
     * instance.
     */
    private void openDictDialog() {
        InterfaceFuerDict args = new PriceTab(controller, 1);
        args.setSelectionMode(0);
        DialogSelectAusDict dSAD = new DialogSelectAusDict(controller, args, new InvoiceDialogRowListener(this));
        args.setParentDialog(dSAD);
        dSAD.setDialogDimension(new Dimension(600, 700));
        dSAD.showDia();
    }

    // Übernimmt die Werte einer im Dict ausgewählten Zeile
    void fillFromDictRow(DataboxZeile mmDz) {
        positionField.setText(mmDz.get(4));
        if (mmDz.get(5).equals("0")) {
            grossRadio.setSelected(true);
        } else {
            netRadio.setSelected(true);
        }
        priceField.setText(TmBetrag.dbToGui(controller, mmDz.get(6)));
        quantityField.setText(TmBetrag.dbToGui(controller, mmDz.get(7)));
        TmUtils.setComboItem(mmDz.get(8), typeCombo);

        taxRateField.setText(TmBetrag.dbToGui(controller, mmDz.get(10)));
    }

    /**
     * Also binds the Escape key. The location centers the packed dialog on the screen; for
     * example, a 1920x1080 screen and an 800x400 dialog give (560, 340).
     */
    private void centerDialog() {
        registerEscapeKey();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
    }

    private void registerEscapeKey() {
        // This local variable shadows the listener field; it is the close listener bound to
        // Escape, not the IListener told about saves.
        final InvoiceDialogCloseListener listener = new InvoiceDialogCloseListener(this);
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child component holds focus.
        getRootPane().registerKeyboardAction(listener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    @Override
    public boolean isFormInitialisiert() {
        return formReady;
    }

    @Override
    public void feldeGeaendert(int flags) {
        // Gross mode treats price as tax-inclusive: with quantity 2, price 11.90 and rate 19,
        // total = 23.80, net = 23.80 × 100 / 119 = 20.00, and tax = 3.80. Net mode adds tax on
        // top: quantity 2, price 10 and rate 19 give net 20, tax 20 × 19 / 100 = 3.80, and total
        // 23.80.
        if (flags == 1) {
            try {
                TmBetrag amount = TmBetrag.getGuiToTmbetrag(controller, quantityField.getText());
                TmBetrag priceEa = TmBetrag.getGuiToTmbetrag(controller, priceField.getText());
                TmBetrag taxRate = TmBetrag.getGuiToTmbetrag(controller, taxRateField.getText());

                TmBetrag total;
                TmBetrag net;
                TmBetrag tax;
                if (grossRadio.isSelected()) {
                    total = amount.multiplizieren(priceEa);
                    // The divisor is rate plus 100, so a 19 percent rate divides by 119.
                    TmBetrag divisor = taxRate.plus(new TmBetrag(100L));
                    net = total.multiplizieren(100L).dividieren(divisor);
                    tax = total.minus(net);
                } else {
                    net = amount.multiplizieren(priceEa);
                    tax = net.multiplizieren(taxRate).dividieren(100L);
                    total = net.plus(tax);
                }

                netField.setText(net.getTmbetragToGui(controller));
                taxField.setText(tax.getTmbetragToGui(controller));
                grossField.setText(total.getTmbetragToGui(controller));
            } catch (Exception ignored) {  // invalid input etc may happen
                netField.setText("");
                taxField.setText("");
                grossField.setText("");
            }
        } else {
            // Only flag 1 is handled, and initListeners registers only flag 1.
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
    // <editor-fold defaultstate="collapsed" desc="Variables Declaration">//GEN-BEGIN:variables

    private javax.swing.JPanel amountsPanel;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton folderButton;
    private javax.swing.JLabel grossCurrencyLabel;
    private javax.swing.JTextField grossField;
    private javax.swing.JLabel grossLabel;
    private javax.swing.JRadioButton grossRadio;
    private javax.swing.JLabel netCurrencyLabel;
    private javax.swing.JTextField netField;
    private javax.swing.JLabel netLabel;
    private javax.swing.JRadioButton netRadio;
    private javax.swing.JLabel percentLabel;
    private javax.swing.JTextField positionField;
    private javax.swing.JLabel positionLabel;
    private javax.swing.JPanel positionPanel;
    private javax.swing.JLabel priceCurrencyLabel;
    private javax.swing.JTextField priceField;
    private javax.swing.JLabel priceLabel;
    private javax.swing.JPanel pricePanel;
    private javax.swing.JLabel quantityLabel;
    private javax.swing.JTextField quantityField;
    private javax.swing.ButtonGroup radioGroup;
    private javax.swing.JButton saveButton;
    private javax.swing.JPanel sumPanel;
    private javax.swing.JLabel taxCurrencyLabel;
    private javax.swing.JTextField taxField;
    private javax.swing.JLabel taxLabel;
    private javax.swing.JTextField taxRateField;
    private javax.swing.JLabel taxRateLabel;
    private javax.swing.JComboBox typeCombo;
    private javax.swing.JLabel typeLabel;
    // End of variables declaration//GEN-END:variables
}
