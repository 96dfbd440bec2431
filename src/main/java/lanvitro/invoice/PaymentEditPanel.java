/*
 * Builds the payment tab of an invoice form and moves its values between Swing inputs and one
 * invoice row. The constructor runs in a fixed order. It creates the components, localizes the
 * labels, and fills the three combos from tables 10009, 10010 and 10012 with their defaults. It
 * then loads the given row, attaches change reporting to the edit panel, and only then opens the
 * listening gate. showRow and saveToRow read and write the same columns, and checkInput validates
 * the two dates. The listening flag is shared by the bank and money-account handlers and by the
 * helpers that select combo entries, so selections made from code do not overwrite fields loaded
 * from the row.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmUtils;

/**
 * Tab with the payment data of an invoice: paid J/N (column 9), due date (10), paid-on date (11),
 * payment method (46 id and 47 name, table 10009), bank data (49 to 53, table 10010), money account
 * (61 number and 62 name, table 10012) and purpose of payment (65). These are the columns of table
 * 10000 that no other tab of the invoice form writes.
 */
public class PaymentEditPanel extends JPanel {

    // Variables ...........................................
    public static String tabTitle;

    /**
     * Source of the localized texts (s) and of the data tables read and written through getData().
     */
    private Controller controller;
    /**
     * Receives the change notifications registered in initListeners.
     */
    private InterfacePanel_Edit editPanel;
    /**
     * Invoice row given to the constructor. It may be null, and only initData reads it, to
     * override the table defaults.
     */
    private DataboxZeile row;
    private String title;
    private int recordId;
    /**
     * Gate for the combo handlers. While false, programmatic selection changes do not reload the
     * bank fields or the account number.
     */
    private boolean listening = false;

    // GUI-Variablen

    private JPanel paymentPanel;
    private JLabel paidLabel;
    private JCheckBox paidCheckBox;
    private JLabel dueDateLabel;
    private JTextField dueDateField;
    private JLabel paidDateLabel;
    private JTextField paidDateField;
    private JButton todayButton;
    private JLabel paymentMethodLabel;
    /**
     * Raw type, as created in initComponents. It is editable, so a payment method that is not yet
     * in table 10009 can be typed in.
     */
    private JComboBox paymentMethodCombo;
    private JLabel purposeLabel;
    private JTextField purposeField;
    private JPanel bankPanel;
    private JLabel bankNameLabel;
    /**
     * onVatSelected reads its text to refill holder, IBAN, BIC and bank name from table 10010.
     */
    private JComboBox bankCombo;
    private JLabel holderLabel;
    private JTextField holderField;
    private JLabel ibanLabel;
    private JTextField ibanField;
    private JLabel bicLabel;
    private JTextField bicField;
    private JLabel bankLabel;
    private JTextField bankField;
    private JPanel accountPanel;
    private JLabel accountNameLabel;
    /**
     * onPageSelectionChanged reads its text to look up the account number in table 10012.
     */
    private JComboBox accountCombo;
    private JLabel accountNumberLabel;
    /**
     * Disabled in initData. Its text comes from the selected money account or from column 61 of
     * the row.
     */
    private JTextField accountNumberField;


    // Konstruktoren ........................................................

