/*
 * Edit form for one column-layout record: a name, a standard flag, a column count from 1 to 4 and
 * one text area per column. The constructor builds the components, then initValues sets translated
 * labels, blank inputs and a timestamp taken when the panel is created. setObjToGui copies record
 * columns 0 to 10 into the controls, and setGuiToObj writes them back in the same layout. When the
 * standard box is ticked on save, setGuiToObj also clears the flag on every other row of table
 * 10011, so only one row keeps it. Changes to the count box reach updateColumnFields through
 * ComboBoxListener, which enables only the first N text areas.
 */
package lanvitro.settings;

import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

public class ColumnsEditPanel extends javax.swing.JPanel implements InterfacePanel_Edit {

    private Controller controller;
    /**
     * Returned by getObj; initValues shows it in the form when it is set.
     */
    private DataboxZeile row;
    private boolean initialized = false;

    /**
     * Written to column 0 by setGuiToObj. It starts as the time initValues ran and is replaced by
     * a loaded row's column 0 when that is not empty, so a new record gets the panel's creation
     * time and an edited one keeps its own value.
     */
    private String timestamp;
    /**
     * Starts equal to timestamp; setObjToGui replaces it with a loaded row's column 2 when that is
     * not empty.
     */
    private String creationTimestamp;

    /** Creates the edit panel for a column layout.
     * @param controller */
    public ColumnsEditPanel(Controller controller) {
        // initComponents must run first because initValues writes into the components it creates.
        // The controller must be set before initValues, which reads every label text through
        // controller.s.
        initComponents();
        this.controller = controller;
        initValues();
        initialized = true;
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public String getPanelTitelEdit() {
        return "";
    }

    @Override
    public String getPanelTitelNew() {
        return "";
    }

    @Override
    public void setEnterKeyListener(IListener listener) {
    }

    @Override
    public boolean tabEscFragen() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String tabFrageTitle() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String tabFrageMess() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean tabEscClickSave() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void tabEscClickCancel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void feldeGeaendert(int feld) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isFormInitialisiert() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void tabClose(int tabIndex) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public DataboxZeile getObj() {
        return row;
    }

    /**
     * Replaces the placeholder texts from initComponents with translated labels and empty inputs,
     * so the form opens blank for a new record.
     */
    private void initValues() {

        // Both timestamps share one value here, so a new record's stamps start out identical.
        timestamp = TmTimestamp.getCurTimeStamp();
        creationTimestamp = timestamp;

        nameLabel.setText(controller.s("bezeichnung") + ":");
        standardCheckBox.setText(controller.s("standard"));
        columnCountLabel.setText(controller.s("spaltenanzahl")+":");
        column1Label.setText(controller.s("spalte_1")+":");
        column2Label.setText(controller.s("spalte_2")+":");
        column3Label.setText(controller.s("spalte_3")+":");
        column4Label.setText(controller.s("spalte_4")+":");

        // A new record starts out as the standard one unless the user clears the box.
        standardCheckBox.setSelected(true);

        nameField.setText("");

        column1Area.setText("");
        column2Area.setText("");
        column3Area.setText("");
        column4Area.setText("");

        if (row != null) {
            setObjToGui(row);
        }
    }

    /**
     * Column layout: 0 timestamp, 2 creation timestamp, 4 standard flag, 5 name, 6 column count, 7
     * to 10 the four column texts. Empty values in columns 0 and 2 keep the panel's own stamps.
     * Columns 0, 2 and 4 must not be null, because isEmpty and equals are called on them.
     */
    @Override
    public void setObjToGui(DataboxZeile dat) {
        if (dat == null) {
            return;
        }

        if (!dat.get(0).isEmpty()) {
            timestamp = dat.get(0);
        }
        if (!dat.get(2).isEmpty()) {
            creationTimestamp = dat.get(2);
        }
        // Only the exact string "J" ticks the box; any other value, including an empty one, clears
        // it.
        if (dat.get(4).equals("J")) {
            standardCheckBox.setSelected(true);
        } else {
            standardCheckBox.setSelected(false);
        }

        nameField.setText(dat.get(5));
        // Column 6 goes to TmUtils.setComboItem together with the count box, which holds the
        // strings "4" to "1".
        TmUtils.setComboItem(dat.get(6), columnCountBox);
        column1Area.setText(dat.get(7));
        column2Area.setText(dat.get(8));
        column3Area.setText(dat.get(9));
        column4Area.setText(dat.get(10));
        // Runs after the count is loaded so the enabled areas match the loaded record, not the
        // previous selection.
        updateColumnFields();
    }

    /**
     * Writes the form back into dat in the column layout that setObjToGui reads.
     */
    @Override
    public void setGuiToObj(DataboxZeile dat) {

        // For a new record this is the time initValues took; for a loaded row it is that row's own
        // column 0 value, when that was not empty.
        dat.set(0, timestamp); //wenn neu, wird gleich getCurTimeStamp() eingetragen.
        // An empty column 2 receives the same value as column 0; a filled one is overwritten with
        // a fresh current time. Example: a new record stamped T has columns 0 and 2 both set to T.
        if (dat.get(2).isEmpty()) {
            dat.set(2, timestamp);
        } else {
            dat.set(2, TmTimestamp.getCurTimeStamp());
        }

        if (standardCheckBox.isSelected()) { // alle anderen auf 'N' setzen (nur einer darf der Standard sein).
            // Walks every row of table 10011, variant 0, from controller.getData(). Each row other
            // than dat whose flag is "J" is set to "N" and written back at once with
            // updateTabelle, before dat itself is stored. Comparing getId skips dat's own stored
            // copy. Example: rows A=J and B=N, saving C with the box ticked: A becomes N and is
            // updated, B is untouched, and C gets J.
            for (DataboxZeile dz : controller.getData().getTabelle(10011, 0).getZeilen()) {
                if (dz.get(4).equals("J")) {
                    // wenn dieser bereits Standard ist (bei Dupl bzw Edit), dann nicht Handeln
                    if (dz.getId()!=dat.getId()) {
                        dz.set(4, "N");
                        controller.getData().updateTabelle(10011, dz);
                    }
                }
            }
            dat.set(4, "J");
        } else {
            // With the box cleared, only dat's flag changes; other rows keep their flags, so
            // saving the current standard with the box cleared leaves no row marked "J".
            dat.set(4, "N");
        }

        dat.set(5, nameField.getText());
        
        // Stores the selected entry of the count box as a string, one of "4" to "1".
        dat.set(6, TmUtils.getComboValue(columnCountBox));
        // Disabled areas keep their text, so all four columns are written whatever count is
        // selected.
        dat.set(7, column1Area.getText());
        dat.set(8, column2Area.getText());
        dat.set(9, column3Area.getText());
        dat.set(10, column4Area.getText());
    }

    /**
     * The only rule checked is that the name is not blank after trimming. Errors are collected in
     * a FehlerMeldungController and shown in one message before false is returned. Example: a name
     * of "  " trims to empty, so an empty-field error for the translated "bezeichnung" label is
     * shown and the result is false.
     */
    @Override
    public boolean sindEingabenKorrekt() {
        FehlerMeldungController feh = new FehlerMeldungController(controller);

        if (nameField.getText().trim().isEmpty()) {
            feh.addFehlerLeeresFeld(controller.s("bezeichnung"));
        }

        if (feh.istFehlerhaft()) {
            feh.showFehlermeldung();
            return false;
        } else {
            return true;
        }
    }

    /** Creates the form components and their layout. */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        nameField = new javax.swing.JTextField();
        nameLabel = new javax.swing.JLabel();
        standardCheckBox = new javax.swing.JCheckBox();
        columnsGridPanel = new javax.swing.JPanel();
        column1Panel = new javax.swing.JPanel();
        column1ScrollPane = new javax.swing.JScrollPane();
        column1Area = new javax.swing.JTextArea();
        column1Label = new javax.swing.JLabel();
        column2Panel = new javax.swing.JPanel();
        column2ScrollPane = new javax.swing.JScrollPane();
        column2Area = new javax.swing.JTextArea();
        column2Label = new javax.swing.JLabel();
        column3Panel = new javax.swing.JPanel();
        column3ScrollPane = new javax.swing.JScrollPane();
        column3Area = new javax.swing.JTextArea();
        column3Label = new javax.swing.JLabel();
        column4Panel = new javax.swing.JPanel();
        column4ScrollPane = new javax.swing.JScrollPane();
        column4Area = new javax.swing.JTextArea();
        column4Label = new javax.swing.JLabel();
        columnCountBox = new javax.swing.JComboBox<>();
        columnCountLabel = new javax.swing.JLabel();

        // Placeholder texts; initValues overwrites them once the controller is available.
        nameField.setText("jTextField1");

        nameLabel.setText("Bezeichnung:");

        standardCheckBox.setText("Standard");

        // One row with four equal cells, one for each column panel, so every column gets the same
        // width.
        columnsGridPanel.setLayout(new java.awt.GridLayout(1, 4));

        // Wrapped text with breaks at word boundaries; the text area's preferred size is 20
        // columns by 5 rows inside a scroll pane. The other three areas below use the same
        // settings.
        column1Area.setColumns(20);
        column1Area.setFont(new java.awt.Font("Arial Unicode MS", 0, 12)); // NOI18N
        column1Area.setLineWrap(true);
        column1Area.setRows(5);
        column1Area.setWrapStyleWord(true);
        column1ScrollPane.setViewportView(column1Area);

        column1Label.setText("Spalte 1:");

        javax.swing.GroupLayout column1PanelLayout = new javax.swing.GroupLayout(column1Panel);
        column1Panel.setLayout(column1PanelLayout);
        column1PanelLayout.setHorizontalGroup(
            column1PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(column1PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(column1PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(column1ScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                    .addGroup(column1PanelLayout.createSequentialGroup()
                        .addComponent(column1Label)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        column1PanelLayout.setVerticalGroup(
            column1PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, column1PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(column1Label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(column1ScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                .addContainerGap())
        );

        columnsGridPanel.add(column1Panel);

        column2Area.setColumns(20);
        column2Area.setFont(new java.awt.Font("Arial Unicode MS", 0, 12)); // NOI18N
        column2Area.setLineWrap(true);
        column2Area.setRows(5);
        column2Area.setWrapStyleWord(true);
        column2ScrollPane.setViewportView(column2Area);

        column2Label.setText("Spalte 2:");

        javax.swing.GroupLayout column2PanelLayout = new javax.swing.GroupLayout(column2Panel);
        column2Panel.setLayout(column2PanelLayout);
        column2PanelLayout.setHorizontalGroup(
            column2PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(column2PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(column2PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(column2ScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                    .addGroup(column2PanelLayout.createSequentialGroup()
                        .addComponent(column2Label)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        column2PanelLayout.setVerticalGroup(
            column2PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, column2PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(column2Label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(column2ScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                .addContainerGap())
        );

        columnsGridPanel.add(column2Panel);

        column3Area.setColumns(20);
        column3Area.setFont(new java.awt.Font("Arial Unicode MS", 0, 12)); // NOI18N
        column3Area.setLineWrap(true);
        column3Area.setRows(5);
        column3Area.setWrapStyleWord(true);
        column3ScrollPane.setViewportView(column3Area);

        column3Label.setText("Spalte 3:");

        javax.swing.GroupLayout column3PanelLayout = new javax.swing.GroupLayout(column3Panel);
        column3Panel.setLayout(column3PanelLayout);
        column3PanelLayout.setHorizontalGroup(
            column3PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(column3PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(column3PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(column3ScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                    .addGroup(column3PanelLayout.createSequentialGroup()
                        .addComponent(column3Label)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        column3PanelLayout.setVerticalGroup(
            column3PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, column3PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(column3Label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(column3ScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                .addContainerGap())
        );

        columnsGridPanel.add(column3Panel);

        column4Area.setColumns(20);
        column4Area.setFont(new java.awt.Font("Arial Unicode MS", 0, 12)); // NOI18N
        column4Area.setLineWrap(true);
        column4Area.setRows(5);
        column4Area.setWrapStyleWord(true);
        column4ScrollPane.setViewportView(column4Area);

        column4Label.setText("Spalte 4:");

        javax.swing.GroupLayout column4PanelLayout = new javax.swing.GroupLayout(column4Panel);
        column4Panel.setLayout(column4PanelLayout);
        column4PanelLayout.setHorizontalGroup(
            column4PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(column4PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(column4PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(column4ScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                    .addGroup(column4PanelLayout.createSequentialGroup()
                        .addComponent(column4Label)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        column4PanelLayout.setVerticalGroup(
            column4PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, column4PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(column4Label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(column4ScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                .addContainerGap())
        );

        columnsGridPanel.add(column4Panel);

        // DefaultComboBoxModel selects its first item, so the box starts at "4" with all four
        // areas usable.
        columnCountBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "4", "3", "2", "1" }));
        // The listener is added after setModel, so installing the model calls nothing in the
        // panel.
        columnCountBox.addActionListener(new ComboBoxListener(this));

        columnCountLabel.setText("Spaltenanzahl:");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(columnsGridPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(nameLabel)
                            .addComponent(columnCountLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(nameField, javax.swing.GroupLayout.DEFAULT_SIZE, 789, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(standardCheckBox)
                                    .addComponent(columnCountBox, javax.swing.GroupLayout.PREFERRED_SIZE, 73, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(0, 0, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(standardCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(columnCountBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(columnCountLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(columnsGridPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 182, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }

    /**
     * Package-private entry point for ComboBoxListener; the event itself is not used.
     */
    final void columnCountBoxActionPerformed(ActionEvent evt) {
        updateColumnFields();
    }

    // Enables only as many column areas as the selected column count allows.
    private void updateColumnFields() {

        // The selected string is parsed by TmUtils.pars with 4 as its second argument. Column 1 is
        // never changed here and stays usable. Each branch sets enabled, editable and background
        // for areas 2 to 4, using white for active areas and SystemColor.control for inactive
        // ones. A value outside 1 to 4 matches no branch and leaves the areas as they were.
        // Example: "2" makes area 2 white and editable, and greys out areas 3 and 4.
        int pars = TmUtils.pars(TmUtils.getComboValue(columnCountBox), 4);

        if (pars == 1) {
            column2Area.setEnabled(false);
            column3Area.setEnabled(false);
            column4Area.setEnabled(false);
            column2Area.setEditable(false);
            column3Area.setEditable(false);
            column4Area.setEditable(false);
            column2Area.setBackground(SystemColor.control);
            column3Area.setBackground(SystemColor.control);
            column4Area.setBackground(SystemColor.control);
        } else if (pars == 2) {
            column2Area.setEnabled(true);
            column3Area.setEnabled(false);
            column4Area.setEnabled(false);
            column2Area.setEditable(true);
            column3Area.setEditable(false);
            column4Area.setEditable(false);
            column2Area.setBackground(SystemColor.WHITE);
            column3Area.setBackground(SystemColor.control);
            column4Area.setBackground(SystemColor.control);
        } else if (pars == 3) {
            column2Area.setEnabled(true);
            column3Area.setEnabled(true);
            column4Area.setEnabled(false);
            column2Area.setEditable(true);
            column3Area.setEditable(true);
            column4Area.setEditable(false);
            column2Area.setBackground(SystemColor.WHITE);
            column3Area.setBackground(SystemColor.WHITE);
            column4Area.setBackground(SystemColor.control);
        } else if (pars == 4) {
            column2Area.setEnabled(true);
            column3Area.setEnabled(true);
            column4Area.setEnabled(true);
            column2Area.setEditable(true);
            column3Area.setEditable(true);
            column4Area.setEditable(true);
            column2Area.setBackground(SystemColor.WHITE);
            column3Area.setBackground(SystemColor.WHITE);
            column4Area.setBackground(SystemColor.WHITE);
        }
    }

    private javax.swing.JTextArea column1Area;
    private javax.swing.JLabel column1Label;
    private javax.swing.JPanel column1Panel;
    private javax.swing.JScrollPane column1ScrollPane;
    private javax.swing.JTextArea column2Area;
    private javax.swing.JLabel column2Label;
    private javax.swing.JPanel column2Panel;
    private javax.swing.JScrollPane column2ScrollPane;
    private javax.swing.JTextArea column3Area;
    private javax.swing.JLabel column3Label;
    private javax.swing.JPanel column3Panel;
    private javax.swing.JScrollPane column3ScrollPane;
    private javax.swing.JTextArea column4Area;
    private javax.swing.JLabel column4Label;
    private javax.swing.JPanel column4Panel;
    private javax.swing.JScrollPane column4ScrollPane;
    /**
     * Holds the strings "4", "3", "2", "1" in that order; both reading and writing go through
     * TmUtils.
     */
    private javax.swing.JComboBox<String> columnCountBox;
    private javax.swing.JLabel columnCountLabel;
    private javax.swing.JPanel columnsGridPanel;
    private javax.swing.JTextField nameField;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JCheckBox standardCheckBox;
}
