/*
 * Builds a Swing form for one invoice record held as a DataboxZeile, fills its fields from that
 * row and writes them back into a row on save. The constructor lays out the components, binds the
 * position table to table 10001 filtered by parentId, fills the combos and fields, and only then
 * registers change listeners and sets initialised, so loading is not reported as an edit.
 * validateInput checks the number and three dates, and saveRecord copies every field into fixed
 * column indices and may add the chosen name to table 10005. The customer and contract buttons
 * look up rows in tables 3360, 3311 and 3374 and copy address and contact data into the fields.
 */
package lanvitro.invoice;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import lanvitro.ui.MainFrame;
import lanvitro.a.listeners.RowLabelFormatter;
import lanvitro.partner.CustomerAddressDict;
import lanvitro.partner.CustomerSelectDict;
import lanvitro.settings.OrderStatusListPanel;
import lanvitro.settings.RechnungsbezeichnungListPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

public class InvoiceEditPanel2 extends JPanel implements TmListenersInterface {
    /**
     * Static, so every panel instance shares one value; each construction overwrites it in
     * initValues with the text for key "allgemein".
     */
    public static String generalSection;
    Controller controller;
    InterfacePanel_Edit editPanel;
    /**
     * The record passed to the constructor; null means a new record, which makes loadRecord
     * generate a fresh number instead of copying columns.
     */
    private DataboxZeile row;
    /**
     * False while the constructor runs and true once it has finished; isFormInitialisiert reports
     * it so listeners can tell loading apart from user edits.
     */
    boolean initialised;
    /**
     * Key that links positions to this invoice: rows of table 10001 whose column 3 equals this
     * value as text, used both by the table filter in initTable and by updateSums.
     */
    int parentId;
    /**
     * Identifies the record: saveRecord stores it in column 0, and isNumberTaken compares it with
     * column 0 so the record's own row never counts as a duplicate number. loadRecord replaces the
     * constructor value with column 0 of a stored row when that column is not empty.
     */
    private String createDate;
    /**
     * Only shown in updatedField; saveRecord computes column 2 on its own and does not read this
     * field.
     */
    private String updateDate;
    private int preferredWidth;
    private PanelEinstellungListe_Filter_BenDef filter;
    /**
     * Created by initTable; updateButtons uses it to turn a selected view index into the
     * underlying row.
     */
    TabellenModell tableModel;
    private JButton customerSearchButton;
    private JButton contactSearchButton;
    private JButton customerDetailsButton;
    private JButton periodDetailsButton;
    private JButton statusButton;
    private JButton typeButton;
    JComboBox nameCombo;
    private JComboBox countryCombo;
    JComboBox salutationCombo;
    JComboBox statusCombo;
    private JButton deleteButton;
    JButton editButton;
    private JButton settingsButton;
    private JButton addButton;
    private JLabel countLabel;
    private JTable positionTable;
    private JLabel nameLabel;
    private JLabel endLabel;
    private JLabel grossCurrencyLabel;
    private JLabel customerNumberLabel;
    private JLabel recipientLabel;
    private JLabel streetLabel;
    private JLabel createdLabel;
    private JLabel updatedLabel;
    private JLabel postcodeLabel;
    private JLabel countryLabel;
    private JLabel invoiceDateLabel;
    private JLabel salutationLabel;
    private JLabel emailLabel;
    private JLabel phoneLabel;
    private JLabel cityLabel;
    private JLabel statusLabel;
    private JLabel contractLabel;
    private JLabel netLabel;
    private JLabel grossLabel;
    private JLabel customerNameLabel;
    private JLabel numberLabel;
    private JLabel netCurrencyLabel;
    private JLabel beginLabel;
    private JPanel positionsPanel;
    private JPanel basicPanel;
    private JPanel sumPanel;
    private JPanel addressPanel;
    private JPanel datePanel;
    private JPanel customerPanel;
    private JPanel contactPanel;
    private JPanel leftPanel;
    private JPanel periodPanel;
    private JScrollPane positionScroll;
    private JTextField invoiceDateField;
    private JTextField postcodeField;
    private JTextField cityField;
    JTextField contactNameField;
    JTextField emailField;
    JTextField phoneField;
    private JTextField beginField;
    private JTextField endField;
    private JTextField contractField;
    private JTextField createdField;
    private JTextField updatedField;
    private JTextField netField;
    private JTextField numberField;
    private JTextField grossField;
    private JTextField customerNameField;
    private JTextField customerNumberField;
    private JTextField recipientField;
    private JTextField addressLine2Field;
    private JTextField streetField;

    /**
     * Call order matters here: components first, then the references they need, then the table,
     * values and buttons, and initialised last.
     */
    public InvoiceEditPanel2(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile row, int parentId, String createDate) {
        this.initialised = false;
        this.preferredWidth = 1120;
        // Must run before everything else, because initTable, initValues and updateDetailButtons
        // all use the components it creates.
        this.initComponents();
        this.controller = controller;
        this.editPanel = editPanel;
        this.row = row;
        this.createDate = createDate;
        this.parentId = parentId;
        // Needs controller and parentId already assigned, since the position filter is built from
        // parentId.
        this.initTable();
        this.initValues();
        this.updateDetailButtons();
        // Set only after initValues has loaded the record and registered listeners, so
        // isFormInitialisiert stays false for every change made during construction.
        this.initialised = true;
    }

