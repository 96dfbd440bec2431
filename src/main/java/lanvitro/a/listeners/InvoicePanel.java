/*
 * Shows a customer's invoices in the upper half of a vertical split pane and the line items of the
 * selected invoice in the lower half. Each half has its own toolbar with add, edit, delete,
 * refresh, print, CSV export, PDF, a filter field, a row counter and settings. The invoice table
 * is restricted to the customer number from the KundenStammdatenPanel plus an optional search
 * text. The item table is restricted to the id of the single selected invoice plus its own search
 * text. Both filters are cleared and rebuilt on every refresh and then applied through
 * TmTabelle.refreshTabelle. The constructor sets the order: build components, translate texts,
 * attach listeners, create the invoice model before the item model, restore the divider, and only
 * then mark the form initialised.
 */
package lanvitro.a.listeners;

import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmZahl;

/***
 * Die Reite für die Rechnungen.
 */
public class InvoicePanel extends javax.swing.JPanel implements tmtemplate.gui.andere.InterfaceWaitCursor, tmtemplate.tmUtils.TmListenersInterface {

    /**
     * Settings key under which saveDividerLocation writes the divider position and from which the
     * constructor reads it back. Both sides must use this same string, or a saved position is
     * never restored.
     */
    private String dividerSettingKey = "23.split.ku3";

    /**
     * Translated titles assigned in applyTexts. They are static, so every instance shares them,
     * and the most recently constructed panel's texts become the print, PDF and export titles for
     * all panels.
     */
    public static String invoiceLabel;
    public static String invoicePrintTitle;
    public static String itemsLabel;

    /**
     * Source of translated strings through s, of stored settings, and of the context passed to the
     * number, date and table helpers. It is assigned in the constructor before any method that
     * uses it runs.
     */
    Controller controller;
    /**
     * Enclosing edit panel. resetInvoiceFilter casts it to EditPanel, so it must be of that type
     * whenever that action runs, or a ClassCastException is thrown.
     */
    private tmtemplate.einstellungen.miListe.InterfacePanel_Edit editPanel;
    private DataboxZeile row;
    /**
     * Supplies the customer number through getNummer, which refreshInvoiceFilter adds as a
     * condition. It must be non-null by the time initInvoiceTable runs, because that method builds
     * the first filter at once.
     */
    private KundenStammdatenPanel dataSource;
    int position;
    /**
     * Becomes true only as the very last step of the constructor and is reported by
     * isFormInitialisiert. Any caller that asks during construction therefore gets false.
     */
    private boolean initialised = false;

    /**
     * Table number and variant of the invoice table, passed to TmTabelle.setTabMod, to both
     * initEinstPopup calls, and to the delete listener.
     */
    static int invoiceTableId = 10000;
    static int invoiceTableType = 2;
    static int invoiceDefaultMode = 4;

    static int invoiceDefaultLimit = 8;

    private static String iconPath = "16_16/status2_16.png";

    /**
     * Columns searched together when the invoice filter field holds text; the whole list goes to
     * addBedingung in one call. Arrays.asList gives a fixed-size list, so adding or removing
     * entries at runtime throws UnsupportedOperationException.
     */
    static private List invoiceConditionIds = Arrays.asList(new Integer[] {
            4, 6, 7, 8, 9, 10, 11, 26, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 42, 43,
            44, 45, 73, 74, 75
    });

    private static String statusIconPath = "16_16/status2_16.png";

    /**
     * Condition holder for the invoice table, created in initInvoiceTable and handed to setTabMod.
     * refreshInvoiceFilter empties and refills it on every call, so conditions never accumulate
     * across refreshes.
     */
    private tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef invoiceFilter;
    /**
     * Model returned by setTabMod, null until initInvoiceTable has run. refreshInvoiceTable checks
     * for that null. refreshItemFilter and selectedInvoiceId dereference it when exactly one
     * invoice row is selected, so they require it to be set.
     */
    TabellenModell invoiceModel;

    /**
     * Table number and variant of the item table, used in initItemTable exactly as the invoice
     * values are used in initInvoiceTable.
     */
    static int itemsTableId = 10001;
    static int itemsTableType = 2;
    static int itemsDefaultMode = 4;
    static int itemsDefaultLimit = 5;

    /**
     * Spaltenkonstanten für die Textsuche in den Tabellenspalten.
     */
    static private List itemsConditionIds = Arrays.asList(new Integer[] {
            5, 6, 11, 14
    });

    /**
     * Condition holder for the item table, rebuilt by refreshItemFilter from the current invoice
     * selection and the item search text.
     */
    private PanelEinstellungListe_Filter_BenDef itemsFilter;
    /**
     * Item model from setTabMod, null until initItemTable runs; refreshItemTable checks for that.
     */
    TabellenModell itemsModel;

    private javax.swing.ButtonGroup invoiceButtonGroup;
    private javax.swing.ButtonGroup itemsButtonGroup;
    /**
     * Rechnungen löschen.
     */
    private javax.swing.JButton invoiceDeleteButton;
    private javax.swing.JButton itemDeleteButton;
    /**
     * Rechnungen ändern.
     */
    private javax.swing.JButton invoiceEditButton;
    private javax.swing.JButton itemEditButton;
    private javax.swing.JButton invoiceSettingsButton;
    private javax.swing.JButton itemSettingsButton;
    private javax.swing.JButton invoiceExportButton, itemExportButton;
    private javax.swing.JButton invoiceAddButton;
    javax.swing.JButton itemAddButton;
    private javax.swing.JButton invoicePdfButton, itemPdfButton;
    private javax.swing.JButton invoicePrintButton, itemPrintButton;
    private javax.swing.JButton invoiceRefreshButton, itemRefreshButton;

