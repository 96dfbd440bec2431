/*
 * A Swing panel that edits a multi-line description and three extra text fields, all tied to
 * columns 26 to 29 of one data row. The constructor builds the widgets, replaces their design-time
 * texts with localized ones from controller.s, and registers change listeners with the owning edit
 * panel. It then copies the row's values into the widgets and only after that marks the form as
 * initialized. fillFields loads the four values from the stored row, and writeToRow swaps in a new
 * row and writes the four texts back to it.
 */
package lanvitro.billing;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTextEdit;

/**
 * Panel for Description and additional fields.
 */
public class DescriptionPanel extends JPanel implements InterfaceWaitCursor, TmListenersInterface {

    /**
     * Shared by all instances; each constructor run overwrites it with the localized title for the
     * detailed description.
     */
    public static String descriptionTitle;
    private Controller controller;
    private InterfacePanel_Edit editPanel;
    /**
     * The row that fillFields reads from; writeToRow replaces it with the row it is given.
     */
    private DataboxZeile row;
    private int rowIndex;
    /**
     * Set to true only after fillFields has run in the constructor, so isFormInitialisiert reports
     * false while the widgets are being loaded.
     */
    private boolean initialized = false;
    private JLabel label1;
    private JLabel label2;
    private JLabel label3;
    private JPanel extraFieldsPanel;
    private JPanel descriptionPanel;
    private JScrollPane scrollPane;
    private JTextArea descriptionArea;
    private JTextField extraField1;
    private JTextField extraField2;
    private JTextField extraField3;

    /**
     * The order matters: initComponents must run first because every later step uses its widgets,
     * and controller must be set before loadTexts calls controller.s.
     */
    public DescriptionPanel(Controller controller, InterfacePanel_Edit fenster, DataboxZeile zeile, int mode) {
        initComponents();
        this.controller = controller;
        this.editPanel = fenster;
        row = zeile;
        rowIndex = mode;
        // loadTexts blanks all four widgets, so the design-time texts never show even when
        // fillFields returns early on a null row.
        loadTexts();
        // Listeners are attached before the fields are filled, so that fill happens while
        // initialized is still false.
        registerListeners();
        fillFields(row);
        initialized = true;
    }

    /**
     * Puts localized titles and labels in place of the German design-time texts, empties the
     * inputs, and adds the controller's context menu to each of the four editable widgets.
     */
    private void loadTexts() {
        descriptionTitle = controller.s("detaillierte_beschreibung");
        // The cast holds because initComponents gives both sub-panels a border from
        // BorderFactory.createTitledBorder.
        TitledBorder extraFieldsBorder = (TitledBorder) extraFieldsPanel.getBorder();
        extraFieldsBorder.setTitle(controller.s("zusatzfelder"));
        
        label1.setText(controller.s("zusatzfeld_1") + ":");
        label2.setText(controller.s("zusatzfeld_2") + ":");
        label3.setText(controller.s("zusatzfeld_3") + ":");
        
        TitledBorder descriptionBorder = (TitledBorder) descriptionPanel.getBorder();
        descriptionBorder.setTitle(controller.s("beschreibung"));
        
        descriptionArea.setText("");
        TmTextArea.turnOffTabs(descriptionArea);
        
        extraField1.setText("");
        extraField2.setText("");
        extraField3.setText("");
        TmTextEdit.addKontextmenu(controller, descriptionArea);
        TmTextEdit.addKontextmenu(controller, extraField1);
        TmTextEdit.addKontextmenu(controller, extraField2);
        TmTextEdit.addKontextmenu(controller, extraField3);
    }

    /**
     * Returns without touching the widgets when the argument is null. Otherwise it copies columns
     * 26 (description) and 27 to 29 (extra fields 1 to 3) of the stored row field into the
     * widgets.
     */
    public void fillFields(DataboxZeile zeile) {
        if (zeile == null) {
            return;
        }
        descriptionArea.setText(row.get(26));
        extraField1.setText(row.get(27));
        extraField2.setText(row.get(28));
        extraField3.setText(row.get(29));
    }

    /**
     * Makes the argument the stored row, so later fillFields calls read from it. It then writes
     * the widget texts back using the same column mapping as fillFields; a null argument fails at
     * the first set call.
     */
    public void writeToRow(DataboxZeile zeile) {
        row = zeile;
        row.set(26, descriptionArea.getText());
        row.set(27, extraField1.getText());
        row.set(28, extraField2.getText());
        row.set(29, extraField3.getText());
    }

    /**
     * Each of the four widgets is registered with id 0, and the edit panel from the constructor is
     * passed in rather than this panel.
     */
    private void registerListeners() {
        InterfacePanel_Edit panel = editPanel;
        TmListeners.initListener(panel, descriptionArea, 0);
        TmListeners.initListener(panel, extraField1, 0);
        TmListeners.initListener(panel, extraField2, 0);
        TmListeners.initListener(panel, extraField3, 0);
    }

