/*
 * Builds a Swing panel split vertically into a contract table on top and a position table below,
 * each with a toolbar for printing, CSV export, PDF saving, a free-text filter and table settings;
 * the contract toolbar also has open and add buttons. Both tables get their models from
 * TmTabelle.setTabMod, each fed by a PanelEinstellungListe_Filter_BenDef whose conditions the
 * apply methods clear and rebuild on every call. The contract filter is tied to the id given to
 * the constructor, while the position filter follows the single selected contract row, so
 * ContractRowSelectionListener re-filters positions on each contract selection change. The filter
 * fields are registered with TmListeners under codes 10 and 11, which feldeGeaendert maps to the
 * matching apply method. The split divider position is stored through controller.setDBEinstellung
 * and restored on construction.
 */
package lanvitro.a.listeners;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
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
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmZahl;

public class ContractPanel extends JPanel implements InterfaceWaitCursor, TmListenersInterface {

    /**
     * Key under which saveDividerLocation stores the divider position and the constructor reads it
     * back; changing it leaves earlier stored positions unread.
     */
    private String dividerSettingKey = "23.split.ku2";

    /**
     * Static, so all three texts are shared by every ContractPanel and hold whatever the most
     * recently constructed panel loaded in initTexts.
     */
    public static String contractsLabel;
    public static String contractsPrintTitle;
    public static String positionsPrintTitle;

    Controller controller;
    private InterfacePanel_Edit editPanel;

    private DataboxZeile contractRow;
    /**
     * Comes from the constructor's fourth argument and is sent as the value of contract filter
     * condition 18 on every applyContractFilter call.
     */
    int contractId;

    /**
     * Stays false until the last constructor step; isFormInitialisiert exposes it.
     */
    private boolean formInitialised = false;

    // CONTRACT
    static int contractTableId = 3311;
    /**
     * Passed together with contractTableId to TmTabelle.setTabMod and to both initEinstPopup calls
     * in initContractTable.
     */
    static int contractTableKind = 2;
    static int contractTableColumns = 4;
    private static int contractTableRows = 4;

    private static String statusIconPath = "16_16/status2_16.png";

    /**
     * Sixteen field indexes searched together by the contract free-text filter;
     * applyContractFilter passes the whole list in one addBedingung call along with the trimmed
     * filter text.
     */
    private static List contractFilterFields = Arrays.asList(new Integer[]{4, 5, 6, 8, 9, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29});
    /**
     * Created in initContractTable before the model because setTabMod receives it; every
     * applyContractFilter clears and refills its conditions.
     */
    private PanelEinstellungListe_Filter_BenDef contractFilter;
    /**
     * Null until setTabMod returns, which makes the refresh inside the first applyContractFilter
     * call return early.
     */
    private TabellenModell contractTableModel;

    // POSITION
    static int positionTableId = 3310;
    /**
     * Same role as contractTableKind, paired with positionTableId in initPositionTable.
     */
    static int positionTableKind = 2;
    static int positionTableColumns = 4;
    private static int positionTableRows = 4;

    private static String positionStatusIconPath = "16_16/status2_16.png";

    /**
     * Ten field indexes searched by the position free-text filter, used the same way as
     * contractFilterFields.
     */
    private static List positionFilterFields = Arrays.asList(
        new Integer[]{1, 2, 3, 5, 6, 7, 8, 9, 12, 15});
    /**
     * Its condition 0 carries the id of the single selected contract, so it is rebuilt whenever
     * the contract selection changes.
     */
    private PanelEinstellungListe_Filter_BenDef positionFilter;
    /**
     * Null until initPositionTable assigns it; refreshPositionTable returns early before that.
     */
    private TabellenModell positionTableModel;