    /**
     * Sets all captions from controller texts, fills the combos from their lookup tables, clears
     * the fields, then loads the record and registers listeners, in that order.
     */
    private void initValues() {
        generalSection = this.controller.s("allgemein");
        ((TitledBorder)this.basicPanel.getBorder()).setTitle(this.controller.s("stammdaten"));
        this.nameLabel.setText(this.controller.s("bezeichnung") + ":");
        this.numberLabel.setText(this.controller.s("nummer") + ":");
        this.statusLabel.setText(this.controller.s("status") + ":");
        ((TitledBorder)this.customerPanel.getBorder()).setTitle(this.controller.s("kunde"));
        this.customerNumberLabel.setText(this.controller.s("nummer") + ":");
        this.customerNameLabel.setText(this.controller.s("bezeichnung") + ":");
        this.customerDetailsButton.setText((String)null);
        this.customerDetailsButton.setToolTipText(this.controller.s("details"));
        ((TitledBorder)this.addressPanel.getBorder()).setTitle(this.controller.s("adresse"));
        this.recipientLabel.setText(this.controller.s("empfaenger") + ":");
        this.streetLabel.setText(this.controller.s("strasse,_hausnummer") + ":");
        this.postcodeLabel.setText(this.controller.s("postleitzahl") + ":");
        this.cityLabel.setText(this.controller.s("ort") + ":");
        this.countryLabel.setText(this.controller.s("land") + ":");
        ((TitledBorder)this.contactPanel.getBorder()).setTitle(this.controller.s("ansprechpartner"));
        this.salutationLabel.setText(this.controller.s("anrede") + ":");
        this.emailLabel.setText(this.controller.s("e-mail") + ":");
        this.phoneLabel.setText(this.controller.s("telefon") + ":");
        ((TitledBorder)this.datePanel.getBorder()).setTitle(this.controller.s("datum"));
        this.createdLabel.setText(this.controller.s("createdt") + ":");
        this.updatedLabel.setText(this.controller.s("updatedt") + ":");
        this.invoiceDateLabel.setText(this.controller.s("rechnungsdatum") + ":");
        ((TitledBorder)this.periodPanel.getBorder()).setTitle(this.controller.s("periode"));
        this.beginLabel.setText(this.controller.s("beginn") + ":");
        this.endLabel.setText(this.controller.s("ende") + ":");
        this.contractLabel.setText(this.controller.s("vertrag") + ":");
        this.periodDetailsButton.setText((String)null);
        this.periodDetailsButton.setToolTipText(this.controller.s("details"));
        ((TitledBorder)this.sumPanel.getBorder()).setTitle(this.controller.s("summe"));
        this.netLabel.setText(this.controller.s("netto") + ":");
        this.grossLabel.setText(this.controller.s("brutto") + ":");
        // Both amount fields get the currency symbol from the controller, not a fixed text.
        this.netCurrencyLabel.setText(this.controller.getWaehrungszeichen());
        this.grossCurrencyLabel.setText(this.controller.getWaehrungszeichen());
        ((TitledBorder)this.positionsPanel.getBorder()).setTitle(this.controller.s("rechnungspositionen"));
        this.addButton.setText(this.controller.s("rechnungsposition"));
        // The sum fields are disabled because updateSums computes their content from the
        // positions; the user never types them.
        TmTextEdit.setEnabled(this.netField, false);
        TmTextEdit.setEnabled(this.grossField, false);
        // Until loadRecord finds a stored update time, the update field shows the creation date.
        this.updateDate = this.createDate;
        this.createdField.setText(TmDatum.getGuiDatumAusTS(this.controller, this.createDate));
        this.updatedField.setText(TmDatum.getGuiDatumAusTS(this.controller, this.updateDate));
        // Creation and update dates, customer number and customer name are display-only here; the
        // customer values are set by loadCustomer and loadRecord.
        TmTextEdit.setEnabled(this.createdField, false);
        TmTextEdit.setEnabled(this.updatedField, false);
        TmTextEdit.setEnabled(this.customerNumberField, false);
        TmTextEdit.setEnabled(this.customerNameField, false);
        // Fills nameCombo from column 6 of table 10005, the same column setDefaultStatus checks
        // and writes.
        Databox_Combobox.fillComboAusDatabox(this.controller, this.nameCombo, 10005, 0, 6);

        // Preselects the first row of table 10005 whose column 4 is "J"; if none is flagged, the
        // selection left by fillComboAusDatabox stays. For an existing record loadRecord overrides
        // this choice.
        for(DataboxZeile zeile : this.controller.getData().getTabelle(10005, 0).getZeilen()) {
            if (((String)zeile.get(4)).equals("J")) {
                TmUtils.setComboItem(zeile.get(6), this.nameCombo);
                break;
            }
        }

        // Status, country and salutation combos are filled from column 2 of tables 10006, 10014
        // and 10015; saveRecord writes back to the same tables and column.
        Databox_Combobox.fillComboAusDatabox(this.controller, this.statusCombo, 10006, 0, 2);
        // A new record starts with today's date as invoice date; loadRecord replaces it for a
        // stored row.
        this.invoiceDateField.setText(TmDatum.getCurDatum(this.controller));
        // The texts set by initComponents are cleared so a new record starts with empty fields.
        this.numberField.setText("");
        this.customerNumberField.setText("");
        this.recipientField.setText("");
        this.addressLine2Field.setText("");
        this.streetField.setText("");
        this.postcodeField.setText("");
        this.cityField.setText("");
        Databox_Combobox.fillComboAusDatabox(this.controller, this.countryCombo, 10014, 0, 2);
        Databox_Combobox.fillComboAusDatabox(this.controller, this.salutationCombo, 10015, 0, 2);
        this.contactNameField.setText("");
        this.emailField.setText("");
        this.phoneField.setText("");
        this.netField.setText("");
        this.grossField.setText("");
        this.beginField.setText("");
        this.endField.setText("");
        this.customerNameField.setText("");
        this.contractField.setText("");
        // Only these four fields get the extra context menu.
        TmTextEdit.addKontextmenu(this.controller, this.beginField);
        TmTextEdit.addKontextmenu(this.controller, this.endField);
        TmTextEdit.addKontextmenu(this.controller, this.customerNameField);
        TmTextEdit.addKontextmenu(this.controller, this.contractField);
        // Loads the record before initListeners runs, so none of the values set while loading
        // reaches the listeners it registers.
        this.loadRecord(this.row);
        this.initListeners();
    }

    /**
     * With null, generates and shows a new invoice number; otherwise copies the stored columns
     * into the fields, converting dates and amounts from database to display format.
     */
    public void loadRecord(DataboxZeile zeile) {
        String number;
        if (zeile == null) {
            // new record: pick the next free number after the stored counter
            number = this.controller.getEinstellung("num.praefix." + 10000);
            if (number == null) {
                number = "";
            }

            int counter;
            // Starts one past the stored counter and steps up while the candidate is in use.
            // Example: prefix "R-", stored counter 41, "R-42" used by another row: the loop tries
            // "R-43", finds it free and stops at 43.
            for(counter = this.controller.getEinstellungInt("num.nummer." + 10000) + 1; this.isNumberTaken(number + counter); ++counter) {
                ;
            }

            // The counter setting is written here, when the form is loaded, not in saveRecord.
            this.controller.setEinstellung("num.nummer." + 10000, counter + "");
            // The combined prefix and counter is what the user sees and what saveRecord later
            // stores in column 8.
            this.numberField.setText(number + counter);
        } else if (zeile != null) {
            // An empty column 0 keeps the createDate given to the constructor; an empty column 2
            // keeps updateDate as set in initValues.
            if (!zeile.get(0).isEmpty()) {
                this.createDate = (String)zeile.get(0);
            }

            if (!zeile.get(2).isEmpty()) {
                this.updateDate = (String)zeile.get(2);
            }

            // Both date fields are refreshed because the stored timestamps may have just replaced
            // the constructor values.
            this.createdField.setText(TmDatum.getGuiDatumAusTS(this.controller, this.createDate));
            this.updatedField.setText(TmDatum.getGuiDatumAusTS(this.controller, this.updateDate));
            TmUtils.setComboItem(zeile.get(4), this.nameCombo);
            TmUtils.setComboItem(zeile.get(27), this.statusCombo);
            // Column 75 holds the invoice date in database form; saveRecord writes the same
            // column, so the two methods must keep matching column numbers.
            this.invoiceDateField.setText(TmDatum.dbToGui(this.controller, (String)zeile.get(75)));
            this.beginField.setText(TmDatum.dbToGui(this.controller, (String)this.row.get(6)));
            this.endField.setText(TmDatum.dbToGui(this.controller, (String)this.row.get(7)));
            // Column 8 is the invoice number that isNumberTaken compares against.
            this.numberField.setText((String)zeile.get(8));
            this.customerNumberField.setText((String)zeile.get(28));
            this.recipientField.setText((String)zeile.get(29));
            this.addressLine2Field.setText((String)zeile.get(30));
            this.streetField.setText((String)zeile.get(31));
            this.postcodeField.setText((String)zeile.get(32));
            this.cityField.setText((String)zeile.get(33));
            TmUtils.setComboItem(zeile.get(34), this.countryCombo);
            TmUtils.setComboItem(zeile.get(35), this.salutationCombo);
            this.contactNameField.setText((String)zeile.get(36));
            this.emailField.setText((String)zeile.get(37));
            this.phoneField.setText((String)zeile.get(38));
            // Amounts in columns 44 and 45 are converted with TmBetrag.dbToGui; saveRecord turns
            // them back with getTmbetragToDb.
            this.netField.setText(TmBetrag.dbToGui(this.controller, (String)zeile.get(44)));
            this.grossField.setText(TmBetrag.dbToGui(this.controller, (String)zeile.get(45)));
            this.customerNameField.setText((String)this.row.get(73));
            this.contractField.setText((String)this.row.get(74));
        }
    }

