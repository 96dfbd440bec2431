/*
 * Builds and drives a Swing tab for one contract row: on the left, a form for the billing period
 * (a count plus a unit) with the last and next billing dates, and on the right a vertical split
 * pane with an invoice table above an invoice-position table. The constructor creates the widgets,
 * fills in localized texts, attaches change callbacks, loads the row, builds both table models and
 * restores the stored divider position, in that order. Field changes arrive through
 * feldeGeaendert: id 11 recomputes the next billing date, id 21 refilters invoices by contract
 * number and filter text, and id 22 refilters positions by the single selected invoice. Values
 * move between the widgets and the row through showRow and saveRow, using row columns 10 to 13.
 * The print, export and PDF actions read static title strings that applyLabels sets.
 */
package lanvitro.billing;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import lanvitro.ui.MainFrame;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;

/**
 * Panel to handle billing-related data: period settings and invoices/positions.
 */
public class BillingPanel extends JPanel implements InterfaceWaitCursor, TmListenersInterface {
    /** Settings key to store the divider location */
    private String dividerSettingKey = "23.split.vt2";
    /**
     * Static, so every instance shares them: each new panel's applyLabels overwrites all three
     * titles, and the two print titles are set to the empty string there.
     */
    public static String invoiceTitle;
    public static String invoicesPrintTitle;
    public static String positionsPrintTitle;
    /**
     * Source of localized texts, stored settings, date conversion and the main window; it is
     * assigned only after buildComponents, so nothing that buildComponents does may use it.
     */
    Controller controller;
    /**
     * Receives change notifications with id 0 for the four persisted form fields, and is cast to
     * TabbedEditPanel in resetInvoiceFilter and openSettingsDialog, so it must be one when those
     * run.
     */
    InterfacePanel_Edit editPanel;
    /**
     * Row last shown or saved; saveRow replaces it with whatever row it is asked to write.
     */
    private DataboxZeile row;
    /**
     * Contract form panel that supplies the number used to filter invoices and the begin date used
     * when the last billing date is empty; filterInvoices and updateNextDate call it without a
     * null check.
     */
    private VertragEditPanel invoiceData;
    /**
     * Passed unchanged to NewInvoiceDialog by openSettingsDialog; nothing else in this class reads
     * it.
     */
    private int mode;
    /** Indicates if the whole form has been initialised */
    private boolean formInitialised = false;
    /**
     * Identifier handed to TmTabelle when the invoice table's model and settings popup are built,
     * and to the invoice delete action; positionTableId plays the same part for the position
     * table.
     */
    static int invoiceTableId = 10000;
    static int invoiceTableType = 1;
    static int formType = 4;
    static int listType = 4;
    private static String iconPath = "16_16/status2_16.png";
    /**
     * Field numbers searched with the free filter text, using mode 6, in filterInvoices; field 74,
     * which filterInvoices matches against the contract number, is also in this list.
     */
    private static List invoiceFilterFields = Arrays.asList(4, 6, 7, 8, 9, 10, 11, 26, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 42, 43, 44, 45, 73, 74, 75);
    /**
     * Condition holder for the invoice list; created in initInvoiceTable and handed to setTabMod,
     * after which filterInvoices clears and refills its conditions on every call.
     */
    private PanelEinstellungListe_Filter_BenDef invoiceFilter;
    /**
     * Null until initInvoiceTable has called setTabMod; refreshInvoices returns early while it is
     * null, and getObjNachIndex calls on it need it set.
     */
    TabellenModell invoiceTableModel;
    static int positionTableId = 10001;
    static int positionTableType = 1;
    static int positionDefaultField = 5;
    static int positionListType = 4;
    private static String positionIconPath = "16_16/status2_16.png";
    /**
     * Field numbers searched with the position filter text; field 3, which filterPositions uses
     * for the invoice id, is not in this list.
     */
    private static List positionFilterFields = Arrays.asList(5, 6, 11, 14);
    private PanelEinstellungListe_Filter_BenDef positionFilter;
    /**
     * Null until initPositionTable has called setTabMod; refreshPositions does nothing while it is
     * null.
     */
    TabellenModell positionTableModel;
    
    private JButton createInvoiceButton;
    /**
     * Period unit; after applyLabels index 0 is blank and 1 to 6 are minutes, hours, days, weeks,
     * months and years, the order that updateNextDate and the stored column 11 rely on.
     */
    private JComboBox periodComboBox;
    private JButton deleteInvoiceButton;
    private JButton deletePositionButton;
    private JButton editPositionButton;
    private JButton invoiceSettingsButton;
    private JButton positionSettingsButton;
    private JButton invoiceExportButton;
    private JButton positionExportButton;
    /**
     * Package-visible; applyLabels disables it.
     */
    JButton addPositionButton;
    private JButton invoicePdfButton;
    private JButton positionPdfButton;
    private JButton invoicePrintButton;
    private JButton positionPrintButton;
    private JButton invoiceRefreshButton;
    private JButton positionRefreshButton;
    private JLabel invoiceCountLabel;
    private JLabel positionCountLabel;
    private JLabel invoiceFilterLabel;
    private JLabel positionFilterLabel;
    JTable invoiceTable;
    private JTable positionTable;
    private JTextField invoiceFilterField;
    private JTextField positionFilterField;
    /**
     * Package-visible; applyLabels disables it.
     */
    JButton showInvoiceButton;
    private JLabel periodLabel;
    private JLabel lastDateLabel;
    private JLabel nextDateLabel;
    private JPanel billingPanel;
    private JPanel positionsPanel;
    private JPanel splitPanel;
    private JPanel invoicesHostPanel;
    private JPanel billingFormPanel;
    private JPanel positionsHostPanel;
    private JPanel invoicesPanel;
    private JScrollPane invoiceScrollPane;
    private JScrollPane positionScrollPane;
    private JSplitPane splitPane;
    private JTextField periodField;
    /**
     * Package-visible; its text, once converted to a date, is the base from which updateNextDate
     * counts the next billing date.
     */
    JTextField lastDateField;
    /**
     * Filled by updateNextDate and switched off for editing through TmTextEdit.setEnabled in
     * applyLabels.
     */
    private JTextField nextDateField;