    private javax.swing.ButtonGroup contractButtonGroup;
    private javax.swing.ButtonGroup positionButtonGroup;
    private javax.swing.JButton contractSettingsButton;
    private javax.swing.JButton positionSettingsButton;
    private javax.swing.JButton contractExportButton;
    private javax.swing.JButton positionExportButton;
    private javax.swing.JButton contractAddButton;
    private javax.swing.JButton contractPdfButton;
    private javax.swing.JButton positionPdfButton;
    private javax.swing.JButton contractPrintButton;
    private javax.swing.JButton positionPrintButton;
    private javax.swing.JButton contractRefreshButton;
    private javax.swing.JButton positionRefreshButton;
    /**
     * Package-private so ContractRowSelectionListener can toggle it; initTexts disables it and
     * that listener enables it only while exactly one contract row is selected.
     */
    JButton contractButton;
    private javax.swing.JLabel contractCountLabel;
    private javax.swing.JLabel positionCountLabel;
    private javax.swing.JLabel contractFilterLabel;
    private javax.swing.JLabel positionFilterLabel;
    /**
     * Package-private so ContractRowSelectionListener can read its selected row count.
     */
    JTable contractTable;
    private javax.swing.JTable positionTable;
    private javax.swing.JTextField contractFilterField;
    private javax.swing.JTextField positionFilterField;
    private javax.swing.JPanel contractToolbar;
    private javax.swing.JPanel positionsPanel;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JPanel contractTopPanel;
    private javax.swing.JPanel positionsWrapper;
    private javax.swing.JScrollPane contractTableScroll;
    private javax.swing.JScrollPane positionTableScroll;
    private javax.swing.JSplitPane contractSplitPane;

    /**
     * Order matters: initComponents creates every widget the later steps touch, initTexts clears
     * the filter fields before the first filter is applied, and the contract table is built before
     * the position table because applyPositionFilter reads contractTableModel when one contract
     * row is selected.
     */
    public ContractPanel(Controller prmCfg, InterfacePanel_Edit editPanel, DataboxZeile prmVor, int prmCustomerId) {
        initComponents();
        this.controller = prmCfg;
        this.editPanel = editPanel;
        contractRow = prmVor;
        contractId = prmCustomerId;
        initTexts();
        initListeners();
        setContractRow(contractRow);
        initContractTable();
        initPositionTable();

        // Restores the position saved under dividerSettingKey; a stored 0 leaves the 350-pixel
        // value from initComponents in place.
        int dividerLoc = controller.getDBEinstellungInt(dividerSettingKey);
        if (dividerLoc != 0) {
            contractSplitPane.setDividerLocation(dividerLoc);
        }

        // Set last so isFormInitialisiert reports true only after texts, listeners, both tables
        // and the divider are set up.
        formInitialised = true;
    }

    /**
     * Loads localized texts through controller.s and overwrites the fixed texts set in
     * initComponents, so it must run after initComponents has created every widget it touches.
     */
    private void initTexts() {
        // Both static fields get the same key, so contractsLabel and contractsPrintTitle hold
        // identical text.
        contractsLabel = controller.s("vertraege");
        ContractPanel.contractsPrintTitle = controller.s("vertraege");
        ContractPanel.positionsPrintTitle = controller.s("vertragspositionen");

        contractButton
            .setText(controller.s("vertrag"));
        ((TitledBorder) positionsPanel.getBorder())
            .setTitle(controller.s("vertragspositionen"));
        contractAddButton.setText(controller.s("hinzufuegen"));
        contractButton.setToolTipText(controller.s("vertrag"));
        contractRefreshButton.setToolTipText(controller.s("aktualisieren"));
        // The label gets three leading spaces and a trailing colon, so a text "Filter" becomes "
        // Filter:".
        contractFilterLabel.setText("   " + controller.s("filterbegriff") + ":");
        // Clears the text initComponents put in the field, so the first applyContractFilter in
        // initContractTable adds no free-text condition.
        contractFilterField.setText("");
        contractPrintButton.setToolTipText(
            controller.s("tabelle_ausdrucken"));
        contractExportButton.setToolTipText(
            controller.s("tabelle_in_csv-format_exportieren"));
        contractPdfButton.setToolTipText(
            controller.s("tabelle_als_pdf-datei_abspeichern"));
        contractSettingsButton.setToolTipText(
            controller.s("tabelleneinstellungen"));
        positionRefreshButton.setToolTipText(controller.s("aktualisieren"));
        positionFilterLabel.setText("   " + controller.s("filterbegriff") + ":");
        // Keeps the position field empty before initPositionTable applies the first position
        // filter.
        positionFilterField.setText("");
        positionPrintButton.setToolTipText(
            controller.s("tabelle_ausdrucken"));
        positionExportButton.setToolTipText(
            controller.s("tabelle_in_csv-format_exportieren"));
        positionPdfButton.setToolTipText(
            controller.s("tabelle_als_pdf-datei_abspeichern"));
        positionSettingsButton.setToolTipText(
            controller.s("tabelleneinstellungen"));

        // Disabled until ContractRowSelectionListener sees exactly one selected contract row,
        // because openSelectedContract opens the first selected row.
        contractButton.setEnabled(false);
    }