    /**
     * False during construction and true once the constructor has finished.
     */
    @Override
    public boolean isFormInitialisiert() {
        return initialized;
    }

    @Override
    public void feldeGeaendert(int id) {
        // not used here
    }

    @Override
    public void setCursorWait() {
        // not used directly inside this panel
    }

    @Override
    public void setCursorDefault() {
        // not used directly inside this panel
    }

    /**
     * These package-level getters read the live widget text, so they return unsaved edits that
     * writeToRow has not yet copied into the row.
     */
    String getDescription() {
        return descriptionArea.getText();
    }

    String getExtraField1() {
        return extraField1.getText();
    }

    String getExtraField2() {
        return extraField2.getText();
    }

    String getExtraField3() {
        return extraField3.getText();
    }

    /**
     * Builds the widget tree with GroupLayout. The extra-fields panel sits on the left at its
     * preferred width, and the description panel takes the remaining width; both stretch to the
     * full height.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        descriptionPanel = new JPanel();
        scrollPane = new JScrollPane();
        descriptionArea = new JTextArea();
        extraFieldsPanel = new JPanel();
        label1 = new JLabel();
        label2 = new JLabel();
        label3 = new JLabel();
        extraField1 = new JTextField();
        extraField2 = new JTextField();
        extraField3 = new JTextField();
        // These border titles and the label and field texts below are replaced by loadTexts during
        // construction.
        descriptionPanel.setBorder(BorderFactory.createTitledBorder("Beschreibung"));
        descriptionArea.setColumns(20);
        // Uses the text field font so the multi-line area matches the three single-line fields.
        descriptionArea.setFont(UIManager.getFont("TextField.font"));
        // Together with word-wrap style, long text breaks at word boundaries instead of scrolling
        // sideways.
        descriptionArea.setLineWrap(true);
        // One row keeps the area's preferred height small, and the vertical group then stretches
        // the scroll pane to fill the panel.
        descriptionArea.setRows(1);
        descriptionArea.setWrapStyleWord(true);
        scrollPane.setViewportView(descriptionArea);
        GroupLayout descriptionPanelLayout = new GroupLayout(descriptionPanel);
        descriptionPanel.setLayout(descriptionPanelLayout);
        // The scroll pane has a preferred width of 266 and no maximum, so it widens with the panel
        // between container gaps.
        descriptionPanelLayout.setHorizontalGroup(
                descriptionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(descriptionPanelLayout.createSequentialGroup().addContainerGap().addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE).addContainerGap())
        );
        descriptionPanelLayout.setVerticalGroup(
                descriptionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(descriptionPanelLayout.createSequentialGroup().addGap(8, 8, 8).addComponent(scrollPane).addContainerGap())
        );
        extraFieldsPanel.setBorder(BorderFactory.createTitledBorder("Zusatzfelde"));
        label1.setText("Zusatzfeld 1:");
        label2.setText("Zusatzfeld 2:");
        label3.setText("Zusatzfeld 3:");
        extraField1.setText("jTextField1");
        extraField2.setText("jTextField2");
        extraField3.setText("jTextField3");
        GroupLayout extraFieldsPanelLayout = new GroupLayout(extraFieldsPanel);
        extraFieldsPanel.setLayout(extraFieldsPanelLayout);
        // Labels share one trailing-aligned column, so their colons line up. The fields share a
        // leading-aligned column after an unrelated-size gap, and field 1's preferred width of 256
        // with unbounded maximum sets the column width.
        extraFieldsPanelLayout.setHorizontalGroup(
                extraFieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(extraFieldsPanelLayout.createSequentialGroup().addContainerGap().addGroup(extraFieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(label3).addComponent(label2).addComponent(label1)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(extraFieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(extraField1, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE).addComponent(extraField2).addComponent(extraField3)).addContainerGap())
        );
        // Each label and field pair is baseline-aligned. The final gap, at least 201 and
        // unbounded, keeps the three rows at the top when the panel grows taller.
        extraFieldsPanelLayout.setVerticalGroup(
                extraFieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(extraFieldsPanelLayout.createSequentialGroup().addContainerGap().addGroup(extraFieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label1).addComponent(extraField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(extraFieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label2).addComponent(extraField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(extraFieldsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label3).addComponent(extraField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(201, Short.MAX_VALUE)));
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The extra-fields panel keeps its preferred width, while the description panel absorbs
        // all extra horizontal space.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(extraFieldsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(descriptionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap())
        );
        // Both sub-panels sit in one parallel group, so they always share the same top and stretch
        // to the same height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(extraFieldsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(descriptionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap())
        );

    }
}