    /**
     * Counters showing the visible row count in brackets; written by the init and refresh methods
     * of their table.
     */
    private javax.swing.JLabel invoiceCountLabel;
    private javax.swing.JLabel itemCountLabel;
    private JLabel invoiceFilterLabel;
    private JLabel itemFilterLabel;

    /**
     * Upper table, package-private and also returned by getInvoiceTable. Its selection drives the
     * item filter, and refreshItemFilter and selectedInvoiceId both read its selected rows.
     */
    javax.swing.JTable invoiceTable;
    private javax.swing.JTable itemTable;

    /**
     * Search texts that the refresh-filter methods read and trim. Their changes reach
     * feldeGeaendert through the ids registered in initListeners.
     */
    private javax.swing.JTextField invoiceFilterField;
    private javax.swing.JTextField itemFilterField;

    private javax.swing.JPanel invoiceButtonsPanel;
    private javax.swing.JPanel itemButtonsPanel;
    private javax.swing.JPanel splitContainer;
    private javax.swing.JPanel invoiceTopPanel;
    private javax.swing.JPanel itemBottomPanel;
    private javax.swing.JScrollPane invoiceScrollPane;
    private javax.swing.JScrollPane itemScrollPane;
    private javax.swing.JSplitPane splitPane;
    // end of variables declaration

    /**
     * Erzeuge das Formular.
     *
     * @param controller
     * @param editPanel das EditPanel
     * @param row aktuelle Zeile
     * @param position Position des Formulars
     * @param dataSource das Formular, das die Kundennummer liefert
     */
    public InvoicePanel(Controller controller, tmtemplate.einstellungen.miListe.InterfacePanel_Edit editPanel,
            DataboxZeile row, int position, KundenStammdatenPanel dataSource) {
        // Must run first, because applyTexts, initListeners and both table init methods
        // dereference the components created here.
        initComponents();
        this.controller = controller;
        this.editPanel = editPanel;
        this.row = row;
        this.position = position;
        this.dataSource = dataSource;
        // Uses controller, so it has to follow the field assignments above.
        applyTexts();
        initListeners();
        updateRow(this.row);

        // The invoice model must exist before initItemTable runs. Its refreshItemFilter call
        // dereferences invoiceModel when one invoice row is selected.
        initInvoiceTable();
        initItemTable();


        // A stored value of 0 counts as no saved position and keeps the 350 pixels set in
        // initComponents. Any other value, for example 420, moves the divider to 420.
        int lg = this.controller.getDBEinstellungInt(dividerSettingKey);
        if (lg != 0) splitPane.setDividerLocation(lg);
        // Set last, so isFormInitialisiert reports false during all earlier setup steps.
        initialised = true;
    }

    /*
     * Setzt die übersetzten Beschriftungen und Tooltips.
     */
    private void applyTexts() {
        // Each text comes from controller.s with a fixed key. The static fields set here later
        // become the titles for print, PDF and export.
        invoiceLabel = controller.s("rechnungen");
        invoicePrintTitle = controller.s("rechnungen");
        itemsLabel = controller.s("rechnungspositionen");

        ((javax.swing.border.TitledBorder) itemButtonsPanel.getBorder()).setTitle(
                controller.s("rechnungspositionen"));
        invoiceAddButton.setText(controller.s("hinzufuegen"));
        invoiceEditButton.setToolTipText(controller.s("aendern"));
        invoiceDeleteButton.setToolTipText(controller.s("loeschen"));
        invoiceRefreshButton.setToolTipText(controller.s("aktualisieren"));
        // The three leading spaces pad the label away from the buttons before it; a translation
        // "Filter" becomes "   Filter:".
        invoiceFilterLabel.setText("   " + controller.s("filterbegriff") + ":");
        // Clears the design-time placeholder text from initComponents. refreshInvoiceFilter reads
        // this field, and would otherwise treat that text as a search term on the first load.
        invoiceFilterField.setText("");
        invoicePrintButton.setToolTipText(controller.s("tabelle_ausdrucken"));
        invoiceExportButton.setToolTipText(
                controller.s("tabelle_in_csv-format_exportieren"));
        invoicePdfButton.setToolTipText(
                controller.s("tabelle_als_pdf-datei_abspeichern"));
        invoiceSettingsButton.setToolTipText(controller.s("tabelleneinstellungen"));

        itemAddButton.setText(controller.s("hinzufuegen"));
        itemEditButton.setToolTipText(controller.s("aendern"));
        itemDeleteButton.setToolTipText(controller.s("loeschen"));
        itemRefreshButton.setToolTipText(controller.s("aktualisieren"));
        itemFilterLabel.setText("   " + controller.s("filterbegriff") + ":");
        itemFilterField.setText("");
        itemPrintButton.setToolTipText(controller.s("tabelle_ausdrucken"));
        itemExportButton.setToolTipText(
                controller.s("tabelle_in_csv-format_exportieren"));
        itemPdfButton.setToolTipText(
                controller.s("tabelle_als_pdf-datei_abspeichern"));
        itemSettingsButton.setToolTipText(controller.s("tabelleneinstellungen"));


        // The item add button starts out disabled.
        itemAddButton.setEnabled(false);
    }