    /**
     * Scans every row of table 10000 and returns true as soon as one has this number in column 8
     * but a different column 0 than createDate. An empty number is also reported as taken if
     * another row has an empty column 8.
     */
    private boolean isNumberTaken(String number) {
        for(DataboxZeile zeile : this.controller.getData().getTabelle(10000, 0).getZeilen()) {
            if (((String)zeile.get(8)).equals(number) && !((String)zeile.get(0)).equals(this.createDate)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Writes every field into the given row by column index, mirroring loadRecord, and first
     * passes the three lookup combos to their tables.
     */
    public void saveRecord(DataboxZeile zeile) {
        // Each combo goes to the same table and column it was filled from in initValues.
        Databox_Combobox.saveComboToDataboxLookup(this.controller, this.countryCombo, 10014, 0, 2);
        Databox_Combobox.saveComboToDataboxLookup(this.controller, this.salutationCombo, 10015, 0, 2);
        Databox_Combobox.saveComboToDataboxLookup(this.controller, this.statusCombo, 10006, 0, 2);
        zeile.set(0, this.createDate);
        // The first save of a row with empty column 2 stores the creation date as update time;
        // every later save stores the current timestamp. Example: a new row saved twice gets
        // createDate, then the time of the second save.
        if (((String)zeile.get(2)).isEmpty()) {
            zeile.set(2, this.createDate);
        } else {
            zeile.set(2, TmTimestamp.getCurTimeStamp());
        }

        zeile.set(4, TmUtils.getComboValue(this.nameCombo));
        zeile.set(27, TmUtils.getComboValue(this.statusCombo));
        // guiToDb returns null for text it can't convert, and that case is stored as an empty
        // string rather than null.
        String insDate = TmDatum.guiToDb(this.controller, this.invoiceDateField.getText());
        if (insDate == null) {
            zeile.set(75, "");
        } else {
            zeile.set(75, insDate);
        }

        // Begin and end dates use guiToDb_onheNull and are stored without the null check applied
        // to the invoice date.
        zeile.set(6, TmDatum.guiToDb_onheNull(this.controller, this.beginField.getText()));
        zeile.set(7, TmDatum.guiToDb_onheNull(this.controller, this.endField.getText()));
        zeile.set(8, this.numberField.getText());
        zeile.set(28, this.customerNumberField.getText());
        zeile.set(29, this.recipientField.getText());
        zeile.set(30, this.addressLine2Field.getText());
        zeile.set(31, this.streetField.getText());
        zeile.set(32, this.postcodeField.getText());
        zeile.set(33, this.cityField.getText());
        zeile.set(34, TmUtils.getComboValue(this.countryCombo));
        zeile.set(35, TmUtils.getComboValue(this.salutationCombo));
        zeile.set(36, this.contactNameField.getText());
        zeile.set(37, this.emailField.getText());
        zeile.set(38, this.phoneField.getText());
        // Net and gross are parsed with the non-throwing parser, so the disabled sum fields,
        // filled by updateSums, never abort the save.
        zeile.set(44, TmBetrag.parseGuiToTmbetrag_OhneException(this.controller, this.netField.getText()).getTmbetragToDb());
        zeile.set(45, TmBetrag.parseGuiToTmbetrag_OhneException(this.controller, this.grossField.getText()).getTmbetragToDb());
        zeile.set(73, this.customerNameField.getText());
        zeile.set(74, this.contractField.getText());
        // Runs after the row is filled, so the name chosen or typed in nameCombo is registered in
        // table 10005 if it is new.
        setDefaultStatus(this.controller, this.nameCombo);
    }

    // adds an unknown combo value to table 10005 and makes it the only default entry
    public static void setDefaultStatus(Controller controller, JComboBox nameCombo) {
        // Column 6 holds the name and column 4 the "J"/"N" flag, the same columns initValues uses
        // to fill and preselect nameCombo.
        int tabNr = 10005;
        String newName = TmUtils.getComboValue(nameCombo);
        // A blank or whitespace-only name leaves table 10005 untouched.
        if (!newName.trim().isEmpty()) {
            for(DataboxZeile zeile : controller.getData().getTabelle(tabNr, 0).getZeilen()) {
                // A name already in column 6 returns at once, so no flag changes for existing
                // names.
                if (((String)zeile.get(6)).equals(newName)) {
                    return;
                }
            }

            // The new row gets the current timestamp in columns 0 and 2, flag "J" and the name,
            // and is added to table 10005.
            DataboxZeile ND = controller.newDto();
            ND.set(0, TmTimestamp.getCurTimeStamp());
            ND.set(2, TmTimestamp.getCurTimeStamp());
            ND.set(4, "J");
            ND.set(6, newName);
            controller.getData().add(tabNr, ND);

            // Afterwards the first other row flagged "J" is set to "N" and written back, and the
            // loop stops after that single row. Example: rows A(J) and B(N); typing C adds C(J)
            // and turns A into N.
            for(DataboxZeile UZ : controller.getData().getTabelle(tabNr, 0).getZeilen()) {
                if (((String)UZ.get(4)).equals("J") && UZ.getId() != ND.getId()) {
                    UZ.set(4, "N");
                    controller.getData().updateTabelle(tabNr, UZ);
                    break;
                }
            }
        }

    }

    /**
     * Returns false after showing an error for a taken number or invalid dates, true when all
     * checks pass.
     */
    public boolean validateInput() {
        FehlerMeldungController fController = new FehlerMeldungController(this.controller);
        // The number check runs first and returns immediately, so date errors are only reported
        // once the number is free.
        if (this.isNumberTaken(this.numberField.getText())) {
            // The message type 0 is JOptionPane.ERROR_MESSAGE; the null parent lets Swing pick its
            // default frame.
            JOptionPane.showMessageDialog(null,
                    this.controller.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."),
                    this.controller.s("fehler"), 0);
            return false;
        } else {
            // All three date checks run before any message, so the user sees every date error in
            // one message from showFehlermeldung.
            fController.checkGuiDatum(this.invoiceDateField, this.controller.s("rechnungsdatum"));
            fController.checkGuiDatum(this.beginField, this.controller.s("beginn"));
            fController.checkGuiDatum(this.endField, this.controller.s("ende"));
            if (fController.istFehlerhaft()) {
                fController.showFehlermeldung();
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Every editable field reports changes to editPanel with code 0.
     */
    private void initListeners() {
        TmListeners.initListener(this.editPanel, this.nameCombo, 0);
        TmListeners.initListener(this.editPanel, this.statusCombo, 0);
        TmListeners.initListener(this.editPanel, this.invoiceDateField, 0);
        TmListeners.initListener(this.editPanel, this.numberField, 0);
        TmListeners.initListener(this.editPanel, this.customerNumberField, 0);
        TmListeners.initListener(this.editPanel, this.recipientField, 0);
        TmListeners.initListener(this.editPanel, this.addressLine2Field, 0);
        TmListeners.initListener(this.editPanel, this.streetField, 0);
        TmListeners.initListener(this.editPanel, this.postcodeField, 0);
        TmListeners.initListener(this.editPanel, this.cityField, 0);
        TmListeners.initListener(this.editPanel, this.countryCombo, 0);
        TmListeners.initListener(this.editPanel, this.salutationCombo, 0);
        TmListeners.initListener(this.editPanel, this.contactNameField, 0);
        TmListeners.initListener(this.editPanel, this.emailField, 0);
        TmListeners.initListener(this.editPanel, this.phoneField, 0);
        TmListeners.initListener(this.editPanel, this.netField, 0);
        TmListeners.initListener(this.editPanel, this.grossField, 0);
        TmListeners.initListener(this.editPanel, this.customerNameField, 0);
        TmListeners.initListener(this.editPanel, this.contractField, 0);
        // Customer number and contract also report to this panel with code 10, which
        // feldeGeaendert answers by refreshing the detail buttons.
        TmListeners.initListener(this, this.customerNumberField, 10);
        TmListeners.initListener(this, this.contractField, 10);
    }

    /**
     * Creates every component and nests them in GroupLayouts; the captions set here are replaced
     * by initValues.
     */
    private void initComponents() {
        this.sumPanel = new JPanel();
        this.netLabel = new JLabel();
        this.grossLabel = new JLabel();
        this.netField = new JTextField();
        this.grossField = new JTextField();
        this.netCurrencyLabel = new JLabel();
        this.grossCurrencyLabel = new JLabel();
        this.positionsPanel = new JPanel();
        this.positionScroll = new JScrollPane();
        this.positionTable = new JTable();
        this.editButton = new JButton();
        this.deleteButton = new JButton();
        this.countLabel = new JLabel();
        this.settingsButton = new JButton();
        this.addButton = new JButton();
        this.datePanel = new JPanel();
        this.createdLabel = new JLabel();
        this.updatedLabel = new JLabel();
        this.invoiceDateLabel = new JLabel();
        this.createdField = new JTextField();
        this.updatedField = new JTextField();
        this.invoiceDateField = new JTextField();
        this.leftPanel = new JPanel();
        this.basicPanel = new JPanel();
        this.nameLabel = new JLabel();
        this.numberLabel = new JLabel();
        this.numberField = new JTextField();
        this.nameCombo = new JComboBox();
        this.statusCombo = new JComboBox();
        this.statusLabel = new JLabel();
        this.statusButton = new JButton();
        this.typeButton = new JButton();
        this.customerPanel = new JPanel();
        this.customerNumberField = new JTextField();
        this.customerNumberLabel = new JLabel();
        this.customerNameLabel = new JLabel();
        this.customerNameField = new JTextField();
        this.customerDetailsButton = new JButton();
        this.customerSearchButton = new JButton();
        this.addressPanel = new JPanel();
        this.recipientLabel = new JLabel();
        this.recipientField = new JTextField();
        this.addressLine2Field = new JTextField();
        this.streetField = new JTextField();
        this.streetLabel = new JLabel();
        this.postcodeField = new JTextField();
        this.cityField = new JTextField();
        this.countryCombo = new JComboBox();
        this.postcodeLabel = new JLabel();
        this.countryLabel = new JLabel();
        this.cityLabel = new JLabel();
        this.contactPanel = new JPanel();
        this.salutationLabel = new JLabel();
        this.emailLabel = new JLabel();
        this.phoneLabel = new JLabel();
        this.phoneField = new JTextField();
        this.emailField = new JTextField();
        this.salutationCombo = new JComboBox();
        this.contactNameField = new JTextField();
        this.contactSearchButton = new JButton();
        this.periodPanel = new JPanel();
        this.beginLabel = new JLabel();
        this.endLabel = new JLabel();
        this.contractLabel = new JLabel();
        this.beginField = new JTextField();
        this.endField = new JTextField();
        this.contractField = new JTextField();
        this.periodDetailsButton = new JButton();
        this.sumPanel.setBorder(BorderFactory.createTitledBorder("Summe"));
        this.netLabel.setText("Netto:");
        this.grossLabel.setText("Brutto:");
        this.netField.setEditable(false);
        // 4 is SwingConstants.RIGHT, so the amounts are right-aligned.
        this.netField.setHorizontalAlignment(4);
        this.netField.setText("jTextField2");
        this.grossField.setEditable(false);
        this.grossField.setHorizontalAlignment(4);
        this.grossField.setText("jTextField4");
        this.netCurrencyLabel.setText("jLabel7");
        this.grossCurrencyLabel.setText("jLabel12");
        GroupLayout sumPanelLayout = new GroupLayout(this.sumPanel);
        this.sumPanel.setLayout(sumPanelLayout);
        // In these GroupLayout calls -1 means DEFAULT_SIZE, -2 PREFERRED_SIZE and 32767
        // Short.MAX_VALUE, so (-2, -1, -2) fixes a component at its preferred size and (-1, x,
        // 32767) lets it grow.
        sumPanelLayout.setHorizontalGroup(sumPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(sumPanelLayout.createSequentialGroup().addContainerGap().addGroup(sumPanelLayout.createParallelGroup(Alignment.TRAILING).addComponent(this.grossLabel).addComponent(this.netLabel)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(sumPanelLayout.createParallelGroup(Alignment.LEADING, false).addComponent(this.netField, -1, 100, 32767).addComponent(this.grossField)).addPreferredGap(ComponentPlacement.RELATED).addGroup(sumPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(this.netCurrencyLabel).addComponent(this.grossCurrencyLabel)).addContainerGap(-1, 32767)));
        sumPanelLayout.setVerticalGroup(sumPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(sumPanelLayout.createSequentialGroup().addContainerGap().addGroup(sumPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.netLabel).addComponent(this.netField, -2, -1, -2).addComponent(this.netCurrencyLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(sumPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(this.grossLabel).addGroup(sumPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.grossField, -2, -1, -2).addComponent(this.grossCurrencyLabel))).addContainerGap(-1, 32767)));
        this.positionsPanel.setBorder(BorderFactory.createTitledBorder("Rechnungspositionen"));
        // This model only exists until initTable attaches the table to table 10001 through
        // TmTabelle.setTabMod.
        this.positionTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.positionTable.setRowHeight(20);
        this.positionScroll.setViewportView(this.positionTable);
        // Icons are read from the classpath root with getResource; a missing file makes
        // getResource return null.
        this.editButton.setIcon(new ImageIcon(this.getClass().getResource("/Edit 24-24.png")));
        this.editButton.setToolTipText("");
        // These buttons get a second action listener in initTable; both run when the button is
        // pressed.
        this.editButton.addActionListener(new EditButtonAction(this));
        this.deleteButton.setIcon(new ImageIcon(this.getClass().getResource("/delete_24-24.png")));
        this.deleteButton.setToolTipText("");
        this.deleteButton.addActionListener(new DeleteButtonAction(this));
        // Replaced by the real row count at the end of initTable.
        this.countLabel.setText("[0]");
        this.settingsButton.setIcon(new ImageIcon(this.getClass().getResource("/einst24.png")));
        this.settingsButton.setToolTipText("");
        this.settingsButton.addActionListener(new SettingsButtonAction(this));
        this.addButton.setIcon(new ImageIcon(this.getClass().getResource("/add 24-24.png")));
        this.addButton.setText("Rechnungsposition");
        this.addButton.setToolTipText("");
        this.addButton.setName("");
        this.addButton.addActionListener(new AddButtonAction(this));
        GroupLayout positionsPanelLayout = new GroupLayout(this.positionsPanel);
        this.positionsPanel.setLayout(positionsPanelLayout);
        positionsPanelLayout.setHorizontalGroup(positionsPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(positionsPanelLayout.createSequentialGroup().addContainerGap().addGroup(positionsPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(this.positionScroll).addGroup(positionsPanelLayout.createSequentialGroup().addComponent(this.addButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.deleteButton, -2, 32, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.editButton, -2, 31, -2).addPreferredGap(ComponentPlacement.RELATED, -1, 32767).addComponent(this.countLabel).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.settingsButton, -2, 32, -2))).addContainerGap()));
        positionsPanelLayout.setVerticalGroup(positionsPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, positionsPanelLayout.createSequentialGroup().addContainerGap().addGroup(positionsPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(this.settingsButton).addComponent(this.countLabel, Alignment.TRAILING).addGroup(Alignment.TRAILING, positionsPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(this.addButton, -2, 30, -2).addComponent(this.editButton, -2, 30, -2).addComponent(this.deleteButton, -2, 30, -2))).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.positionScroll, -1, 440, 32767).addContainerGap()));
        this.datePanel.setBorder(BorderFactory.createTitledBorder("Datum"));
        this.createdLabel.setText("Createdt:");
        this.updatedLabel.setText("Last Update:");
        this.invoiceDateLabel.setText("Rechnungsdatum:");
        this.updatedField.setText("jTextField19");
        this.invoiceDateField.setText("jTextField1");
        GroupLayout datePanelLayout = new GroupLayout(this.datePanel);
        this.datePanel.setLayout(datePanelLayout);
        datePanelLayout.setHorizontalGroup(datePanelLayout.createParallelGroup(Alignment.LEADING).addGroup(datePanelLayout.createSequentialGroup().addContainerGap().addGroup(datePanelLayout.createParallelGroup(Alignment.TRAILING).addComponent(this.invoiceDateLabel).addComponent(this.createdLabel).addComponent(this.updatedLabel)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(datePanelLayout.createParallelGroup(Alignment.LEADING, false).addComponent(this.createdField).addComponent(this.updatedField, -1, 100, 32767).addComponent(this.invoiceDateField)).addContainerGap(85, 32767)));
        datePanelLayout.setVerticalGroup(datePanelLayout.createParallelGroup(Alignment.LEADING).addGroup(datePanelLayout.createSequentialGroup().addContainerGap().addGroup(datePanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.createdLabel).addComponent(this.createdField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(datePanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.updatedLabel).addComponent(this.updatedField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(datePanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.invoiceDateLabel).addComponent(this.invoiceDateField, -2, -1, -2)).addContainerGap(-1, 32767)));
        this.basicPanel.setBorder(BorderFactory.createTitledBorder("Allgemeine Information"));
        this.nameLabel.setText("Bezeichnung:");
        this.numberLabel.setText("Nummer:");
        this.numberField.setText("jTextField3");
        // nameCombo is editable, so a typed name that is not yet in table 10005 reaches
        // setDefaultStatus on save.
        this.nameCombo.setEditable(true);
        this.nameCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        // statusCombo is not editable, unlike the name, country and salutation combos.
        this.statusCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        this.statusLabel.setText("Status:");
        this.statusButton.setIcon(new ImageIcon(this.getClass().getResource("/16_16/folder16.png")));
        this.statusButton.addActionListener(new StatusButtonAction(this));
        this.typeButton.setIcon(new ImageIcon(this.getClass().getResource("/16_16/folder16.png")));
        this.typeButton.addActionListener(new TypeButtonAction(this));
        GroupLayout basicPanelLayout = new GroupLayout(this.basicPanel);
        this.basicPanel.setLayout(basicPanelLayout);
        // The basic panel indents its labels by a fixed 47-pixel gap instead of the default
        // container gap.
        basicPanelLayout.setHorizontalGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(basicPanelLayout.createSequentialGroup().addGap(47, 47, 47).addGroup(basicPanelLayout.createParallelGroup(Alignment.TRAILING).addComponent(this.numberLabel).addComponent(this.nameLabel).addComponent(this.statusLabel)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(basicPanelLayout.createSequentialGroup().addComponent(this.nameCombo, 0, -1, 32767).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.statusButton, -2, 28, -2)).addGroup(basicPanelLayout.createSequentialGroup().addComponent(this.numberField, -2, 133, -2).addGap(0, 0, 32767)).addGroup(basicPanelLayout.createSequentialGroup().addComponent(this.statusCombo, 0, -1, 32767).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.typeButton, -2, 28, -2))).addContainerGap()));
        basicPanelLayout.setVerticalGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(basicPanelLayout.createSequentialGroup().addGap(18, 18, 18).addGroup(basicPanelLayout.createParallelGroup(Alignment.TRAILING).addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.nameLabel).addComponent(this.nameCombo, -2, -1, -2)).addComponent(this.statusButton)).addGap(8, 8, 8).addGroup(basicPanelLayout.createParallelGroup(Alignment.TRAILING).addGroup(basicPanelLayout.createSequentialGroup().addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.numberLabel).addComponent(this.numberField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.statusCombo, -2, -1, -2).addComponent(this.statusLabel))).addComponent(this.typeButton)).addContainerGap(-1, 32767)));
        this.customerPanel.setBorder(BorderFactory.createTitledBorder("Kunde"));
        this.customerNumberField.setText("jTextField6");
        this.customerNumberLabel.setText("Kundennummer:");
        this.customerNameLabel.setText("Bezeichnung:");
        this.customerNameField.setText("jTextField5");
        this.customerDetailsButton.setIcon(new ImageIcon(this.getClass().getResource("/16_16/zoom16.png")));
        this.customerDetailsButton.setText("Details");
        this.customerDetailsButton.addActionListener(new CustomerDetailsButtonAction(this));
        this.customerSearchButton.setIcon(new ImageIcon(this.getClass().getResource("/16_16/folder16.png")));
        this.customerSearchButton.addActionListener(new CustomerSearchButtonAction(this));
        GroupLayout customerPanelLayout = new GroupLayout(this.customerPanel);
        this.customerPanel.setLayout(customerPanelLayout);
        customerPanelLayout.setHorizontalGroup(customerPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(customerPanelLayout.createSequentialGroup().addContainerGap().addGroup(customerPanelLayout.createParallelGroup(Alignment.TRAILING).addComponent(this.customerNameLabel).addComponent(this.customerNumberLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(customerPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(this.customerNameField).addGroup(customerPanelLayout.createSequentialGroup().addComponent(this.customerNumberField, -2, 100, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.customerSearchButton, -2, 28, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.customerDetailsButton).addGap(0, 0, 32767))).addContainerGap()));
        customerPanelLayout.setVerticalGroup(customerPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(customerPanelLayout.createSequentialGroup().addGroup(customerPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(customerPanelLayout.createSequentialGroup().addGap(18, 18, 18).addGroup(customerPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.customerNumberLabel).addComponent(this.customerNumberField, -2, -1, -2))).addGroup(Alignment.TRAILING, customerPanelLayout.createSequentialGroup().addContainerGap().addGroup(customerPanelLayout.createParallelGroup(Alignment.LEADING, false).addComponent(this.customerDetailsButton, Alignment.TRAILING, -2, 0, 32767).addComponent(this.customerSearchButton, Alignment.TRAILING, -1, -1, 32767)))).addPreferredGap(ComponentPlacement.RELATED).addGroup(customerPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.customerNameLabel).addComponent(this.customerNameField, -2, -1, -2)).addContainerGap(-1, 32767)));
        this.addressPanel.setBorder(BorderFactory.createTitledBorder("Adresse"));
        this.recipientLabel.setText("Empfänger:");
        this.recipientField.setText("jTextField7");
        this.addressLine2Field.setText("jTextField8");
        this.streetField.setText("jTextField9");
        this.streetLabel.setText("Straße, Hausnummer:");
        this.postcodeField.setText("jTextField10");
        this.cityField.setText("jTextField11");
        // Country and salutation are editable, so typed values can differ from the lookup entries
        // they were filled with.
        this.countryCombo.setEditable(true);
        this.countryCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        this.postcodeLabel.setText("Postleitzahl:");
        this.countryLabel.setText("Land:");
        this.cityLabel.setText("Ort:");
        GroupLayout addressPanelLayout = new GroupLayout(this.addressPanel);
        this.addressPanel.setLayout(addressPanelLayout);
        addressPanelLayout.setHorizontalGroup(addressPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(addressPanelLayout.createSequentialGroup().addContainerGap().addGroup(addressPanelLayout.createParallelGroup(Alignment.TRAILING).addComponent(this.recipientLabel).addComponent(this.streetLabel).addComponent(this.postcodeLabel).addComponent(this.countryLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(addressPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(this.addressLine2Field).addComponent(this.streetField).addComponent(this.countryCombo, 0, -1, 32767).addGroup(addressPanelLayout.createSequentialGroup().addComponent(this.postcodeField, -2, 85, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.cityLabel).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.cityField, -1, 196, 32767)).addComponent(this.recipientField)).addContainerGap()));
        addressPanelLayout.setVerticalGroup(addressPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(addressPanelLayout.createSequentialGroup().addContainerGap().addGroup(addressPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.recipientLabel).addComponent(this.recipientField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.addressLine2Field, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addGroup(addressPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.streetField, -2, -1, -2).addComponent(this.streetLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(addressPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.postcodeField, -2, -1, -2).addComponent(this.cityField, -2, -1, -2).addComponent(this.postcodeLabel).addComponent(this.cityLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(addressPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.countryCombo, -2, -1, -2).addComponent(this.countryLabel)).addContainerGap(-1, 32767)));
        this.contactPanel.setBorder(BorderFactory.createTitledBorder("Ansprechpartner"));
        this.salutationLabel.setText("Anrede:");
        this.emailLabel.setText("E-Mail:");
        this.phoneLabel.setText("Telefon:");
        this.phoneField.setText("jTextField14");
        this.emailField.setText("jTextField13");
        this.salutationCombo.setEditable(true);
        this.salutationCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        this.contactNameField.setText("jTextField12");
        this.contactSearchButton.setIcon(new ImageIcon(this.getClass().getResource("/16_16/folder16.png")));
        this.contactSearchButton.addActionListener(new ContactSearchButtonAction(this));
        GroupLayout contactPanelLayout = new GroupLayout(this.contactPanel);
        this.contactPanel.setLayout(contactPanelLayout);
        contactPanelLayout.setHorizontalGroup(contactPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(contactPanelLayout.createSequentialGroup().addContainerGap().addGroup(contactPanelLayout.createParallelGroup(Alignment.TRAILING).addComponent(this.salutationLabel).addComponent(this.emailLabel).addComponent(this.phoneLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(contactPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(contactPanelLayout.createSequentialGroup().addComponent(this.salutationCombo, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.contactNameField).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.contactSearchButton, -2, 28, -2)).addComponent(this.phoneField).addComponent(this.emailField, Alignment.TRAILING)).addContainerGap()));
        contactPanelLayout.setVerticalGroup(contactPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(contactPanelLayout.createSequentialGroup().addContainerGap().addGroup(contactPanelLayout.createParallelGroup(Alignment.TRAILING).addGroup(contactPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.salutationCombo, -2, -1, -2).addComponent(this.contactNameField, -2, -1, -2).addComponent(this.salutationLabel)).addComponent(this.contactSearchButton)).addPreferredGap(ComponentPlacement.RELATED).addGroup(contactPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.emailField, -2, -1, -2).addComponent(this.emailLabel)).addPreferredGap(ComponentPlacement.RELATED).addGroup(contactPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.phoneField, -2, -1, -2).addComponent(this.phoneLabel)).addContainerGap(-1, 32767)));
        GroupLayout leftPanelLayout = new GroupLayout(this.leftPanel);
        this.leftPanel.setLayout(leftPanelLayout);
        // The left column stacks the basic, customer, address and contact panels, each stretched
        // to the widest of them.
        leftPanelLayout.setHorizontalGroup(leftPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(leftPanelLayout.createSequentialGroup().addContainerGap().addGroup(leftPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(this.basicPanel, -1, -1, 32767).addComponent(this.customerPanel, -1, -1, 32767).addComponent(this.addressPanel, -1, -1, 32767).addComponent(this.contactPanel, -1, -1, 32767))));
        leftPanelLayout.setVerticalGroup(leftPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(leftPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.basicPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.customerPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.addressPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.contactPanel, -2, -1, -2).addContainerGap(-1, 32767)));
        this.periodPanel.setBorder(BorderFactory.createTitledBorder("Leistungsperiode"));
        this.beginLabel.setText("Beginn:");
        this.endLabel.setText("Ende:");
        this.contractLabel.setText("Vertragsnummer:");
        this.endField.setText("jTextField16");
        this.contractField.setText("jTextField17");
        this.periodDetailsButton.setIcon(new ImageIcon(this.getClass().getResource("/16_16/zoom16.png")));
        this.periodDetailsButton.setText("Details");
        this.periodDetailsButton.addActionListener(new PeriodDetailsButtonAction(this));
        GroupLayout periodPanelLayout = new GroupLayout(this.periodPanel);
        this.periodPanel.setLayout(periodPanelLayout);
        periodPanelLayout.setHorizontalGroup(periodPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(periodPanelLayout.createSequentialGroup().addContainerGap().addGroup(periodPanelLayout.createParallelGroup(Alignment.TRAILING).addComponent(this.contractLabel).addComponent(this.endLabel).addComponent(this.beginLabel)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(periodPanelLayout.createParallelGroup(Alignment.LEADING, false).addComponent(this.beginField).addComponent(this.endField, -1, 100, 32767).addComponent(this.contractField)).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.periodDetailsButton).addContainerGap(-1, 32767)));
        periodPanelLayout.setVerticalGroup(periodPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(periodPanelLayout.createSequentialGroup().addContainerGap().addGroup(periodPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.beginLabel).addComponent(this.beginField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(periodPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.endLabel).addComponent(this.endField, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(periodPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.contractLabel).addComponent(this.contractField, -2, -1, -2).addComponent(this.periodDetailsButton, -2, 0, 32767)).addContainerGap(-1, 32767)));
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The right side puts the date, period and sum panels in a row above the positions panel,
        // which takes the remaining width and height.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addComponent(this.leftPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.positionsPanel, -1, -1, 32767).addGroup(layout.createSequentialGroup().addComponent(this.datePanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.periodPanel, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.sumPanel, -2, -1, -2).addGap(0, 59, 32767))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING, false).addComponent(this.datePanel, -1, -1, 32767).addComponent(this.periodPanel, -1, -1, 32767).addComponent(this.sumPanel, -1, -1, 32767)).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.positionsPanel, -1, -1, 32767).addContainerGap()).addComponent(this.leftPanel, -1, -1, 32767));
    }

    void onEditPosition(ActionEvent evt) {
    }

    void onDeletePosition(ActionEvent evt) {
    }

    void onOpenSettings(ActionEvent evt) {
    }

    void onAddPosition(ActionEvent evt) {
    }

    
    /**
     * Opens the list settings dialog for RechnungsbezeichnungListPanel with the detail pane
     * hidden, table variant 1 and a 550 by 600 dialog; PositionSettingsDialogCallback gets the
     * result.
     */
    final void openPositionSettings(ActionEvent evt) {
        InterfacePanelEinstellungen_Detail d = new RechnungsbezeichnungListPanel(this.controller);
        PanelEinstellungListeConfig mlc = d.getConfig();
        mlc.setPanelDetailHide(true);
        mlc.setTabellenVariante(1);
        mlc.setDialogSize(new Dimension(550, 600));
        (new DialogEinstellungenDict(this.controller, new PE_TAB(this.controller, d, (String)null), new PositionSettingsDialogCallback(this))).setVisible(true);
    }

    
    /**
     * Same dialog setup as openPositionSettings but for OrderStatusListPanel, without setting a
     * table variant, and with ListSettingsDialogCallback.
     */
    final void openListSettings(ActionEvent evt) {
        InterfacePanelEinstellungen_Detail d = new OrderStatusListPanel(this.controller);
        PanelEinstellungListeConfig mlc = d.getConfig();
        mlc.setPanelDetailHide(true);
        mlc.setDialogSize(new Dimension(550, 600));
        (new DialogEinstellungenDict(this.controller, new PE_TAB(this.controller, d, (String)null), new ListSettingsDialogCallback(this))).setVisible(true);
    }

    
    /**
     * Looks up the customer in table 3360 by column 4 equal to the trimmed customer number; with
     * no match it shows an error, otherwise it opens the customer through the MainFrame.
     */
    final void showCustomer(ActionEvent evt) {
        DataboxZeile zeile = this.controller.getData().getTabelle(3360, 0).suchen(4, this.customerNumberField.getText().trim());
        if (zeile == null) {
            this.controller.showFehler(this.controller.s("das_objekt_ist_nicht_gefunden."));
        } else {
            ((MainFrame)this.controller.getGui()).openKunde(zeile);
        }
    }

    
    /**
     * Opens a selection dialog over CustomerSelectDict at 600 by 700 pixels; the chosen customer
     * comes back through CustomerSelectCallback.
     */
    final void chooseCustomer(ActionEvent evt) {
        InterfaceFuerDict fuerDict = new CustomerSelectDict(this.controller, 1);
        fuerDict.setSelectionMode(0);
        DialogSelectAusDict dia = new DialogSelectAusDict(this.controller, fuerDict, new CustomerSelectCallback(this));
        // The dict needs a reference to the dialog that shows it, so this link is set before
        // showDia.
        fuerDict.setParentDialog(dia);
        dia.setDialogDimension(new Dimension(600, 700));
        dia.showDia();
    }

    
    /**
     * Same lookup pattern as showCustomer, but in table 3311 by column 4 equal to the trimmed
     * contract text, opening the row through openVertrag.
     */
    final void showContract(ActionEvent evt) {
        DataboxZeile zeile = this.controller.getData().getTabelle(3311, 0).suchen(4, this.contractField.getText().trim());
        if (zeile == null) {
            this.controller.showFehler(this.controller.s("das_objekt_ist_nicht_gefunden."));
        } else {
            ((MainFrame)this.controller.getGui()).openVertrag(zeile);
        }
    }

    
    /**
     * Needs an existing customer: it finds the row in table 3360 by customer number and lists
     * addresses for that row's id, showing an error when no customer matches.
     */
    final void chooseCustomerAddress(ActionEvent evt) {
        DataboxZeile obj = this.controller.getData().getTabelle(3360, 0).suchen(4, this.customerNumberField.getText().trim());
        if (obj == null) {
            this.controller.showFehler(this.controller.s("das_objekt_ist_nicht_gefunden."));
        } else {
            InterfaceFuerDict fuerDict = new CustomerAddressDict(this.controller, 1, obj.getId());
            fuerDict.setSelectionMode(0);
            fuerDict.setSelectionMode(2);
            DialogSelectAusDict dia = new DialogSelectAusDict(this.controller, fuerDict, new CustomerAddressSelectCallback(this));
            fuerDict.setParentDialog(dia);
            dia.setDialogDimension(new Dimension(600, 700));
            dia.showDia();
        }
    }

    /**
     * Copies customer data from a table 3360 row into the customer and address fields, then
     * contact data from a single matching row of table 3374. With a null row only the detail
     * buttons are refreshed.
     */
    void loadCustomer(DataboxZeile row) {
        if (row != null) {
            this.customerNumberField.setText((String)row.get(4));
            this.customerNameField.setText(RowLabelFormatter.formatRowLabel(row));
            this.recipientField.setText((String)row.get(17));
            this.addressLine2Field.setText((String)row.get(18));
            // Street and house number come from two columns joined by a space, for example
            // "Hauptstr" and "5" give "Hauptstr 5".
            this.streetField.setText((String)row.get(19) + " " + (String)row.get(20));
            this.postcodeField.setText((String)row.get(21));
            this.cityField.setText((String)row.get(22));
            TmUtils.setComboItem(row.get(24), this.countryCombo);
        }

        // findContract returns null for a null row, so this step is skipped whenever the customer
        // row was null.
        DataboxZeile contract = this.findContract(row);
        if (contract != null) {
            TmUtils.setComboItem(contract.get(4), this.salutationCombo);
            this.contactNameField.setText((String)contract.get(5));
            this.emailField.setText((String)contract.get(9));
            this.phoneField.setText((String)contract.get(10));
        }

        // Refreshes the detail buttons because the customer number field has just changed.
        this.updateDetailButtons();
    }

    // returns the only matching row of table 3374, or null when there is none or more than one
    private DataboxZeile findContract(DataboxZeile row) {
        // A null customer row yields null at once.
        if (row == null) {
            return null;
        } else {
            DataboxZeile contract = null;

            for(DataboxZeile zeile : this.controller.getData().getTabelle(3374, 0).getZeilen()) {
                // Column 14 holds the customer id as text, so a row with id 17 matches rows whose
                // column 14 is "17".
                if (((String)zeile.get(14)).equals("" + row.getId())) {
                    if (contract != null) {
                        return null;
                    }

                    contract = zeile;
                }
            }

            return contract;
        }
    }

    /**
     * Returns the number as currently typed, which may not be saved yet.
     */
    public String getNumber() {
        return this.numberField.getText();
    }

    
    /**
     * Binds the position table to table 10001, limited to this invoice, and wires the add, delete,
     * edit and settings buttons plus the row counter.
     */
    private void initTable() {
        int tabNr = 10001;
        int filterNr = 0;
        JTable table = this.positionTable;
        JButton neuButton = this.addButton;
        String edtHinzufuegen = this.controller.s("hinzufuegen");
        JButton loeschButton = this.deleteButton;
        String edtLoeschen = this.controller.s("loeschen");
        JButton editButton = this.editButton;
        String edtAendern = this.controller.s("aendern");
        JButton einButton = this.settingsButton;
        String edtEinstellungen = this.controller.s("einstellungen");
        JLabel countLabel = this.countLabel;
        this.filter = new PanelEinstellungListe_Filter_BenDef(this.controller);
        // Keeps only rows whose column 3 equals parentId, the same rule updateSums applies.
        this.filter.addBedingung(3, "" + this.parentId);
        this.tableModel = TmTabelle.setTabMod(this.controller, 10001, 0, table, this.filter);
        // Each action gets the table and count label so it can refresh the counter after changing
        // rows.
        neuButton.addActionListener(new AddPositionAction(this, table, countLabel));
        loeschButton.addActionListener(new DeletePositionAction(this, table, countLabel));
        editButton.addActionListener(new EditPositionAction(this, table, countLabel));
        // The settings button opens a popup tied to table 10001 and this model.
        TmTabelle.initEinstPopup(this.controller, einButton, 10001, 0, this.tableModel, table);
        this.initSelectionListeners();
        // Shows the filtered row count in brackets, for example "[3]" for three positions.
        if (countLabel != null) {
            countLabel.setText("[" + TmZahl.getZahlToString(this.controller, table.getRowCount()) + "]");
        }

    }

    
    /**
     * Sets the button states once before any selection exists, then keeps them current through the
     * selection and mouse listeners.
     */
    private void initSelectionListeners() {
        this.updateButtons();
        this.positionTable.getSelectionModel().addListSelectionListener(new PositionSelectionListener(this));
        this.positionTable.addMouseListener(new PositionMouseListener(this));
    }

    
    /**
     * Both buttons start disabled and are enabled only when the selection allows it.
     */
    final void updateButtons() {
        this.editButton.setEnabled(false);
        this.deleteButton.setEnabled(false);
        int[] selectedRows = this.positionTable.getSelectedRows();
        // Editing needs exactly one selected row whose column 15 is not "J".
        if (selectedRows.length == 1 && !this.tableModel.getObjNachIndex(selectedRows[0]).get(15).equals("J")) {
            this.editButton.setEnabled(true);
        }

        // Deleting needs at least one selected row and no selected row with "J" in column 15.
        // Example: rows 2 and 5 selected, row 5 flagged "J": delete stays disabled, and edit is
        // disabled too because two rows are selected.
        if (selectedRows.length > 0) {
            boolean invoiced = false;

            for(int i = 0; i < selectedRows.length; ++i) {
                if (this.tableModel.getObjNachIndex(selectedRows[i]).get(15).equals("J")) {
                    invoiced = true;
                    break;
                }
            }

            if (!invoiced) {
                this.deleteButton.setEnabled(true);
            }

        }
    }

    
    /**
     * Adds columns 11 (net) and 14 (gross) of every table 10001 row linked to parentId and shows
     * both totals in the sum fields.
     */
    final void updateSums() {
        TmBetrag sum_net = new TmBetrag();
        TmBetrag sum_gross = new TmBetrag();

        for(DataboxZeile zeile : this.controller.getData().getTabelle(10001, 0).getZeilen()) {
            // Scans the whole table instead of the table model, so the sums do not depend on the
            // filter or selection. Example: two linked rows with net 10.00 and 5.50 give 15.50.
            if (((String)zeile.get(3)).equals("" + this.parentId)) {
                try {
                    sum_net = sum_net.plus(TmBetrag.getDbToTmbetrag((String)zeile.get(11)));
                    sum_gross = sum_gross.plus(TmBetrag.getDbToTmbetrag((String)zeile.get(14)));
                } catch (Exception e) {
                    this.controller.showFehler();
                    return;
                }
            }
        }

        this.netField.setText(sum_net.getTmbetragToGui(this.controller));
        this.grossField.setText(sum_gross.getTmbetragToGui(this.controller));
    }

    /**
     * Customer details and contact search need a non-empty customer number, period details a
     * non-empty contract; the test uses isEmpty, so text of only spaces still enables them.
     */
    private void updateDetailButtons() {
        this.customerDetailsButton.setEnabled(!this.customerNumberField.getText().isEmpty());
        this.contactSearchButton.setEnabled(!this.customerNumberField.getText().isEmpty());
        this.periodDetailsButton.setEnabled(!this.contractField.getText().isEmpty());
    }

    
    /**
     * Required by TmListenersInterface; false until the constructor finishes.
     */
    public boolean isFormInitialisiert() {
        return this.initialised;
    }

    
    /**
     * Only code 10, registered for the customer number and contract fields in initListeners,
     * triggers a button refresh; every other code is ignored.
     */
    public void feldeGeaendert(int fibus) {
        if (fibus == 10) {
            this.updateDetailButtons();
        }

    }

    
    /**
     * Loads the customer with this id from table 3360 and then saves the form through editPanel,
     * so the saved record already includes the customer data. editPanel must be an
     * InvoiceEditPanel, otherwise the cast throws ClassCastException.
     */
    void loadCustomerById(int objnr) {
        this.loadCustomer(this.controller.getData().getTabelle(3360, 0).getObjById(objnr));
        ((InvoiceEditPanel)this.editPanel).save();
    }
}