    /**
     * Constructor of the panel.
     * 
     * @param controller the application controller
     * @param editPanel the edit panel wrapper
     * @param row current row to edit
     * @param mode value passed on to the dialog opened from this panel
     * @param invoiceData the contract form panel providing needed fields
     */
    public BillingPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile row, int mode, VertragEditPanel invoiceData) {
        // Widgets must exist before anything below touches them; buildComponents does not use
        // controller, which is still null at this point.
        buildComponents();
        this.controller = controller;
        this.editPanel = editPanel;
        this.row = row;
        this.mode = mode;
        this.invoiceData = invoiceData;

        // Texts and combo items are set before registerListeners, so clearing the fields and
        // refilling periodComboBox happen before any change callback is attached; the two filter
        // fields in particular are cleared while invoiceFilter and positionFilter are still null.
        applyLabels();
        registerListeners();
        // Runs after registerListeners, so its writes to the period and date fields happen with
        // the change callbacks already in place, and before the tables are built, while
        // formInitialised is still false.
        showRow(this.row);
        // Invoice table first: initPositionTable calls filterPositions, which reads invoiceTable's
        // selection and, with exactly one selected row, needs invoiceTableModel.
        initInvoiceTable();
        initPositionTable();

        // A stored value of 0 counts as no setting and keeps the 351 set in buildComponents; a
        // stored 420, for example, places the divider 420 pixels from the top of the vertical
        // split.
        int dividerLocation = this.controller.getDBEinstellungInt(this.dividerSettingKey);
        if (dividerLocation != 0) {
            this.splitPane.setDividerLocation(dividerLocation);
        }

        // Set last, so isFormInitialisiert reports false during every step above, including
        // showRow and both table setups.
        this.formInitialised = true;
    }

    /** Set localized texts for all labels and buttons. */
    private void applyLabels() {
        // Static field: assigning it here changes the title seen by every instance of this panel.
        invoiceTitle = controller.s("rechnungen");
        invoicesPrintTitle = "";
        positionsPrintTitle = "";

        // Billing panel labels
        ((TitledBorder) billingPanel.getBorder()).setTitle(controller.s("abrechnung"));
        // Localized texts replace the placeholder texts set in buildComponents; the border titles
        // above rely on those borders being TitledBorder, as created there.
        periodLabel.setText(controller.s("abrechnungsperiode") + ":");
        lastDateLabel.setText(controller.s("letztes_abrechnungsdatum") + ":");
        nextDateLabel.setText(controller.s("naechstes_abrechnungsdatum") + ":");
        createInvoiceButton.setText(controller.s("rechnung_erstellen"));

        // Invoice table labels
        ((TitledBorder) invoicesPanel.getBorder()).setTitle(controller.s("rechnungen"));

        // Position table labels
        ((TitledBorder) positionsPanel.getBorder()).setTitle(controller.s("rechnungspositionen"));

        // Prepare form fields
        periodField.setText("");
        // Replaces the designer's placeholder items; the index order added here must match the
        // unit branches in updateNextDate and the index that saveRow stores in column 11.
        periodComboBox.removeAllItems();
        // Index 0 is the blank unit; with it selected updateNextDate takes none of its unit
        // branches.
        periodComboBox.addItem("");
        periodComboBox.addItem(controller.s("minuten"));
        periodComboBox.addItem(controller.s("stunden"));
        periodComboBox.addItem(controller.s("tag(e)"));
        periodComboBox.addItem(controller.s("woche(n)"));
        periodComboBox.addItem(controller.s("monat(e)"));
        periodComboBox.addItem(controller.s("jahr(e)"));
        lastDateField.setText("");
        nextDateField.setText("");
        
        // Adds TmTextEdit's context menu to each of the three form text fields.
        TmTextEdit.addKontextmenu(controller, periodField);
        TmTextEdit.addKontextmenu(controller, lastDateField);
        TmTextEdit.addKontextmenu(controller, nextDateField);
        
        // The next date is computed by updateNextDate rather than typed, so its field is disabled
        // for input.
        TmTextEdit.setEnabled(nextDateField, false);

        showInvoiceButton.setText(controller.s("rechnung"));
        deleteInvoiceButton.setToolTipText(controller.s("loeschen"));
        invoiceRefreshButton.setToolTipText(controller.s("aktualisieren"));
        // Leading spaces put a gap between the filter label and the buttons to its left in the
        // toolbar row.
        invoiceFilterLabel.setText("   " + controller.s("filterbegriff") + ":");
        invoiceFilterField.setText("");
        invoicePrintButton.setToolTipText(controller.s("tabelle_ausdrucken"));
        invoiceExportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
        invoicePdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
        invoiceSettingsButton.setToolTipText(controller.s("tabelleneinstellungen"));

        addPositionButton.setText(controller.s("hinzufuegen"));
        editPositionButton.setToolTipText(controller.s("aendern"));
        deletePositionButton.setToolTipText(controller.s("loeschen"));
        positionRefreshButton.setToolTipText(controller.s("aktualisieren"));
        positionFilterLabel.setText("   " + controller.s("filterbegriff") + ":");
        positionFilterField.setText("");
        positionPrintButton.setToolTipText(controller.s("tabelle_ausdrucken"));
        positionExportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
        positionPdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
        positionSettingsButton.setToolTipText(controller.s("tabelleneinstellungen"));

        // Both start disabled; openSelectedInvoice in particular reads the first selected invoice
        // row and fails if there is none.
        showInvoiceButton.setEnabled(false);
        addPositionButton.setEnabled(false);
    }

    /**
     * Populate the form fields from the current database row.
     * 
     * @param zeile the row to display
     */
    public void showRow(DataboxZeile zeile) {
        // The values are read from the passed row zeile.
        if (zeile == null) {
            // A null row leaves the values cleared by applyLabels in place.
            return;
        }

        // Columns 10 to 13 hold the period count, the unit index, the last date and the next date;
        // saveRow writes the same four columns.
        this.periodField.setText(zeile.get(10));
        // The stored index goes through TmUtils.pars with 0 as its default argument; an index
        // outside -1 to 6 makes JComboBox.setSelectedIndex throw IllegalArgumentException, since
        // the combo box holds seven entries.
        this.periodComboBox.setSelectedIndex(TmUtils.pars(zeile.get(11), 0));
        // Dates are converted from their stored form to the display form with TmDatum.dbToGui.
        this.lastDateField.setText(TmDatum.dbToGui(controller, zeile.get(12)));
        this.nextDateField.setText(TmDatum.dbToGui(controller, zeile.get(13)));
    }

    /**
     * Save all form fields into the given row.
     * 
     * @param m the row to write
     */
    public void saveRow(DataboxZeile m) {
        // The passed row becomes the panel's current row, even if it differs from the one shown by
        // showRow.
        this.row = m;
        this.row.set(10, this.periodField.getText());
        // Stored as the combo index, for example 5 for months, not as the localized text, so the
        // stored value stays the same across languages.
        this.row.set(11, this.periodComboBox.getSelectedIndex());
        // guiToDb_onheNull converts display text back to the stored form, the reverse of the
        // dbToGui conversion in showRow.
        this.row.set(12, TmDatum.guiToDb_onheNull(controller, this.lastDateField.getText()));
        this.row.set(13, TmDatum.guiToDb_onheNull(controller, this.nextDateField.getText()));
    }

    /**
     * Validate the period fields.
     * 
     * @return true if input is valid
     */
    public boolean validateInput() {
        // Collects the results of both checks and shows a single message, so the second date is
        // checked even when the first one fails.
        FehlerMeldungController errorController = new FehlerMeldungController(controller);
        // Both date fields are reported under the same label text.
        errorController.checkGuiDatum(lastDateField, controller.s("datum"));
        errorController.checkGuiDatum(nextDateField, controller.s("datum"));

        if (errorController.istFehlerhaft()) {
            errorController.showFehlermeldung();
            return false;
        }

        return true;
    }

    /** Attach all listeners for changes and table selections. */
    private void registerListeners() {
        // Id 0 goes to the edit panel for the four persisted fields; this panel receives 21 and 22
        // from the filter fields and 11 from the inputs of updateNextDate, so periodField,
        // lastDateField and periodComboBox are registered twice, once for each receiver.
        InterfacePanel_Edit editPanel = this.editPanel;
        TmListeners.initListener(editPanel, this.periodField, 0);
        TmListeners.initListener(editPanel, this.periodComboBox, 0);
        TmListeners.initListener(editPanel, this.lastDateField, 0);
        TmListeners.initListener(editPanel, this.nextDateField, 0);
        TmListeners.initListener(this, this.invoiceFilterField, 21);
        TmListeners.initListener(this, this.positionFilterField, 22);
        // Selection changes in each table go to a separate listener object that is given this
        // panel.
        this.invoiceTable.getSelectionModel().addListSelectionListener(new InvoiceSelectionListener(this));
        this.positionTable.getSelectionModel().addListSelectionListener(new PositionSelectionListener(this));
        // nextDateField is not registered with id 11, so updateNextDate's own write to it does not
        // come back through feldeGeaendert as another recalculation.
        TmListeners.initListener(this, this.periodField, 11);
        TmListeners.initListener(this, this.lastDateField, 11);
        TmListeners.initListener(this, this.periodComboBox, 11);
      
    }

    /**
     * Creates every widget, sets designer placeholder texts that applyLabels later replaces, wires
     * each button to its action object, and nests the GroupLayouts: the form beside the split
     * pane, with invoices above positions inside it.
     */
    private void buildComponents() {
        billingPanel = new JPanel();
        billingFormPanel = new JPanel();
        createInvoiceButton = new JButton();
        nextDateField = new JTextField();
        lastDateField = new JTextField();
        lastDateLabel = new JLabel();
        nextDateLabel = new JLabel();
        periodLabel = new JLabel();
        periodField = new JTextField();
        periodComboBox = new JComboBox<>();
        splitPanel = new JPanel();
        splitPane = new JSplitPane();
        invoicesHostPanel = new JPanel();
        invoicesPanel = new JPanel();
        showInvoiceButton = new JButton();
        deleteInvoiceButton = new JButton();
        invoiceScrollPane = new JScrollPane();
        invoiceTable = new JTable();
        invoiceCountLabel = new JLabel();
        invoiceSettingsButton = new JButton();
        invoiceFilterLabel = new JLabel();
        invoiceFilterField = new JTextField();
        invoicePrintButton = new JButton();
        invoiceExportButton = new JButton();
        invoicePdfButton = new JButton();
        invoiceRefreshButton = new JButton();
        positionsHostPanel = new JPanel();
        positionsPanel = new JPanel();
        addPositionButton = new JButton();
        deletePositionButton = new JButton();
        editPositionButton = new JButton();
        positionScrollPane = new JScrollPane();
        positionTable = new JTable();
        positionCountLabel = new JLabel();
        positionSettingsButton = new JButton();
        positionFilterLabel = new JLabel();
        positionFilterField = new JTextField();
        positionPrintButton = new JButton();
        positionExportButton = new JButton();
        positionPdfButton = new JButton();
        positionRefreshButton = new JButton();

        // Placeholder title; applyLabels casts this border to TitledBorder to set the localized
        // title, so it must stay a titled border.
        billingPanel.setBorder(BorderFactory.createTitledBorder("Abrechnung"));

        // Icons load from the classpath root; a missing resource yields a null URL, and
        // constructing an ImageIcon from a null URL throws, which aborts the whole constructor.
        createInvoiceButton.setIcon(new ImageIcon(getClass().getResource("/start_mig_button 24-24.png"))); // NOI18N
        createInvoiceButton.setText("Rechnung erstellen");
        createInvoiceButton.addActionListener(new CreateInvoiceAction(this));

        // Placeholder text, cleared by applyLabels before the change callbacks are attached.
        nextDateField.setText("jTextField7");

        lastDateField.setText("jTextField6");

        lastDateLabel.setText("Letztes Abrechnungsdatum:");

        nextDateLabel.setText("Nächstes Abrechnungsdatum:");

        periodLabel.setText("Abrechnungsperiode:");

        periodField.setText("jTextField5");

        // Placeholder items; applyLabels removes them and adds the blank entry plus the six unit
        // entries.
        periodComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // Labels form a right-aligned column with the inputs beside it; periodField is fixed at 60
        // pixels wide, the combo box takes the remaining width, and lastDateField is fixed at 100
        // pixels.
        GroupLayout layout = new GroupLayout(billingFormPanel);
        billingFormPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()

                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(nextDateLabel).addComponent(lastDateLabel).addComponent(periodLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)

                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup().addComponent(periodField, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(periodComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(createInvoiceButton)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(nextDateField, GroupLayout.Alignment.LEADING)
                                                        .addComponent(lastDateField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                                        .addGap(0, 22, Short.MAX_VALUE)))
                        .addContainerGap()));

        // Rows stack top to bottom as period, last date, next date and the create button, with
        // label and input aligned on their baseline in each row.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()

                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(periodLabel)
                                .addComponent(periodField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(periodComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lastDateLabel)
                                .addComponent(lastDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nextDateLabel)
                                .addComponent(nextDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

                        .addComponent(createInvoiceButton)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // billingPanel only wraps billingFormPanel so that the titled border surrounds the whole
        // form.
        GroupLayout layout1 = new GroupLayout(billingPanel);
        billingPanel.setLayout(layout1);
        layout1.setHorizontalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(billingFormPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout1.setVerticalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(billingFormPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // Default divider position, replaced in the constructor by a stored non-zero value.
        splitPane.setDividerLocation(351);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // Attached only after the initial location and orientation are set, so those two setter
        // calls happen with no listener on the split pane, while controller is still unassigned.
        splitPane.addPropertyChangeListener(new DividerChangeListener(this));

        // Placeholder title; applyLabels sets the localized one through a TitledBorder cast.
        invoicesPanel.setBorder(BorderFactory.createTitledBorder("Rechnungen"));

        showInvoiceButton.setIcon(new ImageIcon(getClass().getResource("/zoom24-24.png"))); // NOI18N
        showInvoiceButton.setText("Rechnung");
        showInvoiceButton.setToolTipText("");
        showInvoiceButton.setName(""); // NOI18N
        showInvoiceButton.addActionListener(new ShowInvoiceAction(this));

        deleteInvoiceButton.setIcon(new ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
        deleteInvoiceButton.setToolTipText("");
        deleteInvoiceButton.addActionListener(new DeleteInvoiceAction(this));

        // Designer placeholder model with four empty rows and generic column titles.
        invoiceTable.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } },
                new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
        invoiceTable.setRowHeight(20);
        invoiceScrollPane.setViewportView(invoiceTable);

        // Shown as [n]; initInvoiceTable and refreshInvoices rewrite it with the table's current
        // row count.
        invoiceCountLabel.setText("[0]");

        invoiceSettingsButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
        invoiceSettingsButton.setToolTipText("");
        // The settings button gets ListCommandListener here and, in initInvoiceTable, the settings
        // popup that TmTabelle.initEinstPopup binds to it.
        invoiceSettingsButton.addActionListener(new ListCommandListener(this));

        invoiceFilterLabel.setText("Filter:");

        // Placeholder text, cleared by applyLabels before id 21 is registered for this field.
        invoiceFilterField.setText("jGuiTextEditFilter_1");

        invoicePrintButton.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
        invoicePrintButton.setToolTipText("Drucken");
        invoicePrintButton.setFocusPainted(false);
        // Size hints set on the button itself; the horizontal layout below still sizes it at 31
        // pixels wide, and the vertical layout at 33 high.
        invoicePrintButton.setMaximumSize(new Dimension(57, 33));
        invoicePrintButton.setMinimumSize(new Dimension(57, 33));
        invoicePrintButton.setPreferredSize(new Dimension(57, 33));
        invoicePrintButton.addActionListener(new PrintInvoicesAction(this));

        invoiceExportButton.setIcon(new ImageIcon(getClass().getResource("/export_24.png"))); // NOI18N
        invoiceExportButton.setToolTipText("Exportieren");
        invoiceExportButton.setFocusPainted(false);
        invoiceExportButton.addActionListener(new ExportInvoicesAction(this));

        invoicePdfButton.setIcon(new ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
        invoicePdfButton.setToolTipText("Als pdf-Datei speichern");
        invoicePdfButton.setFocusPainted(false);
        invoicePdfButton.addActionListener(new SaveInvoicesPdfAction(this));

        invoiceRefreshButton.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
        invoiceRefreshButton.addActionListener(new RefreshInvoicesAction(this));

        // One toolbar row above the table: show, delete, refresh, print, export, PDF, filter label
        // and field, then a flexible gap that pushes the count label and settings button to the
        // right edge.
        GroupLayout layout2 = new GroupLayout(invoicesPanel);
        invoicesPanel.setLayout(layout2);
        layout2.setHorizontalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout2.createSequentialGroup()
                        .addContainerGap()

                        .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(invoiceScrollPane, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
                                .addGroup(layout2.createSequentialGroup().addComponent(showInvoiceButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(deleteInvoiceButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(invoiceRefreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(invoicePrintButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(invoiceExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(invoicePdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(invoiceFilterLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(invoiceFilterField, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)
                                        .addComponent(invoiceCountLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(invoiceSettingsButton, GroupLayout.PREFERRED_SIZE,
                                                32, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap()));

        // A 14-pixel top gap, toolbar rows 33 pixels high, then the scroll pane, which has a
        // preferred height of 248 and takes all remaining height.
        layout2.setVerticalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout2.createSequentialGroup()
                        .addGap(14, 14, 14)

                        .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)

                                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(showInvoiceButton, GroupLayout.PREFERRED_SIZE, 33,
                                        GroupLayout.PREFERRED_SIZE)
                                        .addComponent(invoiceSettingsButton, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
                                        .addGroup(layout2.createSequentialGroup().addGap(9, 9, 9).addComponent(invoiceCountLabel)))

                                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(deleteInvoiceButton, GroupLayout.PREFERRED_SIZE, 33,
                                        GroupLayout.PREFERRED_SIZE)
                                        .addComponent(invoicePrintButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout2.createSequentialGroup().addGap(5, 5, 5)
                                                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(invoiceFilterLabel)
                                                        .addComponent(invoiceFilterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))

                                        .addGroup(GroupLayout.Alignment.TRAILING,
                                                layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(invoicePdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(invoiceExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
                                .addComponent(invoiceRefreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(invoiceScrollPane, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE)
                        .addContainerGap()));

        // Host panel lets the titled invoice panel fill the top side of the split pane.
        GroupLayout layout3 = new GroupLayout(invoicesHostPanel);
        invoicesHostPanel.setLayout(layout3);
        layout3.setHorizontalGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(invoicesPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout3.setVerticalGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(invoicesPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        splitPane.setTopComponent(invoicesHostPanel);

        // Placeholder title; applyLabels sets the localized one through a TitledBorder cast.
        positionsPanel.setBorder(BorderFactory.createTitledBorder("Rechnungspositionen"));

        addPositionButton.setIcon(new ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
        addPositionButton.setText("Hinzufügen");
        addPositionButton.setToolTipText("");
        addPositionButton.setName(""); // NOI18N
        addPositionButton.addActionListener(new AddPositionAction(this));

        deletePositionButton.setIcon(new ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
        deletePositionButton.setToolTipText("");
        deletePositionButton.addActionListener(new DeletePositionAction(this));

        editPositionButton.setIcon(new ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
        editPositionButton.setToolTipText("");
        editPositionButton.addActionListener(new EditPositionAction(this));

        // Designer placeholder model with four empty rows and generic column titles.
        positionTable.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } },
                new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
        positionTable.setRowHeight(20);
        positionScrollPane.setViewportView(positionTable);

        positionCountLabel.setText("[0]");

        positionSettingsButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
        positionSettingsButton.setToolTipText("");
        // The position settings button uses ListThirdCommandListener, where the invoice settings
        // button uses ListCommandListener.
        positionSettingsButton.addActionListener(new ListThirdCommandListener(this));

        positionFilterLabel.setText("Filter:");

        positionPrintButton.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
        positionPrintButton.setToolTipText("Drucken");
        positionPrintButton.setFocusPainted(false);
        positionPrintButton.setMaximumSize(new Dimension(57, 33));
        positionPrintButton.setMinimumSize(new Dimension(57, 33));
        positionPrintButton.setPreferredSize(new Dimension(57, 33));
        positionPrintButton.addActionListener(new PrintPositionsAction(this));

        positionExportButton.setIcon(new ImageIcon(getClass().getResource("/export_24.png"))); // NOI18N
        positionExportButton.setToolTipText("Exportieren");
        positionExportButton.setFocusPainted(false);
        positionExportButton.addActionListener(new ExportPositionsAction(this));

        positionPdfButton.setIcon(new ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
        positionPdfButton.setToolTipText("Als pdf-Datei speichern");
        positionPdfButton.setFocusPainted(false);
        positionPdfButton.addActionListener(new SavePositionsPdfAction(this));

        positionRefreshButton.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
        positionRefreshButton.addActionListener(new RefreshPositionsAction(this));

        // Same toolbar arrangement as the invoice panel, with add, edit and delete in front of
        // refresh, print, export, PDF, filter, count and settings.
        GroupLayout layout4 = new GroupLayout(positionsPanel);
        positionsPanel.setLayout(layout4);
        layout4.setHorizontalGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout4.createSequentialGroup()
                        .addContainerGap()

                        .addGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(positionScrollPane)
                                .addGroup(layout4.createSequentialGroup().addComponent(addPositionButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(editPositionButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(deletePositionButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(positionRefreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(positionPrintButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(positionExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(positionPdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(positionFilterLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(positionFilterField, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)
                                        .addComponent(positionCountLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(positionSettingsButton, GroupLayout.PREFERRED_SIZE,
                                                32, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap()));

        layout4.setVerticalGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout4.createSequentialGroup()
                        .addGap(14, 14, 14)

                        .addGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING)

                                .addGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(addPositionButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(positionSettingsButton, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
                                        .addGroup(layout4.createSequentialGroup().addGap(9, 9, 9).addComponent(positionCountLabel)))

                                .addGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(editPositionButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(deletePositionButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(positionPrintButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout4.createSequentialGroup().addGap(5, 5, 5).addGroup(layout4
                                                .createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(positionFilterLabel)
                                                .addComponent(positionFilterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))

                                        .addGroup(GroupLayout.Alignment.TRAILING,
                                                layout4.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(positionPdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(positionExportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
                                .addComponent(positionRefreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(positionScrollPane, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE)
                        .addContainerGap()));

        GroupLayout layout5 = new GroupLayout(positionsHostPanel);
        positionsHostPanel.setLayout(layout5);
        layout5.setHorizontalGroup(layout5.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(positionsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout5.setVerticalGroup(layout5.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(positionsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // In a vertical split the right component is the bottom one, so positions sit below
        // invoices.
        splitPane.setRightComponent(positionsHostPanel);

        GroupLayout layout6 = new GroupLayout(splitPanel);
        splitPanel.setLayout(layout6);
        layout6.setHorizontalGroup(layout6.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(splitPane, GroupLayout.Alignment.TRAILING));
        layout6.setVerticalGroup(layout6.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(splitPane, GroupLayout.Alignment.TRAILING));

        // billingPanel keeps its preferred width on the left and splitPanel takes the remaining
        // width; vertically the form keeps its preferred height while the split panel spans the
        // full height.
        GroupLayout layout7 = new GroupLayout(this);
        setLayout(layout7);
        layout7.setHorizontalGroup(layout7.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout7.createSequentialGroup()
                        .addContainerGap()

                        .addComponent(billingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)

                        .addComponent(splitPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout7.setVerticalGroup(layout7.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout7.createSequentialGroup()
                        .addContainerGap()

                        .addComponent(billingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))

                .addComponent(splitPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    }

    /**
     * Persist the divider position of the split panel.
     * 
     * @param event property change event from the split pane
     */
    void saveDivider(PropertyChangeEvent event) {
        // The event is not read; the current location is taken from the split pane and stored
        // under dividerSettingKey, the key the constructor reads back.
        int dividerLocation = this.splitPane.getDividerLocation();
        controller.setDBEinstellung(this.dividerSettingKey, dividerLocation);
    }

    /**
     * Open the currently selected invoice through the main window.
     * 
     * @param event action event from the triggering button
     */
    void openSelectedInvoice(ActionEvent event) {
        // Needs at least one selected row: with none, selectedRows[0] throws
        // ArrayIndexOutOfBoundsException, and with several only the first is opened.
        int[] selectedRows = this.invoiceTable.getSelectedRows();
        // The view row index becomes the row object through invoiceTableModel, which is null until
        // initInvoiceTable has run; the main window is then reached by casting controller.getGui()
        // to MainFrame.
        DataboxZeile objNachIndex = this.invoiceTableModel.getObjNachIndex(selectedRows[0]);
        ((MainFrame) controller.getGui()).openRechnung(objNachIndex);
    }

    void onCreateInvoice(ActionEvent event) {
    }

    void onDeleteInvoice(ActionEvent event) {
    }

    /**
     * Uses the shared static print title, which applyLabels sets to the empty string.
     */
    void printInvoices(ActionEvent event) {
        String title = invoicesPrintTitle;
        (new DialogPrintPdf(controller, this.invoiceTable, title, this)).drucken();
    }

    void exportInvoices(ActionEvent event) {
        String title = invoicesPrintTitle;
        // The file name is the title, one space and the current date from TmDatum.getCurDatum;
        // with the empty title from applyLabels it is a single space followed by the date.
        String fileName = title + " " + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, this.invoiceTable, fileName);
    }

    /**
     * Same dialog as printInvoices, but it saves the table as a PDF file instead of printing it.
     */
    void saveInvoicesPdf(ActionEvent event) {
        String title = invoicesPrintTitle;
        (new DialogPrintPdf(controller, this.invoiceTable, title, this)).speichernAlsPdf();
    }

    /**
     * Clearing the text leaves only the contract-number condition when filterInvoices rebuilds the
     * filter; afterwards the edit panel, cast to TabbedEditPanel, updates its tab colors.
     */
    final void resetInvoiceFilter(ActionEvent event) {
        this.invoiceFilterField.setText("");
        this.filterInvoices((DataboxZeile) null);

        ((TabbedEditPanel) this.editPanel).updateTabColors();
    }

    final void onShowInvoiceAdd(ActionEvent event) {
    }

    final void onAddPositionAdd(ActionEvent event) {
    }

    final void onDeletePositionAdd(ActionEvent event) {
    }

    final void onEditPositionAdd(ActionEvent event) {
    }

    /**
     * Counterpart of printInvoices for the position table, titled with the shared static
     * positionsPrintTitle.
     */
    final void printPositions(ActionEvent event) {
        String title = positionsPrintTitle;
        (new DialogPrintPdf(controller, this.positionTable, title, this)).drucken();
    }

    final void exportPositions(ActionEvent event) {
        String title = positionsPrintTitle;
        // Same naming rule as exportInvoices: title, one space and the current date.
        String fileName = title + " " + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, this.positionTable, fileName);
    }

    /**
     * Counterpart of saveInvoicesPdf for the position table.
     */
    final void savePositionsPdf(ActionEvent event) {
        String title = positionsPrintTitle;
        (new DialogPrintPdf(controller, this.positionTable, title, this)).speichernAlsPdf();
    }

    /**
     * Unlike resetInvoiceFilter, this does not touch tab colors, and the selected-invoice
     * condition on field 3 still applies after the text is cleared.
     */
    final void resetPositionFilter(ActionEvent event) {
        this.positionFilterField.setText("");
        this.filterPositions((DataboxZeile) null);
    }

    /** Notify the edit panel, then open the dialog with the current mode. */
    final void openSettingsDialog(ActionEvent event) {
        ((TabbedEditPanel) this.editPanel).save();
        // The edit panel is saved first; if it still has no object afterwards, the dialog is not
        // opened.
        if (this.editPanel.getObj() == null) {
            return;
        }

        (new NewInvoiceDialog(controller, this.mode, new FilterDialogCallback(this))).setVisible(true);
    }

    /**
     * Indicate if the whole form has been fully initialised.
     */
    public boolean isFormInitialisiert() {
        // False throughout the constructor, including while showRow and both table setups run;
        // true once construction has finished.
        return this.formInitialised;
    }

    /**
     * Callback when one of the monitored fields changes.
     * 
     * @param fieldId identifier of the changed field
     */
    public void feldeGeaendert(int fieldId) {
        // Id 0 is ignored here, and ids other than 11, 21 and 22 fall through with no effect; 11
        // comes from periodField, lastDateField and periodComboBox, 21 and 22 from the two filter
        // fields.
        if (fieldId != 0) {
            if (fieldId == 11) {
                this.updateNextDate();
            } else if (fieldId == 21) {
                this.filterInvoices((DataboxZeile) null);
            } else if (fieldId == 22) {
                this.filterPositions((DataboxZeile) null);
            }

        }
    }

    /**
     * No-op for waiting cursor.
     */
    public void setCursorWait() {
    }

    /**
     * No-op for default cursor.
     */
    public void setCursorDefault() {
    }

    private void filterInvoices(DataboxZeile zeile) {
        // Conditions are rebuilt from scratch on each call, so the contract-number condition is
        // always present and at most one text condition is added.
        this.invoiceFilter.removeAllBedingungen();
        String contractNummer = this.invoiceData.getNummer();
        // Field 74 is matched against the number from invoiceData, so the list shows only invoices
        // carrying that number.
        this.invoiceFilter.addBedingung(74, contractNummer);
        // Trimmed, so text made only of spaces adds no condition; for example "  abc " searches
        // for "abc" across invoiceFilterFields with mode 6.
        String filterText = this.invoiceFilterField.getText().trim();
        if (!filterText.isEmpty()) {
            this.invoiceFilter.addBedingung(BillingPanel.invoiceFilterFields, filterText, 6);
        }

        // When called from initInvoiceTable the model is still null, so this refresh is skipped
        // and setTabMod does the first load.
        this.refreshInvoices(zeile);
    }

    public void refreshInvoices(DataboxZeile zeile) {
        // Returns early before initInvoiceTable has created the model; this guard lets
        // filterInvoices run during setup.
        if (this.invoiceTableModel == null) {
            return;
        }

        // Reloads through TmTabelle with the filter conditions already set, then shows the table's
        // row count in brackets, for example [12].
        TmTabelle.refreshTabelle(this.invoiceTableModel, zeile, this.invoiceTable);
        this.invoiceCountLabel.setText("[" + TmZahl.getZahlToString(controller, this.invoiceTable.getRowCount()) + "]");
        if (this.invoiceTable.getRowCount() == 1) {
        }

    }

    private void initInvoiceTable() {
        int tableId = BillingPanel.invoiceTableId;
        int tableType = BillingPanel.invoiceTableType;
        JTable table = this.invoiceTable;
        // No add or edit button for invoices: setButtons_Event gets null for both, and
        // setDoppelClick_Event gets a null edit button.
        JButton addButton = null;
        String addText = controller.s("hinzufuegen");
        JButton deleteButton = this.deleteInvoiceButton;
        String deleteText = controller.s("loeschen");
        JButton editButton = null;
        String editText = controller.s("aendern");
        JButton settingsButton = this.invoiceSettingsButton;
        String settingsText = controller.s("einstellungen");
        JLabel infoLabel = this.invoiceCountLabel;
        // The filter must exist and carry its conditions before setTabMod receives it; the refresh
        // inside filterInvoices is skipped because the model is not yet assigned.
        this.invoiceFilter = new PanelEinstellungListe_Filter_BenDef(controller);
        this.filterInvoices((DataboxZeile) null);
        // From here on invoiceTableModel is set, so later filter calls reload the table.
        this.invoiceTableModel = TmTabelle.setTabMod(controller, tableId, tableType, table, this.invoiceFilter);
        if (infoLabel != null) {
            infoLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
        }

        // The delete button now has two action listeners: DeleteInvoiceAction from buildComponents
        // and this one, which is given the table and its id.
        deleteButton.addActionListener(new InvoiceDoubleClickAction(this, table, tableId));
        // initEinstPopup is called twice: once bound to the settings button, and once with no
        // button to obtain the value handed to setButtons_Event along with the buttons and their
        // texts.
        TmTabelle.initEinstPopup(controller, settingsButton, tableId, tableType, this.invoiceTableModel, table);
        TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, tableId, tableType, this.invoiceTableModel, table), addButton, addText, deleteButton, deleteText,
                editButton, editText, settingsButton, settingsText);
        TmTabelle.setDoppelClick_Event(table, editButton);
    }

    void filterPositions(DataboxZeile zeile) {
        // Rebuilt on each call; field 3 restricts positions to a single invoice id.
        this.positionFilter.removeAllBedingungen();
        int[] selectedRows = this.invoiceTable.getSelectedRows();
        // Only an exact single selection picks an invoice: with none or several the condition uses
        // -2 instead of leaving field 3 unrestricted; selecting the invoice with id 57, for
        // example, filters field 3 on "57".
        if (selectedRows.length == 1) {
            // Uses invoiceTableModel, so this branch needs initInvoiceTable to have run first.
            DataboxZeile objNachIndex = this.invoiceTableModel.getObjNachIndex(selectedRows[0]);
            this.positionFilter.addBedingung(3, "" + objNachIndex.getId());
        } else {
            this.positionFilter.addBedingung(3, "-2");
        }

        // Trimmed like the invoice filter, so text of only spaces adds no condition; field 3 stays
        // set either way.
        String filterText = this.positionFilterField.getText().trim();
        if (!filterText.isEmpty()) {
            this.positionFilter.addBedingung(BillingPanel.positionFilterFields, filterText, 6);
        }

        // Skipped inside initPositionTable because positionTableModel is not assigned yet.
        this.refreshPositions(zeile);
    }

    public void refreshPositions(DataboxZeile zeile) {
        // Returns early before initPositionTable has created the model, so filterPositions can run
        // during setup.
        if (this.positionTableModel == null) {
            return;
        }

        TmTabelle.refreshTabelle(this.positionTableModel, zeile, this.positionTable);
        // Shows the reloaded row count in brackets, for example [3] for three positions of the
        // selected invoice.
        this.positionCountLabel.setText("[" + TmZahl.getZahlToString(controller, this.positionTable.getRowCount()) + "]");
        if (this.positionTable.getRowCount() == 1) {
        }

    }

    private void initPositionTable() {
        int tableId = BillingPanel.positionTableId;
        int tableType = BillingPanel.positionTableType;
        JTable table = this.positionTable;
        JButton addButton = this.addPositionButton;
        String addText = controller.s("hinzufuegen");
        JButton deleteButton = this.deletePositionButton;
        String deleteText = controller.s("loeschen");
        JButton editButton = this.editPositionButton;
        String editText = controller.s("aendern");
        JButton settingsButton = this.positionSettingsButton;
        String settingsText = controller.s("einstellungen");
        JLabel infoLabel = this.positionCountLabel;
        // Same order as initInvoiceTable: the filter is created and filled before setTabMod, so
        // the first load already carries the field 3 condition.
        this.positionFilter = new PanelEinstellungListe_Filter_BenDef(controller);
        this.filterPositions((DataboxZeile) null);
        this.positionTableModel = TmTabelle.setTabMod(controller, tableId, tableType, table, this.positionFilter);
        if (infoLabel != null) {
            infoLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
        }

        // Unlike the invoice table, add, delete and edit all get listeners here, in addition to
        // the actions already attached to them in buildComponents.
        addButton.addActionListener(new AddRowListener(this, table));
        deleteButton.addActionListener(new PositionDeleteAction(this, table, tableId));
        editButton.addActionListener(new PositionEditAction(this, table));
        TmTabelle.initEinstPopup(controller, settingsButton, tableId, tableType, this.positionTableModel, table);
        TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, tableId, tableType, this.positionTableModel, table), addButton, addText, deleteButton, deleteText,
                editButton, editText, settingsButton, settingsText);
        // The position table's edit button is passed here, where the invoice table passes null.
        TmTabelle.setDoppelClick_Event(table, editButton);
    }

    final int getSelectedInvoiceId() {
        // Same single-selection rule as filterPositions.
        int[] selectedRows = this.invoiceTable.getSelectedRows();
        if (selectedRows.length != 1) {
            // No selected row, or more than one, gives -1; only an exact single selection reaches
            // the model.
            return -1;
        }

        return this.invoiceTableModel.getObjNachIndex(selectedRows[0]).getId();
    }

    /**
     * Calculate the next date according to period values.
     */
    private void updateNextDate() {
        // The last-date text goes display form, then stored form, then Date; when that gives null,
        // the begin date from invoiceData is used instead.
        Date startDate = TmDatum.dbToDate(TmDatum.guiToDb(controller, this.lastDateField.getText()));
        Date fallback = this.invoiceData.getBeginnDate();
        // An unparsable or empty count goes through TmUtils.pars with 0 as its default argument.
        int count = TmUtils.pars(this.periodField.getText(), 0);
        int unit = this.periodComboBox.getSelectedIndex();
        if (startDate == null) {
            startDate = fallback;
        }

        if (startDate == null) {
            // Neither a last date nor a begin date: the next date is cleared.
            this.nextDateField.setText("");
        } else {
            // Starts as the current time; with unit index 0 no branch below replaces it.
            Date nextDate = new Date();
            // Indexes 1 to 6 follow the combo order set in applyLabels; each passes its own unit
            // code and the count to TmDatum.getDatum_Plus.
            if (unit == 1) {
                nextDate = TmDatum.getDatum_Plus(startDate, 12, count);
            } else if (unit == 2) {
                nextDate = TmDatum.getDatum_Plus(startDate, 10, count);
            } else if (unit == 3) {
                nextDate = TmDatum.getDatum_Plus(startDate, 5, count);
            } else if (unit == 4) {
                // Weeks reuse the code of index 3 (days) with the count multiplied by seven, so a
                // count of 3 adds 21 to the start date.
                nextDate = TmDatum.getDatum_Plus(startDate, 5, count * 7);
            } else if (unit == 5) {
                nextDate = TmDatum.getDatum_Plus(startDate, 2, count);
            } else if (unit == 6) {
                nextDate = TmDatum.getDatum_Plus(startDate, 1, count);
            }

            // Only a result strictly after the start date is shown; any other result clears the
            // field.
            if (nextDate.after(startDate)) {
                this.nextDateField.setText(TmDatum.dateToGui(controller, nextDate));
            } else {
                this.nextDateField.setText("");
            }

        }
    }

    String getPeriodText() {
        // Joins the count text and the unit value read by TmUtils.getComboValue with one space; an
        // empty count gives a string starting with that space.
        return this.periodField.getText() + " " + TmUtils.getComboValue(this.periodComboBox);
    }

    String getLastDateText() {
        // Raw display text, not converted to the stored date form.
        return this.lastDateField.getText();
    }

    String getNextDateText() {
        // Raw display text as last written by showRow or updateNextDate.
        return this.nextDateField.getText();
    }

    JTable getInvoiceTable() {
        return this.invoiceTable;
    }

    void setPeriod(String value, int index) {
        // The index must lie between -1 and 6 for the seven unit entries, otherwise
        // setSelectedIndex throws IllegalArgumentException.
        this.periodField.setText(value);
        this.periodComboBox.setSelectedIndex(index);
    }
}