    public PaymentEditPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile row, int recordId, String title) {
        // Components must exist before initData writes into them, so this runs first.
        initComponents();
        this.controller = controller;
        this.editPanel = editPanel;
        this.row = row;
        this.recordId = recordId;
        this.title = title;
        // Runs before the listeners are attached, so filling the fields here does not report a
        // change to the edit panel.
        initData();
        initListeners();
        // The gate opens only now, so the combo handlers ignore every selection change made while
        // the combos were being filled and preselected.
        listening = true;
    }

    /**
     * Localizes the labels, fills the combos from their tables and preselects the first entry of
     * each table flagged "J" in column 4. The row passed to the constructor, if any, overrides
     * those defaults.
     */
    private void initData() {
        // tabTitle is static, so each new panel overwrites the one shared value with its localized
        // title. Before the first panel is built it is null.
        tabTitle = controller.s("zahlung");
        ((javax.swing.border.TitledBorder) paymentPanel.getBorder()).setTitle(controller.s("zahlung"));
        paidLabel.setText(controller.s("bezahlt") + ":");
        dueDateLabel.setText(controller.s("zu_zahlen_bis") + ":");
        paidDateLabel.setText(controller.s("bezahlt_am") + ":");
        todayButton.setText(controller.s("heute"));
        paymentMethodLabel.setText(controller.s("zahlungsmethode") + ":");
        purposeLabel.setText(controller.s("verwendungszweck") + ":");
        ((javax.swing.border.TitledBorder) bankPanel.getBorder()).setTitle(controller.s("bankdaten"));
        bankNameLabel.setText(controller.s("bezeichnung") + ":");
        holderLabel.setText(controller.s("kontoinhaber") + ":");
        ibanLabel.setText(controller.s("iban") + ":");
        bicLabel.setText(controller.s("bic") + ":");
        bankLabel.setText(controller.s("bankname") + ":");
        ((javax.swing.border.TitledBorder) accountPanel.getBorder()).setTitle(controller.s("geldkonto"));
        accountNameLabel.setText(controller.s("bezeichnung") + ":");
        accountNumberLabel.setText(controller.s("nummer") + ":");

        // Clears the placeholder texts that initComponents puts into every text field. A null row
        // or a missing default then leaves blanks instead of those placeholders.
        paidCheckBox.setSelected(false);
        dueDateField.setText("");
        paidDateField.setText("");
        purposeField.setText("");
        holderField.setText("");
        ibanField.setText("");
        bicField.setText("");
        bankField.setText("");
        accountNumberField.setText("");
        // The account number is not typed. It is shown from the selected money account or from the
        // stored row.
        TmTextEdit.setEnabled(accountNumberField, false);
        // Only the two date fields and the purpose field get the context menu.
        TmTextEdit.addKontextmenu(controller, dueDateField);
        TmTextEdit.addKontextmenu(controller, paidDateField);
        TmTextEdit.addKontextmenu(controller, purposeField);

        // Payment methods come from table 10009, variant 1, name in field 5.
        Databox_Combobox.fillComboAusDatabox(controller, paymentMethodCombo, 10009, 1, 5);
        // suchen returns null when no row of variant 1 has J in column 4; in that case no default
        // method is selected here.
        DataboxZeile standard = controller.getData().getTabelle(10009, 1).suchen(4, "J");
        if (standard != null) {
            // The combo is matched by the entry's name, the same field 5 the combo was filled
            // from.
            TmUtils.setComboItem(standard.get(5), paymentMethodCombo);
        }
        // Bank data come from table 10010, variant 1: name 5, holder 6, IBAN 7, BIC 8, bank 9.
        Databox_Combobox.fillComboAusDatabox(controller, bankCombo, 10010, 1, 5);
        standard = controller.getData().getTabelle(10010, 1).suchen(4, "J");
        if (standard != null) {
            // showBankRow restores the flag it saved, which is still false here, so the gate stays
            // closed for the whole of initData.
            showBankRow(standard);
        }
        // Money accounts come from table 10012, variant 1: name 5, number 7.
        Databox_Combobox.fillComboAusDatabox(controller, accountCombo, 10012, 1, 5);
        standard = controller.getData().getTabelle(10012, 1).suchen(4, "J");
        if (standard != null) {
            // Example: a 10012 row flagged J, named Main, with 4711 in field 7 selects Main and
            // shows 4711, unless the row below overrides both.
            showAccountRow(standard);
        }
        // With a null row the defaults chosen above stay in the fields.
        if (row != null) {
            // Every payment column of the row then replaces the defaults, empty ones included. A
            // row with an empty column 50 therefore blanks the holder taken from the default bank.
            showRow(row);
        }
    }

    // Komponenten setzen ..................................................

    /**
     * Loads the payment columns of an invoice row; the stored values win over the table entries
     * the combos point to. A null row leaves the panel unchanged.
     */
    public void showRow(DataboxZeile zeile) {
        // Guards public callers; initData already checks for null before it calls this.
        if (zeile == null) {
            return;
        }
        // Column 9 holds the paid flag in the form setCheckboxItem reads, and getCheckboxValue
        // writes it back in saveToRow.
        TmUtils.setCheckboxItem(zeile.get(9), paidCheckBox);
        // Dates are stored in database form and converted for display here; saveToRow converts
        // them back.
        dueDateField.setText(TmDatum.dbToGui(controller, zeile.get(10)));
        paidDateField.setText(TmDatum.dbToGui(controller, zeile.get(11)));
        // Not muted, because no handler in this class reacts to the payment method combo.
        TmUtils.setComboItem(zeile.get(47), paymentMethodCombo);
        // The flag is saved and restored rather than set to true. A call made while the gate is
        // still closed therefore does not open it early.
        boolean wasListening = listening;
        listening = false;
        // With listening false, onVatSelected and onPageSelectionChanged return at once. These
        // selections therefore cannot clear or replace the holder, IBAN, BIC, bank name and number
        // with table values.
        TmUtils.setComboItem(zeile.get(49), bankCombo);
        TmUtils.setComboItem(zeile.get(62), accountCombo);
        listening = wasListening;
        // The invoice's own stored bank values are written after the combos, so they win even when
        // they differ from the table entry of that name.
        holderField.setText(zeile.get(50));
        ibanField.setText(zeile.get(51));
        bicField.setText(zeile.get(52));
        bankField.setText(zeile.get(53));
        accountNumberField.setText(zeile.get(61));
        purposeField.setText(zeile.get(65));
    }

    /**
     * Writes the panel into the invoice row, using the same columns showRow reads; row must not be
     * null. A payment method typed into the combo is first added to table 10009, so its id can be
     * stored in column 46.
     */
    public void saveToRow(DataboxZeile zeile) {
        // Must run before the lookup below. It stores a typed method in table 10009, here variant
        // 0, while initData filled the combo from variant 1. suchen can then find the method, and
        // column 46 gets an id instead of an empty string.
        Databox_Combobox.saveComboToDataboxLookup(controller, paymentMethodCombo, 10009, 0, 5);
        // Trimmed so that the lookup and column 47 use the same text. Example: a typed " Cash " is
        // searched for and stored as "Cash". The bank and account names below are stored
        // untrimmed.
        String method = TmUtils.getComboValue(paymentMethodCombo).trim();
        // With duplicate names, whichever row suchen returns supplies the id.
        DataboxZeile methodRow = controller.getData().getTabelle(10009, 0).suchen(5, method);
        zeile.set(9, TmUtils.getCheckboxValue(paidCheckBox));
        // No validation happens here; checkInput is the check for these two dates.
        zeile.set(10, TmDatum.guiToDb_onheNull(controller, dueDateField.getText()));
        zeile.set(11, TmDatum.guiToDb_onheNull(controller, paidDateField.getText()));
        // methodRow is null when no 10009 row carries this name, for example when the combo is
        // empty. Column 46 is then blank while column 47 still holds the text.
        if (methodRow == null) {
            zeile.set(46, "");
        } else {
            // The id is stored as text, so id 12 becomes "12".
            zeile.set(46, "" + methodRow.getId());
        }
        zeile.set(47, method);
        // Holder, IBAN, BIC and bank name are saved as they are shown, not reloaded from table
        // 10010, and they are written to the invoice row only.
        zeile.set(49, TmUtils.getComboValue(bankCombo));
        zeile.set(50, holderField.getText());
        zeile.set(51, ibanField.getText());
        zeile.set(52, bicField.getText());
        zeile.set(53, bankField.getText());
        // The number comes from the disabled field, which mirrors the selected account unless a
        // stored row set it.
        zeile.set(61, accountNumberField.getText());
        zeile.set(62, TmUtils.getComboValue(accountCombo));
        zeile.set(65, purposeField.getText());
    }

    /**
     * Checks both dates and shows the errors together; false when one of them is not a date. Empty
     * dates are allowed.
     */
    public boolean checkInput() {
        // A new collector on each call gathers the errors of both checks.
        FehlerMeldungController fController = new FehlerMeldungController(controller);
        fController.checkGuiDatum(dueDateField, controller.s("zu_zahlen_bis"));
        // Runs even when the first date failed, so one message can list both fields.
        fController.checkGuiDatum(paidDateField, controller.s("bezahlt_am"));
        if (fController.istFehlerhaft()) {
            // The message is shown once for all collected errors, before false is returned.
            fController.showFehlermeldung();
            return false;
        }
        return true;
    }

    /**
     * Selects the bank entry by name (field 5) with the handler muted and copies holder, IBAN, BIC
     * and bank name (fields 6 to 9).
     */
    private void showBankRow(DataboxZeile datensatz) {
        // Saved and restored rather than forced to true. Calls from initData keep the gate closed,
        // and calls from onVatSelected leave it open afterwards.
        boolean wasListening = listening;
        listening = false;
        // With the gate closed, this selection cannot re-enter onVatSelected, which would clear
        // the fields set below.
        TmUtils.setComboItem(datensatz.get(5), bankCombo);
        listening = wasListening;
        // These text fields are set after the flag is restored, because the gate concerns only the
        // combo handlers.
        holderField.setText(datensatz.get(6));
        ibanField.setText(datensatz.get(7));
        bicField.setText(datensatz.get(8));
        bankField.setText(datensatz.get(9));
    }

    /**
     * Selects the money account by name (field 5) with the handler muted and shows its number
     * (field 7).
     */
    private void showAccountRow(DataboxZeile datensatz) {
        // Same save, mute and restore pattern as showBankRow, for the money-account combo.
        boolean wasListening = listening;
        listening = false;
        TmUtils.setComboItem(datensatz.get(5), accountCombo);
        listening = wasListening;
        // Only field 7 is read here as the number.
        accountNumberField.setText(datensatz.get(7));
    }


    // Listener ..............................................................

    /**
     * Reports edits in every input to the edit panel with change type 0, which enables its save
     * button.
     */
    private void initListeners() {
        // Registered after initData, so the values loaded there are not reported. The today button
        // itself is not registered, but it changes paidCheckBox and paidDateField, which are.
        TmListeners.initListener(editPanel, paidCheckBox, 0);
        TmListeners.initListener(editPanel, dueDateField, 0);
        TmListeners.initListener(editPanel, paidDateField, 0);
        TmListeners.initListener(editPanel, paymentMethodCombo, 0);
        TmListeners.initListener(editPanel, purposeField, 0);
        TmListeners.initListener(editPanel, bankCombo, 0);
        TmListeners.initListener(editPanel, holderField, 0);
        TmListeners.initListener(editPanel, ibanField, 0);
        TmListeners.initListener(editPanel, bicField, 0);
        TmListeners.initListener(editPanel, bankField, 0);
        TmListeners.initListener(editPanel, accountCombo, 0);
        TmListeners.initListener(editPanel, accountNumberField, 0);
    }

    /**
     * A new bank selection clears the bank fields and fills them from the first table 10010 row
     * whose name (field 5) equals the selected text.
     */
    void onVatSelected(ItemEvent evt) {
        // The gate is closed while the constructor runs and while showRow, showBankRow and
        // showAccountRow select entries.
        if (listening == false) {
            return;
        }
        // Clearing first means that a selected name with no table row leaves all four fields blank
        // instead of showing the previous bank.
        holderField.setText("");
        ibanField.setText("");
        bicField.setText("");
        bankField.setText("");
        String bank = TmUtils.getComboValue(bankCombo);
        // Searches variant 1 of table 10010, the same rows initData filled the combo from, in
        // table order.
        for (DataboxZeile zeile : controller.getData().getTabelle(10010, 1).getZeilen()) {
            // Exact, case-sensitive match against field 5. The first equal row wins and the loop
            // stops.
            if (zeile.get(5).equals(bank)) {
                // showBankRow selects the same name again with the gate closed, so this handler is
                // not re-entered.
                showBankRow(zeile);
                break;
            }
        }
    }

    /**
     * A new money account selection shows the number of the first table 10012 row whose name
     * (field 5) equals the selected text, or nothing.
     */
    void onPageSelectionChanged(ActionEvent evt) {
        // Same gate as onVatSelected.
        if (listening == false) {
            return;
        }
        // Example: choosing an account name that is absent from table 10012 leaves the number
        // empty. Choosing one with 4711 in field 7 shows 4711.
        accountNumberField.setText("");
        String account = TmUtils.getComboValue(accountCombo);
        for (DataboxZeile zeile : controller.getData().getTabelle(10012, 1).getZeilen()) {
            // Exact, case-sensitive match; the first equal row wins.
            if (zeile.get(5).equals(account)) {
                // showAccountRow reselects the name with the gate closed, so this handler is not
                // re-entered.
                showAccountRow(zeile);
                break;
            }
        }
    }

    /**
     * The today button marks the invoice as paid today.
     */
    void onNewInvoiceItemClicked(ActionEvent evt) {
        // Overwrites any paid-on date already entered; the due date is left as it is.
        paidCheckBox.setSelected(true);
        paidDateField.setText(TmDatum.getCurDatum(controller));
    }


    /**
     * Suppresses the unchecked warnings from the raw JComboBox and DefaultComboBoxModel types used
     * below.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Creates every component before any layout or listener refers to it. The constructor
        // calls this before initData, which writes into these fields.
        paymentPanel = new javax.swing.JPanel();
        paidLabel = new javax.swing.JLabel();
        paidCheckBox = new javax.swing.JCheckBox();
        dueDateLabel = new javax.swing.JLabel();
        dueDateField = new javax.swing.JTextField();
        paidDateLabel = new javax.swing.JLabel();
        paidDateField = new javax.swing.JTextField();
        todayButton = new javax.swing.JButton();
        paymentMethodLabel = new javax.swing.JLabel();
        paymentMethodCombo = new javax.swing.JComboBox();
        purposeLabel = new javax.swing.JLabel();
        purposeField = new javax.swing.JTextField();
        bankPanel = new javax.swing.JPanel();
        bankNameLabel = new javax.swing.JLabel();
        bankCombo = new javax.swing.JComboBox();
        holderLabel = new javax.swing.JLabel();
        holderField = new javax.swing.JTextField();
        ibanLabel = new javax.swing.JLabel();
        ibanField = new javax.swing.JTextField();
        bicLabel = new javax.swing.JLabel();
        bicField = new javax.swing.JTextField();
        bankLabel = new javax.swing.JLabel();
        bankField = new javax.swing.JTextField();
        accountPanel = new javax.swing.JPanel();
        accountNameLabel = new javax.swing.JLabel();
        accountCombo = new javax.swing.JComboBox();
        accountNumberLabel = new javax.swing.JLabel();
        accountNumberField = new javax.swing.JTextField();

        // The German titles and label texts set here are replaced by localized texts in initData.
        paymentPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Zahlung"));

        paidLabel.setText("Bezahlt:");

        dueDateLabel.setText("Zu zahlen bis:");

        // Placeholder text, cleared by initData.
        dueDateField.setText("jTextField1");

        paidDateLabel.setText("Bezahlt am:");

        paidDateField.setText("jTextField2");

        todayButton.setText("Heute");
        // The today button's listener is built with this panel and is attached before initData
        // runs.
        todayButton.addActionListener(new InvoiceItemsButtonListener(this));

        paymentMethodLabel.setText("Zahlungsmethode:");

        // Editable, so saveToRow can receive a method name that is not yet in table 10009.
        paymentMethodCombo.setEditable(true);
        // Placeholder items; initData fills the combo from table 10009.
        paymentMethodCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        purposeLabel.setText("Verwendungszweck:");

        purposeField.setText("jTextField3");

        // Two columns: labels aligned to their right edge and inputs to their left edge, with an
        // unrelated-size gap between them. Date fields prefer 100 pixels, and the combo starts at
        // 317 and may grow.
        javax.swing.GroupLayout paymentPanelLayout = new javax.swing.GroupLayout(paymentPanel);
        paymentPanel.setLayout(paymentPanelLayout);
        paymentPanelLayout.setHorizontalGroup(
            paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(paymentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(paidLabel)
                    .addComponent(dueDateLabel)
                    .addComponent(paidDateLabel)
                    .addComponent(paymentMethodLabel)
                    .addComponent(purposeLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(paidCheckBox)
                    .addComponent(dueDateField, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(paymentPanelLayout.createSequentialGroup()
                        .addComponent(paidDateField, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(todayButton))
                    .addComponent(paymentMethodCombo, 0, 317, Short.MAX_VALUE)
                    .addComponent(purposeField))
                .addContainerGap())
        );
        // Rows run top to bottom. The paid row centers label and checkbox, the other rows align on
        // text baselines, and the paid-on row also holds the today button.
        paymentPanelLayout.setVerticalGroup(
            paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(paymentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(paidLabel)
                    .addComponent(paidCheckBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dueDateLabel)
                    .addComponent(dueDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(paidDateLabel)
                    .addComponent(paidDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(todayButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(paymentMethodLabel)
                    .addComponent(paymentMethodCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(paymentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(purposeLabel)
                    .addComponent(purposeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        bankPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Bankdaten"));

        bankNameLabel.setText("Bezeichnung:");

        // Placeholder items; initData fills the combo from table 10010.
        bankCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // The item listener is attached here, before initData fills and preselects the combo. Any
        // handler that reads listening sees false until the constructor ends.
        bankCombo.addItemListener(new InvoiceItemsItemListener(this));

        holderLabel.setText("Kontoinhaber:");

        holderField.setText("jTextField4");

        ibanLabel.setText("IBAN:");

        ibanField.setText("jTextField5");

        bicLabel.setText("BIC:");

        bicField.setText("jTextField6");

        bankLabel.setText("Bankname:");

        bankField.setText("jTextField7");

        javax.swing.GroupLayout bankPanelLayout = new javax.swing.GroupLayout(bankPanel);
        bankPanel.setLayout(bankPanelLayout);
        // Same two-column scheme as the payment panel, with the bank combo growing from a
        // preferred 317 pixels.
        bankPanelLayout.setHorizontalGroup(
            bankPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bankPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bankPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(bankNameLabel)
                    .addComponent(holderLabel)
                    .addComponent(ibanLabel)
                    .addComponent(bicLabel)
                    .addComponent(bankLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(bankPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(bankCombo, 0, 317, Short.MAX_VALUE)
                    .addComponent(holderField)
                    .addComponent(ibanField)
                    .addComponent(bicField)
                    .addComponent(bankField))
                .addContainerGap())
        );
        bankPanelLayout.setVerticalGroup(
            bankPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bankPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bankPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(bankNameLabel)
                    .addComponent(bankCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bankPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(holderLabel)
                    .addComponent(holderField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bankPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ibanLabel)
                    .addComponent(ibanField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bankPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(bicLabel)
                    .addComponent(bicField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bankPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(bankLabel)
                    .addComponent(bankField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Replaced by the localized title in initData.
        accountPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Geldkonto"));

        accountNameLabel.setText("Bezeichnung:");

        // Placeholder items; initData fills the combo from table 10012.
        accountCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // JComboBox sends action events when setSelectedItem is called from code as well as for
        // choices made by the user. This listener, too, is attached before initData runs.
        accountCombo.addActionListener(new InvoiceItemsActionListener(this));

        accountNumberLabel.setText("Nummer:");

        // Placeholder text, cleared by initData.
        accountNumberField.setText("jTextField8");

        javax.swing.GroupLayout accountPanelLayout = new javax.swing.GroupLayout(accountPanel);
        accountPanel.setLayout(accountPanelLayout);
        // The number field prefers a fixed 133 pixels, while the combo starts at 317 and may grow.
        accountPanelLayout.setHorizontalGroup(
            accountPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(accountPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(accountPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(accountNameLabel)
                    .addComponent(accountNumberLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(accountPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(accountCombo, 0, 317, Short.MAX_VALUE)
                    .addComponent(accountNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, 133, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        accountPanelLayout.setVerticalGroup(
            accountPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(accountPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(accountPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(accountNameLabel)
                    .addComponent(accountCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(accountPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(accountNumberLabel)
                    .addComponent(accountNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Stacks the three titled panels at one shared width. The right container gap prefers 400
        // pixels and may grow.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(paymentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(bankPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(accountPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(400, Short.MAX_VALUE))
        );
        // The panels keep their preferred heights, and the trailing gap takes any extra vertical
        // space.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(paymentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bankPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(accountPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
    // </editor-fold>
}