    /*
     * Übernimmt eine neue Zeile; bei null passiert nichts.
     */
    public void updateRow(tmtemplate.databox.DataboxZeile z) {
        if (z == null) return;
    }

    /**
     * Initialisiere die Listener.
     */
    private void initListeners() {
        tmtemplate.einstellungen.miListe.InterfacePanel_Edit edit = editPanel;
        // Registers this panel with each filter field under a numeric id. feldeGeaendert receives
        // 10 for the invoice field and 11 for the item field, so these numbers must match the
        // cases of its switch.
        tmtemplate.tmUtils.TmListeners.initListener(this,
                invoiceFilterField, 10);
        tmtemplate.tmUtils.TmListeners.initListener(this,
                itemFilterField, 11);
        // Invoice selection changes go to a TableSelectionRelay built with this panel. The item
        // table gets a NoOpTableSelectionListener instead. Both are attached before either
        // TabellenModell exists.
        invoiceTable.getSelectionModel().addListSelectionListener(
                new TableSelectionRelay(this));
        itemTable.getSelectionModel().addListSelectionListener(
                new NoOpTableSelectionListener(this));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every component is created before any is configured, because the layout code below
        // references them all together.
        invoiceButtonGroup = new javax.swing.ButtonGroup();
        itemsButtonGroup = new javax.swing.ButtonGroup();
        splitContainer = new javax.swing.JPanel();
        splitPane = new javax.swing.JSplitPane();
        invoiceTopPanel = new javax.swing.JPanel();
        invoiceButtonsPanel = new javax.swing.JPanel();
        invoiceAddButton = new javax.swing.JButton();
        invoiceDeleteButton = new javax.swing.JButton();
        invoiceEditButton = new javax.swing.JButton();
        invoiceScrollPane = new javax.swing.JScrollPane();
        invoiceTable = new javax.swing.JTable();
        invoiceCountLabel = new javax.swing.JLabel();
        invoiceSettingsButton = new javax.swing.JButton();
        invoiceFilterLabel = new javax.swing.JLabel();
        invoiceFilterField = new javax.swing.JTextField();
        invoicePrintButton = new javax.swing.JButton();
        invoiceExportButton = new javax.swing.JButton();
        invoicePdfButton = new javax.swing.JButton();
        invoiceRefreshButton = new javax.swing.JButton();
        itemBottomPanel = new javax.swing.JPanel();
        itemButtonsPanel = new javax.swing.JPanel();
        itemAddButton = new javax.swing.JButton();
        itemDeleteButton = new javax.swing.JButton();
        itemEditButton = new javax.swing.JButton();
        itemScrollPane = new javax.swing.JScrollPane();
        itemTable = new javax.swing.JTable();
        itemCountLabel = new javax.swing.JLabel();
        itemSettingsButton = new javax.swing.JButton();
        itemFilterLabel = new javax.swing.JLabel();
        itemFilterField = new javax.swing.JTextField();
        itemPrintButton = new javax.swing.JButton();
        itemExportButton = new javax.swing.JButton();
        itemPdfButton = new javax.swing.JButton();
        itemRefreshButton = new javax.swing.JButton();

        // Vertical split with the invoices on top. 350 is the starting position, which the
        // constructor replaces with a stored nonzero value.
        splitPane.setDividerLocation(350);
        splitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        // Changes of the split pane's properties, including the divider position, are reported to
        // a TablePropertyRelay built with this panel.
        splitPane.addPropertyChangeListener(new TablePropertyRelay(this)
        );

        // getResource returns null for a missing image and ImageIcon then throws a
        // NullPointerException, so every icon path used here must exist on the classpath.
        invoiceAddButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
          "/add 24-24.png"))); // NOI18N
        // Design-time text, overwritten with the translation in applyTexts.
        invoiceAddButton.setText("Hinzufügen");
        invoiceAddButton.setToolTipText("");
        invoiceAddButton.setName(""); // NOI18N
        // Each toolbar button receives its own relay object constructed with this panel. The init
        // methods later add further listeners to the add, delete and edit buttons.
        invoiceAddButton.addActionListener(new TableActionRelayA(this));

        invoiceDeleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
          "/delete_24-24.png"))); // NOI18N
        invoiceDeleteButton.setToolTipText("");
        invoiceDeleteButton.addActionListener(new TableActionRelayB(this));

        invoiceEditButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
          "/Edit 24-24.png"))); // NOI18N
        invoiceEditButton.setToolTipText("");
        invoiceEditButton.addActionListener(new TableActionRelayC(this));

        // Placeholder model of four rows of null cells with generic column titles.
        // initInvoiceTable later passes this table to TmTabelle.setTabMod.
        invoiceTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        invoiceTable.setRowHeight(20);
        invoiceScrollPane.setViewportView(invoiceTable);

        // Starting counter text, in the same bracket form the refresh methods write.
        invoiceCountLabel.setText("[0]");

        invoiceSettingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
          "/einst24.png"))); // NOI18N
        invoiceSettingsButton.setToolTipText("");
        invoiceSettingsButton.addActionListener(new TableActionRelayD(this));

        invoiceFilterLabel.setText("Filter:");

        // Design-time placeholder, cleared by applyTexts before the first filter is built.
        invoiceFilterField.setText("jGuiTextEditFilter_1");

        invoicePrintButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
          "/print 24-24.png"))); // NOI18N
        invoicePrintButton.setToolTipText("Drucken");
        invoicePrintButton.setFocusPainted(false);
        invoicePrintButton.setMaximumSize(new java.awt.Dimension(57, 33));
        invoicePrintButton.setMinimumSize(new java.awt.Dimension(57, 33));
        invoicePrintButton.setPreferredSize(new java.awt.Dimension(57, 33));
        invoicePrintButton.addActionListener(new TableActionRelayE(this));

        invoiceExportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
          "/export_24.png"))); // NOI18N
        invoiceExportButton.setToolTipText("Exportieren");
        invoiceExportButton.setFocusPainted(false);
        invoiceExportButton.addActionListener(new TableActionRelayF(this));

        invoicePdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
          "/pdf_24.png"))); // NOI18N
        invoicePdfButton.setToolTipText("Als pdf-Datei speichern");
        invoicePdfButton.setFocusPainted(false);
        invoicePdfButton.addActionListener(new TableActionRelayG(this));

        invoiceRefreshButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
          "/refresh_24.png"))); // NOI18N
        invoiceRefreshButton.addActionListener(new TableActionRelayH(this));

        // Toolbar row layout: the buttons, the filter label, a 128-pixel filter field, then a gap
        // that can grow to Short.MAX_VALUE. That gap pushes the row counter and the settings
        // button to the right edge. The scroll pane spans the full width below.
        javax.swing.GroupLayout invoiceButtonsPanelLayout = new javax.swing.GroupLayout(invoiceButtonsPanel);
        invoiceButtonsPanel.setLayout(invoiceButtonsPanelLayout);
        invoiceButtonsPanelLayout.setHorizontalGroup(
                invoiceButtonsPanelLayout.createParallelGroup(
                  javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                  invoiceButtonsPanelLayout.createSequentialGroup().addContainerGap().addGroup(
                    invoiceButtonsPanelLayout.createParallelGroup(
                      javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                      invoiceScrollPane).addGroup(
                      invoiceButtonsPanelLayout.createSequentialGroup().addComponent(
                        invoiceAddButton).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        invoiceEditButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        invoiceDeleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        invoiceRefreshButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        invoicePrintButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        invoiceExportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        invoicePdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        invoiceFilterLabel).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        invoiceFilterField, javax.swing.GroupLayout.PREFERRED_SIZE, 128,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE).addComponent(invoiceCountLabel).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        invoiceSettingsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32,
                        javax.swing.GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        // Vertically there is a 14-pixel top margin and buttons 33 pixels high. Below them the
        // scroll pane starts at a default height of 276 and can grow to fill the panel.
        invoiceButtonsPanelLayout.setVerticalGroup(
                invoiceButtonsPanelLayout.createParallelGroup(
                  javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                  javax.swing.GroupLayout.Alignment.TRAILING,
                  invoiceButtonsPanelLayout.createSequentialGroup().addGap(14, 14,
                  14).addGroup(
                    invoiceButtonsPanelLayout.createParallelGroup(
                      javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                      invoiceButtonsPanelLayout.createParallelGroup(
                        javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(
                        invoiceAddButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
                        invoiceSettingsButton, javax.swing.GroupLayout.DEFAULT_SIZE,
                        34, Short.MAX_VALUE).addGroup(
                        invoiceButtonsPanelLayout.createSequentialGroup().addGap(9, 9,
                        9).addComponent(invoiceCountLabel))).addGroup(
                      invoiceButtonsPanelLayout.createParallelGroup(
                        javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(
                        invoiceEditButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
                        invoiceDeleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
                        invoicePrintButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addGroup(
                        invoiceButtonsPanelLayout.createSequentialGroup().addGap(5, 5,
                        5).addGroup(
                          invoiceButtonsPanelLayout.createParallelGroup(
                            javax.swing.GroupLayout.Alignment.BASELINE).addComponent(
                            invoiceFilterLabel).addComponent(invoiceFilterField,
                            javax.swing.GroupLayout.PREFERRED_SIZE,
                            javax.swing.GroupLayout.DEFAULT_SIZE,
                            javax.swing.GroupLayout.PREFERRED_SIZE))).addGroup(
                        javax.swing.GroupLayout.Alignment.TRAILING,
                        invoiceButtonsPanelLayout.createParallelGroup(
                          javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                          invoicePdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                          javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
                          invoiceExportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                          javax.swing.GroupLayout.PREFERRED_SIZE))).addComponent(
                      invoiceRefreshButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                      javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                  javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                  invoiceScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 276,
                  Short.MAX_VALUE).addContainerGap()));

        // The outer top panel only stretches the toolbar panel in both directions.
        javax.swing.GroupLayout invoiceTopPanelLayout = new javax.swing.GroupLayout(invoiceTopPanel);
        invoiceTopPanel.setLayout(invoiceTopPanelLayout);
        invoiceTopPanelLayout.setHorizontalGroup(
                invoiceTopPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                  invoiceButtonsPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                  javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        invoiceTopPanelLayout.setVerticalGroup(
                invoiceTopPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                  invoiceButtonsPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                  javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // The invoice half becomes the upper side of the split.
        splitPane.setTopComponent(invoiceTopPanel);

        // This TitledBorder is the one that applyTexts casts and retitles with the translated
        // heading.
        itemButtonsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Rechnungspositionen"));

        itemAddButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
          "/add 24-24.png"))); // NOI18N
        itemAddButton.setText("Hinzufügen");
        itemAddButton.setToolTipText("");
        itemAddButton.setName(""); // NOI18N
        // Relays for the item toolbar, built like the invoice relays above.
        itemAddButton.addActionListener(new TableActionRelayI(this));

        itemDeleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
          "/delete_24-24.png"))); // NOI18N
        itemDeleteButton.setToolTipText("");
        itemDeleteButton.addActionListener(new TableActionRelayJ(this));

        itemEditButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
          "/Edit 24-24.png"))); // NOI18N
        itemEditButton.setToolTipText("");
        itemEditButton.addActionListener(new TableActionRelayK(this));

        // Same placeholder model as the invoice table; initItemTable later passes this table to
        // setTabMod.
        itemTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        itemTable.setRowHeight(20);
        itemScrollPane.setViewportView(itemTable);

        itemCountLabel.setText("[0]");

        itemSettingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
          "/einst24.png"))); // NOI18N
        itemSettingsButton.setToolTipText("");
        itemSettingsButton.addActionListener(new TableActionRelayL(this));

        itemFilterLabel.setText("Filter:");

        itemPrintButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
          "/print 24-24.png"))); // NOI18N
        itemPrintButton.setToolTipText("Drucken");
        itemPrintButton.setFocusPainted(false);
        itemPrintButton.setMaximumSize(new java.awt.Dimension(57, 33));
        itemPrintButton.setMinimumSize(new java.awt.Dimension(57, 33));
        itemPrintButton.setPreferredSize(new java.awt.Dimension(57, 33));
        itemPrintButton.addActionListener(new TableActionRelayM(this));

        itemExportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
          "/export_24.png"))); // NOI18N
        itemExportButton.setToolTipText("Exportieren");
        itemExportButton.setFocusPainted(false);
        itemExportButton.addActionListener(new TableActionRelayN(this));

        itemPdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
          "/pdf_24.png"))); // NOI18N
        itemPdfButton.setToolTipText("Als pdf-Datei speichern");
        itemPdfButton.setFocusPainted(false);
        itemPdfButton.addActionListener(new TableActionRelayO(this));

        itemRefreshButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
          "/refresh_24.png"))); // NOI18N
        itemRefreshButton.addActionListener(new TableActionRelayP(this));

        // Same arrangement as the invoice toolbar, except that the item scroll pane has a default
        // height of 157.
        javax.swing.GroupLayout itemButtonsPanelLayout = new javax.swing.GroupLayout(itemButtonsPanel);
        itemButtonsPanel.setLayout(itemButtonsPanelLayout);
        itemButtonsPanelLayout.setHorizontalGroup(
                itemButtonsPanelLayout.createParallelGroup(
                  javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                  itemButtonsPanelLayout.createSequentialGroup().addContainerGap().addGroup(
                    itemButtonsPanelLayout.createParallelGroup(
                      javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                      itemScrollPane).addGroup(
                      itemButtonsPanelLayout.createSequentialGroup().addComponent(
                        itemAddButton).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        itemEditButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        itemDeleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        itemRefreshButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        itemPrintButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        itemExportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        itemPdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        itemFilterLabel).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        itemFilterField, javax.swing.GroupLayout.PREFERRED_SIZE, 128,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE).addComponent(itemCountLabel).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        itemSettingsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32,
                        javax.swing.GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        itemButtonsPanelLayout.setVerticalGroup(
                itemButtonsPanelLayout.createParallelGroup(
                  javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                  javax.swing.GroupLayout.Alignment.TRAILING,
                  itemButtonsPanelLayout.createSequentialGroup().addGap(14, 14,
                  14).addGroup(
                    itemButtonsPanelLayout.createParallelGroup(
                      javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                      itemButtonsPanelLayout.createParallelGroup(
                        javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(
                        itemAddButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
                        itemSettingsButton, javax.swing.GroupLayout.DEFAULT_SIZE,
                        34, Short.MAX_VALUE).addGroup(
                        itemButtonsPanelLayout.createSequentialGroup().addGap(9, 9,
                        9).addComponent(itemCountLabel))).addGroup(
                      itemButtonsPanelLayout.createParallelGroup(
                        javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(
                        itemEditButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
                        itemDeleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
                        itemPrintButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addGroup(
                        itemButtonsPanelLayout.createSequentialGroup().addGap(5, 5,
                        5).addGroup(
                          itemButtonsPanelLayout.createParallelGroup(
                            javax.swing.GroupLayout.Alignment.BASELINE).addComponent(
                            itemFilterLabel).addComponent(itemFilterField, javax.swing.GroupLayout.PREFERRED_SIZE,
                            javax.swing.GroupLayout.DEFAULT_SIZE,
                            javax.swing.GroupLayout.PREFERRED_SIZE))).addGroup(
                        javax.swing.GroupLayout.Alignment.TRAILING,
                        itemButtonsPanelLayout.createParallelGroup(
                          javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                          itemPdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                          javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
                          itemExportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                          javax.swing.GroupLayout.PREFERRED_SIZE))).addComponent(
                      itemRefreshButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33,
                      javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                  javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                  itemScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 157,
                  Short.MAX_VALUE).addContainerGap()));

        javax.swing.GroupLayout itemBottomPanelLayout = new javax.swing.GroupLayout(itemBottomPanel);
        itemBottomPanel.setLayout(itemBottomPanelLayout);
        itemBottomPanelLayout.setHorizontalGroup(
                itemBottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                  itemButtonsPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                  javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        itemBottomPanelLayout.setVerticalGroup(
                itemBottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                  itemButtonsPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                  javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // For a vertical JSplitPane the right component is shown below the divider, so the items
        // occupy the lower half.
        splitPane.setRightComponent(itemBottomPanel);

        javax.swing.GroupLayout splitContainerLayout = new javax.swing.GroupLayout(splitContainer);
        splitContainer.setLayout(splitContainerLayout);
        // 871 is the split pane's default width inside its container.
        splitContainerLayout.setHorizontalGroup(
                splitContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                  splitPane, javax.swing.GroupLayout.DEFAULT_SIZE,
                  871, Short.MAX_VALUE));
        splitContainerLayout.setVerticalGroup(
                splitContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                  splitPane));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The 0 to 871 and 0 to 615 gaps give the whole panel a preferred size of 871 by 615
        // pixels; the container fills whatever space is available.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(
                  0, 871, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                  splitContainer, javax.swing.GroupLayout.DEFAULT_SIZE,
                  javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(
                  0, 615, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                  splitContainer, javax.swing.GroupLayout.DEFAULT_SIZE,
                  javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }//GEN-END:initComponents

    /**
     * Speichere die Lage des Splitters in den Einstellungen
     *
     * @param evt
     */
    void saveDividerLocation(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_propertyChangeSplit
        // Reads the live divider position and persists it under dividerSettingKey, where the
        // constructor reads it back. The event argument itself is not inspected.
        int lage = splitPane.getDividerLocation();
        controller.setDBEinstellung(dividerSettingKey, lage);
    }//GEN-LAST:event_propertyChangeSplit

    void onAddInvoice(java.awt.event.ActionEvent evt) {
    }

    void onDeleteInvoice(java.awt.event.ActionEvent evt) {
    }

    void onEditInvoice(java.awt.event.ActionEvent evt) {
    }

    void onSettingsInvoice(java.awt.event.ActionEvent evt) {
    }

    /**
     * Tabelle ausdrucken.
     *
     * @param evt
     */
    void printInvoiceTable(java.awt.event.ActionEvent evt) {
        // Print and PDF use the plain title, while the CSV export appends the current date.
        String druckTitel = invoicePrintTitle;
        // A new DialogPrintPdf is created per click. drucken prints the invoice table, and this
        // panel is passed as the last argument.
        new DialogPrintPdf(controller, invoiceTable, druckTitel, this)
                .drucken();
    }

    /**
     * Tabelle exportieren.
     *
     * @param evt
     */
    final void exportInvoiceTable(java.awt.event.ActionEvent evt) {
        // Builds the title, a single space, and the current date from TmDatum.getCurDatum in the
        // controller's format. TmExportTabelle.export uses this combined string for the CSV.
        String druckTitel = invoicePrintTitle + " "
                + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, invoiceTable, druckTitel);
    }

    /**
     * Tabelle als pdf-datei abspeichern.
     *
     * @param evt
     */
    final void saveInvoicePdf(java.awt.event.ActionEvent evt) {
        String druckTitel = invoicePrintTitle;
        // Same dialog as printing, but speichernAlsPdf writes the table to a PDF file instead of
        // printing it.
        new DialogPrintPdf(controller, invoiceTable, druckTitel, this)
                .speichernAlsPdf();
    }

    /**
     * Setze den Filter für die Rechnungen zurück und aktualisiere beide
     * Tabellen.
     *
     * @param evt
     */
    final void resetInvoiceFilter(java.awt.event.ActionEvent evt) {
        // Empties the search text first, so the rebuilt filter keeps only the customer condition.
        invoiceFilterField.setText("");
        refreshInvoiceFilter(null);
        // The item filter is rebuilt after the invoice refresh, so it reads the invoice selection
        // as it stands after that refresh.
        refreshItemFilter(null);
        ((EditPanel) editPanel).refreshTabColors();
    }

    final void onRefreshInvoice(java.awt.event.ActionEvent evt) {
    }

    final void onAddItem(java.awt.event.ActionEvent evt) {
    }

    final void onDeleteItem(java.awt.event.ActionEvent evt) {
    }

    final void onEditItem(java.awt.event.ActionEvent evt) {
    }

    /**
     * Tabelle ausdrucken.
     *
     * @param evt
     */
    final void printItemTable(java.awt.event.ActionEvent evt) {
        // Item print, PDF and export use itemsLabel as their title.
        String druckTitel = itemsLabel;
        new DialogPrintPdf(controller, itemTable, druckTitel, this)
                .drucken();
    }

    /**
     * Tabelle in csv-Datei exportieren.
     *
     * @param evt
     */
    final void exportItemTable(java.awt.event.ActionEvent evt) {
        // Same title-plus-date scheme as the invoice export.
        String druckTitel = itemsLabel + " "
                + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, itemTable, druckTitel);
    }

    /**
     * Abspeichern der Tabelle als pdf-datei.
     *
     * @param evt
     */
    final void saveItemPdf(java.awt.event.ActionEvent evt) {
        String druckTitel = itemsLabel;
        new DialogPrintPdf(controller, itemTable, druckTitel, this)
                .speichernAlsPdf();
    }

    /**
     * Setze den Filter für die Rechnungspositionen zurück.
     *
     * @param evt
     */
    final void resetItemFilter(java.awt.event.ActionEvent evt) {
        // Only the item filter is rebuilt; the invoice table and its selection stay as they are.
        itemFilterField.setText("");
        refreshItemFilter(null);
    }

    @Override
    public boolean isFormInitialisiert() {
        return initialised;
    }

    @Override
    public void feldeGeaendert(int id) {
        // Dispatches by the id given to TmListeners.initListener: 10 rebuilds the invoice filter
        // and 11 the item filter. Case 0 and any unregistered id do nothing. Passing null means no
        // particular row has to stay selected.
        switch (id) {
            case 0: {
                break;
            }
            case 10: {
                refreshInvoiceFilter(null);
                break;
            }
            case 11: {
                refreshItemFilter(null);
                break;
            }
        }
    }

    @Override
    public void setCursorWait() {
    }

    @Override
    public void setCursorDefault() {
    }

    /**
     * Erzeuge einen Filter für die Rechnungstabelle nach aktuellem Kunden,
     * außerdem Textfilter.
     *
     * @param z optional, besondere Zeile, die bleiben muss.
     */
    private void refreshInvoiceFilter(DataboxZeile z) {

        // Cleared first so each call starts from no conditions. Without this, customer and text
        // conditions would pile up on every keystroke.
        invoiceFilter.removeAllBedingungen();

        // Suche nach aktuellem Kunden.
        int kTableId = 28;
        // Condition 28 is matched against the customer number turned into text; customer 1234
        // gives the string "1234". Concatenating with "" also works for a primitive number.
        String pStr = dataSource.getNummer() + "";
        invoiceFilter.addBedingung(kTableId, pStr);

        // Trimmed, so text made only of spaces adds no condition. Text such as "  abc " searches
        // for "abc" across all invoiceConditionIds columns, with the value 6 passed as given.
        String filtStr = invoiceFilterField.getText().trim();
        if (!filtStr.isEmpty()) {
            invoiceFilter.addBedingung(invoiceConditionIds, filtStr, 6);
        }
        // Alle diese Bedingungen laden.


        refreshInvoiceTable(z);
    }

    /**
     * @param z gehe nachher zur diese Zeile in der Tabelle, falls möglich.
     */
    public void refreshInvoiceTable(DataboxZeile z) {
        // Returns early when initInvoiceTable calls in before setTabMod has produced the model. In
        // that case the conditions are set but nothing is reloaded or counted.
        if (invoiceModel == null) return; // geht noch nicht zu früh
        // Reloads the model through its filter and, where possible, returns to row z.
        TmTabelle.refreshTabelle(invoiceModel, z, invoiceTable);
        // Writes the visible row count, formatted by TmZahl.getZahlToString, between square
        // brackets.
        invoiceCountLabel.setText("["
                + TmZahl.getZahlToString(controller, invoiceTable.getRowCount())
                + "]");
        if (invoiceTable.getRowCount() == 1) {
        }
    }

    /**
     * Initialisierung der Rechnungstabelle.
     */
    private void initInvoiceTable() {
        // Tabellen-Model
        int tmNr = invoiceTableId;
        // These locals gather the invoice components and the translated button labels that the
        // TmTabelle calls below take as arguments.
        int tmVar = invoiceTableType;
        JTable table = invoiceTable;
        JButton addAction = invoiceAddButton;
        String addActionLabel = controller.s("hinzufuegen");
        JButton delAction = invoiceDeleteButton;
        String delActionLabel = controller.s("loeschen");
        JButton editAction = invoiceEditButton;
        String editActionLabel = controller.s("aendern");
        JButton settingsAction = invoiceSettingsButton;
        String settingsActionLabel = controller.s("einstellungen");
        JLabel countLabel = invoiceCountLabel;

        // The filter must exist before refreshInvoiceFilter runs, because that method dereferences
        // it immediately.
        invoiceFilter = new PanelEinstellungListe_Filter_BenDef(controller);

        // Fills the filter with the customer and search conditions. The model does not exist yet,
        // so the refresh part returns early.
        refreshInvoiceFilter((DataboxZeile) null);
        // setTabMod receives the already filled filter. From here on invoiceModel is non-null and
        // refreshInvoiceTable does real work.
        invoiceModel = TmTabelle.setTabMod(controller, tmNr, tmVar, table, invoiceFilter);
        // Zeilenanzahl
        if (countLabel != null) {
            // Initial counter after model creation, because the earlier refresh returned before it
            // could count.
            countLabel.setText("["
                    + TmZahl.getZahlToString(controller, table.getRowCount())
                    + "]");
        }
        // Listener für die Buttons
        addAction.addActionListener(new GuiOpenAction(this));
        // Delete gets the table and its table number; edit gets the table. These listeners come in
        // addition to the relays attached to the same buttons in initComponents.
        delAction.addActionListener(
                new DeleteSelectedRowsAltListener(this, table, tmNr));
        editAction.addActionListener(
                new SelectedRowOpenListener(this, table));
        // Den Einstellungspopup intialisieren.
        TmTabelle.initEinstPopup(controller, settingsAction, tmNr, tmVar,
                invoiceModel, table);
        // Buttons enablen/disablen
        TmTabelle.setButtons_Event(table,
                TmTabelle.initEinstPopup(controller, null, tmNr, tmVar,
                        invoiceModel, table), addAction, addActionLabel,
                delAction, delActionLabel, editAction, editActionLabel,
                settingsAction, settingsActionLabel);
        // Doppelclick-Listener für betroffene Tabellen
        TmTabelle.setDoppelClick_Event(table, editAction);
    }

    /**
     * Erzeuge einen Filter für die Rechnungspositionen aus der selektierten
     * Rechnung plus optional Textfilter.
     *
     * @param z optional, besondere Zeile, die bleiben muss.
     */
    void refreshItemFilter(DataboxZeile z) {

        // Rebuilt from scratch on each call, like the invoice filter.
        itemsFilter.removeAllBedingungen();

        // Gibt es genau eine selektierte Rechnung?
        int[] rows = invoiceTable.getSelectedRows();
        // Only a single selected invoice gives an id, and the view index rows[0] goes to
        // getObjNachIndex. If the one selected row's invoice has id 57, condition 3 is set to
        // "57".
        if (rows.length == 1) {
            DataboxZeile invoiceRow = invoiceModel.getObjNachIndex(rows[0]);
            itemsFilter.addBedingung(3, invoiceRow.getId() + "");
        } else { // e.g. 0 or 2 invoices selected
            // With zero or several invoices selected, the condition is set to "-2" rather than
            // dropped. Dropping it would leave the items unrestricted by invoice.
            itemsFilter.addBedingung(3, "-2");// leeren Filter
        }

        // Same trimming rule as the invoice search, applied across itemsConditionIds.
        String filtStr = itemFilterField.getText().trim();
        if (!filtStr.isEmpty()) {
            itemsFilter.addBedingung(itemsConditionIds, filtStr, 6);
        }
        // Alle diese Bedingungen laden.


        refreshItemTable(z);
    }

    /**
     * Aktualisiere die Tabelle der Rechnungspositionen.
     *
     * @param z gehe nachher zur diese Zeile in der Tabelle, falls möglich.
     */
    public void refreshItemTable(DataboxZeile z) {
        // Returns early for the refreshItemFilter call made in initItemTable before the model
        // exists.
        if (itemsModel == null) return; // geht noch nicht zu früh
        TmTabelle.refreshTabelle(itemsModel, z, itemTable);
        // Item counter in the same bracket form as the invoice counter.
        itemCountLabel.setText(
                "[" + TmZahl.getZahlToString(controller, itemTable.getRowCount()) + "]");
        if (itemTable.getRowCount() == 1) {
        }
    }

    /**
     * Initialisierung der Tabelle der Rechnungspositionen.
     */
    private void initItemTable() {
        // Tabellen-Model
        int tmNr = itemsTableId;
        // Same sequence as initInvoiceTable, applied to the item table and its own number and
        // variant.
        int tmVar = itemsTableType;
        JTable table = itemTable;
        JButton addAction = itemAddButton;
        String addActionLabel = controller.s("hinzufuegen");
        JButton delAction = itemDeleteButton;
        String delActionLabel = controller.s("loeschen");
        JButton editAction = itemEditButton;
        String editActionLabel = controller.s("aendern");
        JButton settingsAction = itemSettingsButton;
        String settingsActionLabel = controller.s("einstellungen");
        JLabel countLabel = itemCountLabel;

        // Created before refreshItemFilter, which dereferences it at once.
        itemsFilter = new PanelEinstellungListe_Filter_BenDef(controller);

        // Requires invoiceModel to be set if an invoice row is already selected; the constructor's
        // call order ensures that.
        refreshItemFilter(null);
        // From here on itemsModel is non-null and refreshItemTable reloads and counts.
        itemsModel = TmTabelle.setTabMod(controller, tmNr, tmVar, table, itemsFilter);
        // Zeilenanzahl
        if (countLabel != null) {
            countLabel.setText("["
                    + TmZahl.getZahlToString(controller, table.getRowCount())
                    + "]");
        }
        // Listener für den Buttons generieren
        addAction.addActionListener(new NewRowDialogListener(this, table));
        delAction.addActionListener(new DeleteSelectedRowsListener(this, table, tmNr));
        editAction.addActionListener(new EditRowDialogListener(this, table));
        // Den Einstellungspopup intialisieren.
        TmTabelle.initEinstPopup(controller, settingsAction, tmNr, tmVar,
                itemsModel, table);
        // Buttons enablen/disablen
        TmTabelle.setButtons_Event(table,
                TmTabelle.initEinstPopup(controller, null, tmNr, tmVar,
                        itemsModel, table), addAction, addActionLabel,
                delAction, delActionLabel, editAction, editActionLabel,
                settingsAction, settingsActionLabel);
        // Doppelclick-Listener für betroffene Tabellen
        TmTabelle.setDoppelClick_Event(table, editAction);
    }

    /**
     * @return die ID der selektierten Rechnung, -1 wenn nicht genau eine
     * Rechnung selektiert ist.
     */
    final int selectedInvoiceId() {
        // Same single-selection rule as refreshItemFilter: zero or two selected rows give -1, and
        // exactly one gives that row's id.
        int[] rows = invoiceTable.getSelectedRows();
        if (rows.length != 1) return -1;
        // Dereferences invoiceModel, so this works only after initInvoiceTable has run.
        DataboxZeile invoiceRow = invoiceModel.getObjNachIndex(rows[0]);
        return invoiceRow.getId();
    }

    /**
     * @return the invoiceTable
     */
    JTable getInvoiceTable() {
        // Returns the field itself, so callers act on the live invoice table shown in this panel.
        return invoiceTable;
    }
}