    public void setContractRow(DataboxZeile prmVor) {
        if (prmVor == null) {
            return;
        }

    }

    /**
     * The codes 10 and 11 handed to TmListeners are the values feldeGeaendert switches on;
     * changing one requires changing the matching case.
     */
    private void initListeners() {
        TmListeners.initListener(this, contractFilterField, 10);
        TmListeners.initListener(this, positionFilterField, 11);
        // Every contract selection change rebuilds the position filter and updates the open
        // button's enabled state.
        contractTable.getSelectionModel().addListSelectionListener(new ContractRowSelectionListener(this));
        positionTable.getSelectionModel().addListSelectionListener(new PositionSelectionListener(this));

    }

    /**
     * Builds the widget tree: contentPanel holds a vertical JSplitPane with the contract toolbar
     * and table on top and the titled positions panel below, and every toolbar button gets its
     * action listener here. Texts and tooltips set here are overwritten by initTexts.
     */
    private void initComponents() {
        contractButtonGroup = new javax.swing.ButtonGroup();
        positionButtonGroup = new javax.swing.ButtonGroup();
        contentPanel = new javax.swing.JPanel();
        contractSplitPane = new javax.swing.JSplitPane();
        contractTopPanel = new javax.swing.JPanel();
        contractToolbar = new javax.swing.JPanel();
        contractAddButton = new javax.swing.JButton();
        contractButton = new javax.swing.JButton();
        contractTableScroll = new javax.swing.JScrollPane();
        contractTable = new javax.swing.JTable();
        contractCountLabel = new javax.swing.JLabel();
        contractSettingsButton = new javax.swing.JButton();
        contractFilterLabel = new javax.swing.JLabel();
        contractFilterField = new javax.swing.JTextField();
        contractPrintButton = new javax.swing.JButton();
        contractExportButton = new javax.swing.JButton();
        contractPdfButton = new javax.swing.JButton();
        contractRefreshButton = new javax.swing.JButton();
        positionsWrapper = new javax.swing.JPanel();
        positionsPanel = new javax.swing.JPanel();
        positionTableScroll = new javax.swing.JScrollPane();
        positionTable = new javax.swing.JTable();
        positionCountLabel = new javax.swing.JLabel();
        positionSettingsButton = new javax.swing.JButton();
        positionFilterLabel = new javax.swing.JLabel();
        positionFilterField = new javax.swing.JTextField();
        positionPrintButton = new javax.swing.JButton();
        positionExportButton = new javax.swing.JButton();
        positionPdfButton = new javax.swing.JButton();
        positionRefreshButton = new javax.swing.JButton();
        // The upper contract half starts 350 pixels tall; the constructor replaces this when a
        // nonzero position was stored.
        contractSplitPane.setDividerLocation(350);
        contractSplitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        // Added after the initial setDividerLocation call, so that call does not reach this
        // listener.
        contractSplitPane.addPropertyChangeListener(new DividerLocationListener(this));

        // Icons are loaded by absolute resource name from the classpath root, so the image files,
        // including names with spaces, must sit at the top of the resources.
        contractAddButton
            .setIcon(new ImageIcon(getClass().getResource("/add 24-24.png")));
        contractAddButton.setText("Hinzufügen");
        contractAddButton.setToolTipText("");
        contractAddButton.setName("");
        // initContractTable later adds a SaveRecordAction to this same button, so a click runs
        // both listeners.
        contractAddButton
            .addActionListener(new ContractAddButtonListener(this));

        contractButton
            .setIcon(new ImageIcon(getClass().getResource("/zoom24-24.png")));
        contractButton.setText("Vertrag");
        contractButton.setToolTipText("");
        contractButton
            .addActionListener(new ContractOpenButtonListener(this));

        // Starts with four empty rows of four columns; initContractTable hands this table to
        // TmTabelle.setTabMod.
        contractTable
            .setModel(new DefaultTableModel(new Object[][]{
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            }, new String[]{
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
            ));
        contractTable.setRowHeight(20);
        contractTableScroll.setViewportView(contractTable);

        contractCountLabel.setText("[0]");

        contractSettingsButton
            .setIcon(new ImageIcon(getClass().getResource("/einst24.png")));
        contractSettingsButton.setToolTipText("");
        contractSettingsButton
            .addActionListener(new ContractSettingsButtonListener(this));

        contractFilterLabel.setText("Filter:");

        // Overwritten with an empty string by initTexts.
        contractFilterField.setText("jGuiTextEditFilter_1");

        contractPrintButton
            .setIcon(new ImageIcon(getClass().getResource("/print 24-24.png")));
        contractPrintButton.setToolTipText("Drucken");
        contractPrintButton.setFocusPainted(false);
        // The toolbar layout does not show these 57x33 sizes: its groups give the button a fixed
        // width of 31 and height of 33.
        contractPrintButton.setMaximumSize(new java.awt.Dimension(57, 33));
        contractPrintButton.setMinimumSize(new java.awt.Dimension(57, 33));
        contractPrintButton.setPreferredSize(new java.awt.Dimension(57, 33));
        contractPrintButton
            .addActionListener(new ContractPrintButtonListener(this));

        contractExportButton
            .setIcon(new ImageIcon(getClass().getResource("/export_24.png")));
        contractExportButton.setToolTipText("Exportieren");
        contractExportButton.setFocusPainted(false);
        contractExportButton
            .addActionListener(new ContractExportButtonListener(this));

        contractPdfButton
            .setIcon(new ImageIcon(getClass().getResource("/pdf_24.png")));
        contractPdfButton.setToolTipText("Als pdf-Datei speichern");
        contractPdfButton.setFocusPainted(false);
        contractPdfButton
            .addActionListener(new ContractPdfButtonListener(this));

        contractRefreshButton
            .setIcon(new ImageIcon(getClass().getResource("/refresh_24.png")));
        // The contract refresh button clears the filter text and reapplies the contract filter
        // through ContractFilterResetListener.
        contractRefreshButton
            .addActionListener(new ContractFilterResetListener(this));

        // Horizontally the table spans the full width with preferred width 881, and the row of
        // controls runs open, add, refresh, print, export, PDF, filter label and a 128-pixel
        // filter field; a gap that can grow to Short.MAX_VALUE pushes the row count and settings
        // button to the right edge.
        GroupLayout contractToolbarLayout = new GroupLayout(contractToolbar);
        contractToolbar.setLayout(contractToolbarLayout);
        contractToolbarLayout.setHorizontalGroup(
            contractToolbarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contractToolbarLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(contractToolbarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(contractTableScroll,
                            GroupLayout.DEFAULT_SIZE,
                            881, Short.MAX_VALUE)
                        .addGroup(contractToolbarLayout.createSequentialGroup()
                            .addComponent(contractButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(contractAddButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(contractRefreshButton, GroupLayout.PREFERRED_SIZE,
                                33, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(contractPrintButton, GroupLayout.PREFERRED_SIZE,
                                31, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(contractExportButton, GroupLayout.PREFERRED_SIZE,
                                33, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(contractPdfButton, GroupLayout.PREFERRED_SIZE,
                                33, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(contractFilterLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(contractFilterField, GroupLayout.PREFERRED_SIZE,
                                128, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                                GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                            .addComponent(contractCountLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(contractSettingsButton, GroupLayout.PREFERRED_SIZE,
                                32, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );
        // Vertically a 14-pixel top gap precedes the control row, where the count label sits 9
        // pixels lower and the filter row 5 pixels lower; below follows the table with preferred
        // height 276, which takes all spare height.
        contractToolbarLayout
            .setVerticalGroup(contractToolbarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, contractToolbarLayout.createSequentialGroup()
                    .addGap(14, 14, 14)
                    .addGroup(contractToolbarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(contractSettingsButton, GroupLayout.PREFERRED_SIZE,
                            34, GroupLayout.PREFERRED_SIZE)
                        .addGroup(contractToolbarLayout.createSequentialGroup()
                            .addGap(9, 9, 9)
                            .addComponent(contractCountLabel))
                        .addGroup(contractToolbarLayout.createParallelGroup(GroupLayout.Alignment.LEADING,
                            false)
                            .addGroup(contractToolbarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(contractButton,
                                    GroupLayout.PREFERRED_SIZE,
                                    33,
                                    GroupLayout.PREFERRED_SIZE)
                                .addComponent(contractAddButton,
                                    GroupLayout.PREFERRED_SIZE,
                                    33,
                                    GroupLayout.PREFERRED_SIZE))
                            .addComponent(contractPrintButton, GroupLayout.PREFERRED_SIZE,
                                33, GroupLayout.PREFERRED_SIZE)
                            .addGroup(contractToolbarLayout.createSequentialGroup()
                                .addGap(5, 5, 5)
                                .addGroup(contractToolbarLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(contractFilterLabel)
                                    .addComponent(contractFilterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(GroupLayout.Alignment.TRAILING, contractToolbarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(contractPdfButton, GroupLayout.PREFERRED_SIZE,
                                    33, GroupLayout.PREFERRED_SIZE)
                                .addComponent(contractExportButton,
                                    GroupLayout.PREFERRED_SIZE,
                                    33, GroupLayout.PREFERRED_SIZE)))
                        .addComponent(contractRefreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(contractTableScroll,
                        GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE)
                    .addContainerGap())
        );

        // contractTopPanel only wraps the toolbar panel and stretches it in both directions.
        GroupLayout contractTopPanelLayout = new GroupLayout(contractTopPanel);
        contractTopPanel.setLayout(contractTopPanelLayout);
        contractTopPanelLayout.setHorizontalGroup(
            contractTopPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contractToolbar,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE,
                    Short.MAX_VALUE)
        );
        contractTopPanelLayout.setVerticalGroup(
            contractTopPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contractToolbar,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE,
                    Short.MAX_VALUE)
        );

        // In a vertical split the top component is the upper half.
        contractSplitPane.setTopComponent(contractTopPanel);

        // initTexts casts this border to TitledBorder to retitle it, so it must stay a
        // TitledBorder.
        positionsPanel
            .setBorder(BorderFactory.createTitledBorder("Positionen"));

        // Starts with four empty rows of four columns; initPositionTable hands this table to
        // TmTabelle.setTabMod.
        positionTable
            .setModel(new DefaultTableModel(new Object[][]{
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            }, new String[]{
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
            ));
        positionTable.setRowHeight(20);
        positionTableScroll.setViewportView(positionTable);

        positionCountLabel.setText("[0]");

        positionSettingsButton
            .setIcon(new ImageIcon(getClass().getResource("/einst24.png")));
        positionSettingsButton.setToolTipText("");
        positionSettingsButton
            .addActionListener(new PositionSettingsButtonListener(this));

        positionFilterLabel.setText("Filter:");

        positionPrintButton
            .setIcon(new ImageIcon(getClass().getResource("/print 24-24.png")));
        positionPrintButton.setToolTipText("Drucken");
        positionPrintButton.setFocusPainted(false);
        // As with the contract print button, the layout fixes the displayed width at 31 and height
        // at 33.
        positionPrintButton.setMaximumSize(new java.awt.Dimension(57, 33));
        positionPrintButton.setMinimumSize(new java.awt.Dimension(57, 33));
        positionPrintButton.setPreferredSize(new java.awt.Dimension(57, 33));
        positionPrintButton
            .addActionListener(new PositionPrintButtonListener(this));

        positionExportButton
            .setIcon(new ImageIcon(getClass().getResource("/export_24.png")));
        positionExportButton.setToolTipText("Exportieren");
        positionExportButton.setFocusPainted(false);
        positionExportButton
            .addActionListener(new PositionExportButtonListener(this));

        positionPdfButton
            .setIcon(new ImageIcon(getClass().getResource("/pdf_24.png")));
        positionPdfButton.setToolTipText("Als pdf-Datei speichern");
        positionPdfButton.setFocusPainted(false);
        positionPdfButton
            .addActionListener(new PositionPdfButtonListener(this));

        positionRefreshButton
            .setIcon(new ImageIcon(getClass().getResource("/refresh_24.png")));
        // The position refresh button uses its own listener class instead of
        // ContractFilterResetListener.
        positionRefreshButton
            .addActionListener(new PositionRefreshButtonListener(this));

        // Same arrangement as the contract toolbar without the open and add buttons; the table's
        // preferred size is 869 wide and 192 high.
        GroupLayout positionsPanelLayout = new GroupLayout(positionsPanel);
        positionsPanel.setLayout(positionsPanelLayout);
        positionsPanelLayout.setHorizontalGroup(
            positionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(positionsPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(positionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(positionTableScroll,
                            GroupLayout.DEFAULT_SIZE,
                            869, Short.MAX_VALUE)
                        .addGroup(positionsPanelLayout.createSequentialGroup()
                            .addComponent(positionRefreshButton, GroupLayout.PREFERRED_SIZE,
                                33, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(positionPrintButton, GroupLayout.PREFERRED_SIZE,
                                31, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(positionExportButton, GroupLayout.PREFERRED_SIZE,
                                33, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(positionPdfButton, GroupLayout.PREFERRED_SIZE,
                                33, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(positionFilterLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(positionFilterField, GroupLayout.PREFERRED_SIZE,
                                128, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                                GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                            .addComponent(positionCountLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(positionSettingsButton, GroupLayout.PREFERRED_SIZE,
                                32, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );
        positionsPanelLayout
            .setVerticalGroup(positionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, positionsPanelLayout.createSequentialGroup()
                    .addGap(14, 14, 14)
                    .addGroup(positionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(positionSettingsButton, GroupLayout.PREFERRED_SIZE,
                            34, GroupLayout.PREFERRED_SIZE)
                        .addGroup(positionsPanelLayout.createSequentialGroup()
                            .addGap(9, 9, 9)
                            .addComponent(positionCountLabel))
                        .addGroup(positionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING,
                            false)
                            .addComponent(positionPrintButton, GroupLayout.PREFERRED_SIZE,
                                33, GroupLayout.PREFERRED_SIZE)
                            .addGroup(positionsPanelLayout.createSequentialGroup()
                                .addGap(5, 5, 5)
                                .addGroup(positionsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(positionFilterLabel)
                                    .addComponent(positionFilterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(GroupLayout.Alignment.TRAILING, positionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(positionPdfButton, GroupLayout.PREFERRED_SIZE,
                                    33, GroupLayout.PREFERRED_SIZE)
                                .addComponent(positionExportButton,
                                    GroupLayout.PREFERRED_SIZE,
                                    33, GroupLayout.PREFERRED_SIZE)))
                        .addComponent(positionRefreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(positionTableScroll,
                        GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
                    .addContainerGap())
        );

        GroupLayout positionsWrapperLayout = new GroupLayout(positionsWrapper);
        positionsWrapper.setLayout(positionsWrapperLayout);
        positionsWrapperLayout.setHorizontalGroup(
            positionsWrapperLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(positionsPanel,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE,
                    Short.MAX_VALUE)
        );
        positionsWrapperLayout.setVerticalGroup(
            positionsWrapperLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(positionsPanel,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE,
                    Short.MAX_VALUE)
        );

        // In a vertical split the right component is the lower half.
        contractSplitPane.setRightComponent(positionsWrapper);

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contractSplitPane)
        );
        contentPanelLayout
            .setVerticalGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contractSplitPane)
        );

        // On each axis a stretchable gap with preferred size 913 wide and 650 high shares a
        // parallel group with contentPanel, so this panel prefers at least 913 by 650 and
        // contentPanel fills the space it gets.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 913, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(contentPanel,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 650, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(contentPanel,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE))
        );
    }

    /**
     * Ignores the event and stores the divider position the split pane reports at call time.
     */
    void saveDividerLocation(PropertyChangeEvent evt) {
        int location = contractSplitPane.getDividerLocation();
        controller.setDBEinstellung(dividerSettingKey, location);
    }

    void onAddPressed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Opens the object of the first selected contract row through MainFrame.openVertrag, so the
     * controller's GUI must be a MainFrame at run time.
     */
    void openSelectedContract(java.awt.event.ActionEvent evt) {
        int[] selRows = contractTable.getSelectedRows();
        DataboxZeile selObj = contractTableModel.getObjNachIndex(selRows[0]);
        ((MainFrame) controller.getGui()).openVertrag(selObj);
    }

    void onContractSettingsPressed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Prints the contract table under the static contracts title; unlike the export, no date is
     * appended.
     */
    void printContracts(java.awt.event.ActionEvent evt) {
        String title = contractsPrintTitle;
        DialogPrintPdf dPrintPdf
            = new DialogPrintPdf(controller, contractTable, title, this);
        dPrintPdf.drucken();
    }

    /**
     * The title becomes the contracts title, a space and today's date as TmDatum.getCurDatum
     * formats it.
     */
    void exportContracts(java.awt.event.ActionEvent evt) {
        String title = contractsPrintTitle;
        title = title + " " + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, contractTable, title);
    }

    /**
     * Uses the same dialog setup as printContracts but saves through speichernAlsPdf.
     */
    final void saveContractsAsPdf(java.awt.event.ActionEvent evt) {
        String title = contractsPrintTitle;
        DialogPrintPdf dPrintPdf
            = new DialogPrintPdf(controller, contractTable, title, this);
        dPrintPdf.speichernAlsPdf();
    }

    /**
     * Clearing the field first makes applyContractFilter add only the contract-id condition; the
     * tab colour refresh then needs editPanel to be an EditPanel at run time.
     */
    final void resetContractFilter(java.awt.event.ActionEvent evt) {
        contractFilterField.setText("");
        applyContractFilter(null);

        ((EditPanel) editPanel).refreshTabColors();
    }

    final void onSettingsPressed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Same flow as printContracts for the position table with positionsPrintTitle.
     */
    final void printPositions(java.awt.event.ActionEvent evt) {
        String title = positionsPrintTitle;
        DialogPrintPdf dPrintPdf
            = new DialogPrintPdf(controller, positionTable, title, this);
        dPrintPdf.drucken();
    }

    /**
     * Appends today's date the same way as exportContracts.
     */
    final void exportPositions(java.awt.event.ActionEvent evt) {
        String title = positionsPrintTitle;
        title = title + " " + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, positionTable, title);
    }

    /**
     * Same flow as saveContractsAsPdf for the position table.
     */
    final void savePositionsAsPdf(java.awt.event.ActionEvent evt) {
        String title = positionsPrintTitle;
        DialogPrintPdf dPrintPdf
            = new DialogPrintPdf(controller, positionTable, title, this);
        dPrintPdf.speichernAlsPdf();
    }

    /**
     * Clearing the field leaves only condition 0 from the contract selection in the rebuilt
     * position filter.
     */
    final void resetPositionFilter(java.awt.event.ActionEvent evt) {
        positionFilterField.setText("");
        applyPositionFilter(null);
    }

    public boolean isFormInitialisiert() {
        return formInitialised;
    }

    // Filterfeld 10: Verträge, 11: Positionen
    @Override
    public void feldeGeaendert(int feld) {
        // Codes 10 and 11 match the TmListeners registrations in initListeners; 0 and any other
        // code change nothing.
        switch (feld) {
            case 0:
                break;

            case 10:
                applyContractFilter(null);
                break;
            case 11:
                applyPositionFilter(null);
                break;
            default:
                break;
        }
    }

    public void setCursorWait() {

    }

    public void setCursorDefault() {

    }

    /**
     * Clears all conditions first so repeated calls never stack old search terms. Example: with
     * contractId 42 and field text "  abc ", the filter gets condition 18 = "42" plus a search for
     * "abc" over the sixteen contractFilterFields; with only spaces in the field, just condition
     * 18 is added. prmVor is handed through to TmTabelle.refreshTabelle.
     */
    void applyContractFilter(DataboxZeile prmVor) {
        contractFilter.removeAllBedingungen();

        contractFilter.addBedingung(18, contractId + "");

        String filterText = contractFilterField.getText().trim();
        if (!filterText.isEmpty()) {
            contractFilter
                .addBedingung(contractFilterFields, filterText,
                    6);
        }

        refreshContractTable(prmVor);
    }

    /**
     * Returns early while the model is null, which is the case for the call made inside
     * initContractTable before setTabMod; otherwise reloads the table and writes the row count in
     * brackets, formatted by TmZahl.
     */
    public void refreshContractTable(DataboxZeile prmVor) {
        if (contractTableModel == null) {
            return;
        }

        TmTabelle.refreshTabelle(contractTableModel, prmVor, contractTable);
        contractCountLabel
            .setText("[" + TmZahl.getZahlToString(controller, contractTable.getRowCount()) + "]");
        if (contractTable.getRowCount() == 1) {

        }
    }

    /**
     * The locals follow the argument list of TmTabelle.setButtons_Event; the remove and change
     * buttons are passed as null.
     */
    private void initContractTable() {
        int tabellenId = contractTableId;
        int tableKind = contractTableKind;
        JTable table = contractTable;
        JButton addButton = contractAddButton;
        String addTooltip = controller.s("hinzufuegen");
        JButton remButton = null;
        String remTooltip = controller.s("loeschen");
        JButton chgButton = null;
        String chgTooltip = controller.s("aendern");
        JButton settingsButton = contractSettingsButton;
        String settingsTooltip = controller.s("einstellungen");
        JLabel countLabel = contractCountLabel;

        // The filter must exist and hold its first conditions before setTabMod receives it; the
        // refresh inside applyContractFilter is skipped because the model is still null.
        contractFilter = new PanelEinstellungListe_Filter_BenDef(controller);
        applyContractFilter(null);

        this.contractTableModel
            = TmTabelle.setTabMod(
                controller, tabellenId, tableKind, table, contractFilter);

        // Shows the row count right after the model is created, since the refresh inside
        // applyContractFilter did not run.
        if (countLabel != null) {
            countLabel.setText("["
                + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
        }
        // A second listener on the add button, next to the ContractAddButtonListener from
        // initComponents.
        addButton.addActionListener(new SaveRecordAction(this));

        // initEinstPopup is called twice: once bound to the settings button, and once with a null
        // button whose result goes to setButtons_Event.
        TmTabelle.initEinstPopup(
            controller, settingsButton, tabellenId, tableKind,
            contractTableModel, table);

        TmTabelle.setButtons_Event(table,
            TmTabelle.initEinstPopup(
            controller, (JButton) null, tabellenId, tableKind,
            contractTableModel, table),
            addButton, addTooltip, remButton, remTooltip,
            chgButton, chgTooltip, settingsButton, settingsTooltip);

        // The double-click registration receives chgButton, which is null here.
        TmTabelle.setDoppelClick_Event(table, chgButton);

    }

    /**
     * Called on every contract selection change. Example: with exactly one selected contract whose
     * object id is 57, condition 0 becomes "57"; with none or several selected it becomes "-2". A
     * trimmed, non-empty filter text then adds a search over the ten positionFilterFields.
     */
    void applyPositionFilter(DataboxZeile prmVor) {
        positionFilter.removeAllBedingungen();

        // Reads contractTableModel when one row is selected, which is why the contract table is
        // initialised first.
        int[] selectedRows = contractTable.getSelectedRows();
        if (selectedRows.length == 1) {
            DataboxZeile voObj
                = contractTableModel.getObjNachIndex(selectedRows[0]);
            positionFilter
                .addBedingung(0, voObj.getId() + "");
        } else {
            positionFilter
                .addBedingung(0, "-2");
        }

        String filterText = positionFilterField.getText().trim();
        if (!filterText.isEmpty()) {
            positionFilter
                .addBedingung(positionFilterFields, filterText,
                    6);
        }

        refreshPositionTable(prmVor);
    }

    /**
     * Returns early while positionTableModel is null, as during the first applyPositionFilter call
     * in initPositionTable; otherwise reloads and writes the bracketed row count.
     */
    public void refreshPositionTable(DataboxZeile prmVor) {
        if (positionTableModel == null) {
            return;
        }

        TmTabelle.refreshTabelle(positionTableModel, prmVor, positionTable);
        positionCountLabel
            .setText("[" + TmZahl.getZahlToString(controller, positionTable.getRowCount()) + "]");
        if (positionTable.getRowCount() == 1) {

        }
    }

    /**
     * Same steps as initContractTable, except there is no add button and no SaveRecordAction is
     * attached.
     */
    private void initPositionTable() {
        int tabellenId = positionTableId;
        int tableKind = positionTableKind;
        JTable table = positionTable;
        JButton addButton = null;
        String addTooltip = controller.s("hinzufuegen");
        JButton remButton = null;
        String remTooltip = controller.s("loeschen");
        JButton chgButton = null;
        String chgTooltip = controller.s("aendern");
        JButton settingsButton = positionSettingsButton;
        String settingsTooltip = controller.s("einstellungen");
        JLabel countLabel = positionCountLabel;

        // The contract table's selection at this point decides the first value of condition 0;
        // setTabMod then receives the prepared filter.
        positionFilter = new PanelEinstellungListe_Filter_BenDef(controller);
        applyPositionFilter(null);

        this.positionTableModel
            = TmTabelle.setTabMod(
                controller, tabellenId, tableKind, table, positionFilter);

        if (countLabel != null) {
            countLabel.setText("["
                + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
        }

        TmTabelle.initEinstPopup(
            controller, settingsButton, tabellenId, tableKind,
            positionTableModel, table);

        TmTabelle.setButtons_Event(table,
            TmTabelle.initEinstPopup(
            controller, (JButton) null, tabellenId, tableKind,
            positionTableModel, table),
            addButton, addTooltip, remButton, remTooltip,
            chgButton, chgTooltip, settingsButton, settingsTooltip);

        TmTabelle.setDoppelClick_Event(table, chgButton);

    }

    JTable getContractTable() {
        return contractTable;
    }

}
