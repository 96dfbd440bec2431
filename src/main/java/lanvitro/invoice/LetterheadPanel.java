/*
 * Builds a Swing form for a record's letterhead: an own-address block of ten lines plus a short
 * window address, a logo choice, and a footer with up to four text columns. The constructor lays
 * out the controls, hands the address, footer and logo combos to
 * Databox_Combobox.fillComboAusDatabox with tables 10007, 10011 and 10018, shows the first row
 * flagged "J" in each table, then overlays the values stored in the passed row. Picking an address
 * or footer in its combo copies the matching table row into the fields below it, and picking a
 * logo records that row's id in selectedId. saveRow writes the fields and selectedId back to the
 * same column positions that showAddressRow reads. The listening flag stops the three combo item
 * handlers from reacting while the code itself changes a selection.
 */
package lanvitro.invoice;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import lanvitro.settings.AdressenPanel;
import lanvitro.settings.FooterSettingsPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.PanelLogos;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmUtils;

/**
 * Einstellungen zu eigener Adresse, Logo und Fusszeile.
 */
public class LetterheadPanel extends javax.swing.JPanel {

    /**
     * Static, so all instances share one value; populateFields overwrites it with
     * controller.s("einstellungen") on every construction, so it holds the value from the most
     * recently built panel.
     */
    public static String settingsKey;

    /**
     * Order matters: initComponents must create the controls before populateFields writes to them,
     * the five fields are assigned before populateFields reads controller and row, and
     * registerListeners needs editPanel. listening is set to true as the final step. row may be
     * null, and then only the rows flagged "J" are shown.
     */
    public LetterheadPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile row, int rowId, String tableKey) {
        initComponents();
        this.controller = controller;
        this.editPanel = editPanel;
        this.row = row;
        this.rowId = rowId;
        this.tableKey = tableKey;
        populateFields();
        registerListeners();
        listening = true;

    }

    /**
     * Gate for the address, footer and logo item handlers, which return at once while it is false.
     * The initializer runs before the constructor body even though it is declared after it. The
     * show methods clear it only around their own setComboItem calls, so that selecting an entry
     * in code does not start the handler that would blank the fields they fill next.
     */
    private boolean listening = false;

    private String tableKey;
    private Controller controller;
    private InterfacePanel_Edit editPanel;
    private DataboxZeile row;
    private int rowId;
    private int lastIndex = -1;
    /**
     * Id of the chosen row in table 10018, or -1 for no logo; it is kept separate from the logo
     * combo's text and saveRow stores it in column 12.
     */
    private int selectedId = -1;

    /**
     * Sets label and border texts from controller.s keys, blanks every input, refills the column
     * count choices, then loads the three combos. For the address, footer and logo tables, a loop
     * takes the first row whose flag column holds "J" (column 4 in 10007 and 10011, column 7 in
     * 10018) and shows it; if no row is flagged, the fields stay empty. The passed row is applied
     * last, so its stored values override those defaults.
     */
    private void populateFields() {
        settingsKey = controller.s("einstellungen");
        addressButton.setText(controller.s("auswaehlen..."));
        logoButton.setText(controller.s("auswaehlen..."));
        footerButton.setText(controller.s("auswaehlen..."));
        ((javax.swing.border.TitledBorder) addressPanel.getBorder()).setTitle(controller.s("eigene_adresse"));
        addressNameLabel.setText(controller.s("bezeichnung") + ":");
        addressLine1Label.setText(controller.s("zeile_1") + ":");
        addressLine2Label.setText(controller.s("zeile_2") + ":");
        addressLine3Label.setText(controller.s("zeile_3") + ":");
        addressLine4Label.setText(controller.s("zeile_4") + ":");
        addressLine5Label.setText(controller.s("zeile_5") + ":");
        addressLine6Label.setText(controller.s("zeile_6") + ":");
        addressLine7Label.setText(controller.s("zeile_7") + ":");
        addressLine8Label.setText(controller.s("zeile_8") + ":");
        addressLine9Label.setText(controller.s("zeile_9") + ":");
        addressLine10Label.setText(controller.s("zeile_10") + ":");
        windowAddressLabel.setText(controller.s("adresse_kurz") + ":");
        ((javax.swing.border.TitledBorder) logoPanel.getBorder()).setTitle(controller.s("logo"));
        ((javax.swing.border.TitledBorder) footerPanel.getBorder()).setTitle(controller.s("fusszeile"));
        footerNameLabel.setText(controller.s("bezeichnung") + ":");
        columnCountLabel.setText(controller.s("spaltenanzahl") + ":");
        column1Label.setText(controller.s("spalte_1") + ":");
        column2Label.setText(controller.s("spalte_2") + ":");
        column3Label.setText(controller.s("spalte_3") + ":");
        column4Label.setText(controller.s("spalte_4") + ":");
        // Blanking here means the generated sample texts such as "jTextField1" never show, even
        // when no table row is flagged and no row is passed.
        windowAddressField.setText("");
        addressLine1Field.setText("");
        addressLine2Field.setText("");
        addressLine3Field.setText("");
        addressLine4Field.setText("");
        addressLine5Field.setText("");
        addressLine6Field.setText("");
        addressLine7Field.setText("");
        addressLine8Field.setText("");
        addressLine9Field.setText("");
        addressLine10Field.setText("");

        // Entries run from 4 down to 1, as in the generated model; updateColumnFields parses the
        // selected text and its branches only act on the numbers 1 to 4.
        columnCountCombo.removeAllItems();
        columnCountCombo.addItem("4");
        columnCountCombo.addItem("3");
        columnCountCombo.addItem("2");
        columnCountCombo.addItem("1");

        column1Area.setText("");
        column2Area.setText("");
        column3Area.setText("");
        column4Area.setText("");

        // Address rows: the first one flagged "J" goes through showFooterRow, which fills the
        // address lines and the window address.
        Databox_Combobox.fillComboAusDatabox(controller, addressCombo, 10007, 1, 5);
        for (DataboxZeile zeile : controller.getData().getTabelle(10007, 1).getZeilen()) {
            if (zeile.get(4).equals("J")) {
                showFooterRow(zeile);
                break;
            }
        }
        // Footer rows: the first flagged row sets the footer combo, column count and column texts
        // through showLogoRow.
        Databox_Combobox.fillComboAusDatabox(controller, footerCombo, 10011, 1, 5);
        for (DataboxZeile zeile : controller.getData().getTabelle(10011, 1).getZeilen()) {
            if (zeile.get(4).equals("J")) {
                showLogoRow(zeile);
                break;
            }
        }
        // Logo rows come from table 10018 with 0 as the second argument, and their flag sits in
        // column 7 instead of 4; showLogoSelection selects the logo and records its id.
        Databox_Combobox.fillComboAusDatabox(controller, logoCombo, 10018, 0, 4);
        for (DataboxZeile zeile : controller.getData().getTabelle(10018, 0).getZeilen()) {
            if (zeile.get(7).equals("J")) {
                showLogoSelection(zeile);
                break;
            }
        }
        // A null row keeps the flagged defaults; otherwise showAddressRow overwrites them with the
        // row's saved values.
        if (row != null) {
            showAddressRow(row);
        }
    }

    /**
     * Copies a stored row into the form using the column positions saveRow writes: 13 logo name,
     * 12 logo id, 15 address name, 5 window address, 16 to 25 address lines, 55 footer name, 56
     * column count, 57 to 60 column texts. It leaves listening as it is. If a combo selection here
     * starts the address or footer handler, the assignments after it still overwrite what that
     * handler loaded.
     */
    public void showAddressRow(DataboxZeile zeile) {
        if (zeile == null) {
            return;
        }
        // The logo combo is set before selectedId is read from column 12, so if the logo handler
        // runs on this selection, the stored id is still the last value written.
        TmUtils.setComboItem(zeile.get(13), logoCombo);
        // TmUtils.pars gets -1 as its second argument, the same value selectedId holds when no
        // logo is chosen.
        selectedId = TmUtils.pars(zeile.get(12), -1);
        TmUtils.setComboItem(zeile.get(15), addressCombo);
        windowAddressField.setText(zeile.get(5));
        // In the record, the ten address lines occupy consecutive columns 16 to 25; the address
        // table keeps them in columns 6 to 15.
        addressLine1Field.setText(zeile.get(16));
        addressLine2Field.setText(zeile.get(17));
        addressLine3Field.setText(zeile.get(18));
        addressLine4Field.setText(zeile.get(19));
        addressLine5Field.setText(zeile.get(20));
        addressLine6Field.setText(zeile.get(21));
        addressLine7Field.setText(zeile.get(22));
        addressLine8Field.setText(zeile.get(23));
        addressLine9Field.setText(zeile.get(24));
        addressLine10Field.setText(zeile.get(25));
        // The footer combo is set before the count and the texts, so the stored values below win
        // over anything the footer handler blanks or loads.
        TmUtils.setComboItem(zeile.get(55), footerCombo);
        TmUtils.setComboItem(zeile.get(56), columnCountCombo);
        // Texts are set for all four areas, even those beyond the count. updateColumnFields is not
        // called here; the areas' enabled state changes only through the count combo's action
        // handler or through showLogoRow.
        column1Area.setText(zeile.get(57));
        column2Area.setText(zeile.get(58));
        column3Area.setText(zeile.get(59));
        column4Area.setText(zeile.get(60));
    }

    /**
     * Writes each control back to the column that showAddressRow reads it from. selectedId is
     * stored as text, so no logo is saved as "-1".
     */
    public void saveRow(DataboxZeile zeile) {
        // Column 5 of the record holds the window address, while in the address table column 5 is
        // the entry name matched by the address combo.
        zeile.set(5, windowAddressField.getText());
        zeile.set(13, TmUtils.getComboValue(logoCombo));
        // Concatenating with an empty string turns the int into text: 42 becomes "42" and -1
        // becomes "-1".
        zeile.set(12, "" + selectedId);
        zeile.set(15, TmUtils.getComboValue(addressCombo));
        zeile.set(16, addressLine1Field.getText());
        zeile.set(17, addressLine2Field.getText());
        zeile.set(18, addressLine3Field.getText());
        zeile.set(19, addressLine4Field.getText());
        zeile.set(20, addressLine5Field.getText());
        zeile.set(21, addressLine6Field.getText());
        zeile.set(22, addressLine7Field.getText());
        zeile.set(23, addressLine8Field.getText());
        zeile.set(24, addressLine9Field.getText());
        zeile.set(25, addressLine10Field.getText());
        zeile.set(55, TmUtils.getComboValue(footerCombo));
        zeile.set(56, TmUtils.getComboValue(columnCountCombo));
        zeile.set(57, column1Area.getText());
        zeile.set(58, column2Area.getText());
        zeile.set(59, column3Area.getText());
        zeile.set(60, column4Area.getText());
    }

    /**
     * Registers with editPanel each of the 19 controls whose value saveRow stores, each with 0 as
     * the last argument. selectedId is not a control and is not registered. Keep this list in step
     * with saveRow when a field is added or removed.
     */
    private void registerListeners() {

        TmListeners.initListener(editPanel, windowAddressField, 0);
        TmListeners.initListener(editPanel, logoCombo, 0);
        TmListeners.initListener(editPanel, addressCombo, 0);
        TmListeners.initListener(editPanel, addressLine1Field, 0);
        TmListeners.initListener(editPanel, addressLine2Field, 0);
        TmListeners.initListener(editPanel, addressLine3Field, 0);
        TmListeners.initListener(editPanel, addressLine4Field, 0);
        TmListeners.initListener(editPanel, addressLine5Field, 0);
        TmListeners.initListener(editPanel, addressLine6Field, 0);
        TmListeners.initListener(editPanel, addressLine7Field, 0);
        TmListeners.initListener(editPanel, addressLine8Field, 0);
        TmListeners.initListener(editPanel, addressLine9Field, 0);
        TmListeners.initListener(editPanel, addressLine10Field, 0);
        TmListeners.initListener(editPanel, footerCombo, 0);
        TmListeners.initListener(editPanel, columnCountCombo, 0);
        TmListeners.initListener(editPanel, column1Area, 0);
        TmListeners.initListener(editPanel, column2Area, 0);
        TmListeners.initListener(editPanel, column3Area, 0);
        TmListeners.initListener(editPanel, column4Area, 0);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Generated form code: it creates every control first, then sets sample texts and
        // listeners, then builds one GroupLayout for each titled panel and one for this panel.
        // Sample entries such as "Item 1" and "jTextField1" are replaced or blanked later by
        // populateFields.
        addressPanel = new javax.swing.JPanel();
        addressNameLabel = new javax.swing.JLabel();
        addressCombo = new javax.swing.JComboBox<>();
        addressButton = new javax.swing.JButton();
        addressLine1Label = new javax.swing.JLabel();
        addressLine2Label = new javax.swing.JLabel();
        addressLine3Label = new javax.swing.JLabel();
        addressLine4Label = new javax.swing.JLabel();
        addressLine5Label = new javax.swing.JLabel();
        addressLine6Label = new javax.swing.JLabel();
        addressLine7Label = new javax.swing.JLabel();
        addressLine8Label = new javax.swing.JLabel();
        addressLine9Label = new javax.swing.JLabel();
        addressLine10Label = new javax.swing.JLabel();
        addressLine1Field = new javax.swing.JTextField();
        addressLine2Field = new javax.swing.JTextField();
        addressLine3Field = new javax.swing.JTextField();
        addressLine4Field = new javax.swing.JTextField();
        addressLine5Field = new javax.swing.JTextField();
        addressLine6Field = new javax.swing.JTextField();
        addressLine7Field = new javax.swing.JTextField();
        addressLine8Field = new javax.swing.JTextField();
        addressLine9Field = new javax.swing.JTextField();
        addressLine10Field = new javax.swing.JTextField();
        windowAddressLabel = new javax.swing.JLabel();
        windowAddressField = new javax.swing.JTextField();
        logoPanel = new javax.swing.JPanel();
        logoCombo = new javax.swing.JComboBox<>();
        logoButton = new javax.swing.JButton();
        footerPanel = new javax.swing.JPanel();
        footerNameLabel = new javax.swing.JLabel();
        footerCombo = new javax.swing.JComboBox<>();
        footerButton = new javax.swing.JButton();
        columnCountLabel = new javax.swing.JLabel();
        columnCountCombo = new javax.swing.JComboBox<>();
        column1Label = new javax.swing.JLabel();
        column1Scroll = new javax.swing.JScrollPane();
        column1Area = new javax.swing.JTextArea();
        column2Scroll = new javax.swing.JScrollPane();
        column2Area = new javax.swing.JTextArea();
        column3Scroll = new javax.swing.JScrollPane();
        column3Area = new javax.swing.JTextArea();
        column4Scroll = new javax.swing.JScrollPane();
        column4Area = new javax.swing.JTextArea();
        column2Label = new javax.swing.JLabel();
        column3Label = new javax.swing.JLabel();
        column4Label = new javax.swing.JLabel();

        // The titles given here are overwritten in populateFields with texts from controller.s.
        addressPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Eigene Adresse"));

        addressNameLabel.setText("Bezeichnung:");

        addressCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        // Item changes go to addressComboItemStateChanged, which loads the chosen address row only
        // while listening is true.
        addressCombo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                addressComboItemStateChanged(evt);
            }
        });

        addressButton.setText("auswählen...");
        // Opens the address list dialog built in addressButtonActionPerformed.
        addressButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addressButtonActionPerformed(evt);
            }
        });

        addressLine1Label.setText("Zeile 1:");

        addressLine2Label.setText("Zeile 2:");

        addressLine3Label.setText("Zeile 3:");

        addressLine4Label.setText("Zeile 4:");

        addressLine5Label.setText("Zeile 5:");

        addressLine6Label.setText("Zeile 6:");

        addressLine7Label.setText("Zeile 7:");

        addressLine8Label.setText("Zeile 8:");

        addressLine9Label.setText("Zeile 9:");

        addressLine10Label.setText("Zeile 10:");

        // Sample text only; populateFields blanks every address line before loading.
        addressLine1Field.setText("jTextField1");

        addressLine2Field.setText("jTextField2");

        addressLine3Field.setText("jTextField3");

        addressLine4Field.setText("jTextField4");

        addressLine5Field.setText("jTextField5");

        addressLine6Field.setText("jTextField6");

        addressLine7Field.setText("jTextField7");

        addressLine8Field.setText("jTextField8");

        addressLine9Field.setText("jTextField9");

        addressLine10Field.setText("jTextField10");

        windowAddressLabel.setText("Adresse im Fenster:");

        windowAddressField.setText("jTextField11");

        // Two columns: right-aligned labels, then the combo with its button and the text fields,
        // which stretch to the column width; the combo starts at 317 pixels and can grow without
        // limit.
        javax.swing.GroupLayout addressPanelLayout = new javax.swing.GroupLayout(addressPanel);
        addressPanel.setLayout(addressPanelLayout);
        addressPanelLayout.setHorizontalGroup(
                addressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(addressPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(addressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(windowAddressLabel)
                        .addComponent(addressLine10Label)
                        .addComponent(addressLine9Label)
                        .addComponent(addressLine8Label)
                        .addComponent(addressLine7Label)
                        .addComponent(addressLine6Label)
                        .addComponent(addressLine5Label)
                        .addComponent(addressLine4Label)
                        .addComponent(addressLine3Label)
                        .addComponent(addressLine2Label)
                        .addComponent(addressLine1Label)
                        .addComponent(addressNameLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(addressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(addressPanelLayout.createSequentialGroup()
                        .addComponent(addressCombo, 0, 317, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(addressButton))
                        .addComponent(addressLine1Field)
                        .addComponent(addressLine2Field)
                        .addComponent(addressLine3Field)
                        .addComponent(addressLine4Field)
                        .addComponent(addressLine5Field)
                        .addComponent(addressLine6Field)
                        .addComponent(addressLine7Field)
                        .addComponent(addressLine8Field)
                        .addComponent(addressLine9Field)
                        .addComponent(addressLine10Field)
                        .addComponent(windowAddressField))
                        .addContainerGap())
        );
        // One row for each label and field, aligned on the text baseline, with an 18 pixel gap
        // before the window address so it stands apart from the ten lines.
        addressPanelLayout.setVerticalGroup(
                addressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(addressPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(addressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(addressNameLabel)
                        .addComponent(addressCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(addressButton))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(addressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(addressLine1Label)
                        .addComponent(addressLine1Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(addressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(addressLine2Label)
                        .addComponent(addressLine2Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(addressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(addressLine3Label)
                        .addComponent(addressLine3Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(addressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(addressLine4Label)
                        .addComponent(addressLine4Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(addressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(addressLine5Label)
                        .addComponent(addressLine5Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(addressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(addressLine6Label)
                        .addComponent(addressLine6Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(addressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(addressLine7Label)
                        .addComponent(addressLine7Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(addressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(addressLine8Label)
                        .addComponent(addressLine8Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(addressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(addressLine9Label)
                        .addComponent(addressLine9Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(addressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(addressLine10Label)
                        .addComponent(addressLine10Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(addressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(windowAddressLabel)
                        .addComponent(windowAddressField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        logoPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Logo"));

        logoCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        // Item changes go to logoComboItemStateChanged, which updates selectedId.
        logoCombo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                logoComboItemStateChanged(evt);
            }
        });
        logoCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                logoComboActionPerformed(evt);
            }
        });

        logoButton.setText("auswählen...");
        // Opens the logo list dialog built in logoButtonActionPerformed.
        logoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                logoButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout logoPanelLayout = new javax.swing.GroupLayout(logoPanel);
        logoPanel.setLayout(logoPanelLayout);
        // The combo stretches to fill the width, and the button keeps its preferred size at the
        // right edge.
        logoPanelLayout.setHorizontalGroup(
                logoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(logoPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(logoCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(logoButton)
                        .addContainerGap())
        );
        logoPanelLayout.setVerticalGroup(
                logoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(logoPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(logoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(logoCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(logoButton))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        footerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Fußzeile"));

        footerNameLabel.setText("Bezeichnung:");

        footerCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        // Item changes go to footerComboItemStateChanged, which loads the chosen footer row while
        // listening is true.
        footerCombo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                footerComboItemStateChanged(evt);
            }
        });

        footerButton.setText("auswählen...");
        footerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                footerButtonActionPerformed(evt);
            }
        });

        columnCountLabel.setText("Spaltenanzahl:");

        // Same four counts that populateFields adds. Its action listener runs updateColumnFields
        // without checking listening.
        columnCountCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"4", "3", "2", "1"}));
        columnCountCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                columnCountComboActionPerformed(evt);
            }
        });

        column1Label.setText("Spalte 1:");

        // Each area uses the text field font and wraps at word boundaries, so long footer text
        // flows within the fixed-width column instead of scrolling sideways.
        column1Area.setColumns(20);
        column1Area.setFont(javax.swing.UIManager.getFont("TextField.font"));
        column1Area.setLineWrap(true);
        column1Area.setRows(5);
        column1Area.setWrapStyleWord(true);
        column1Scroll.setViewportView(column1Area);

        column2Area.setColumns(20);
        column2Area.setFont(javax.swing.UIManager.getFont("TextField.font"));
        column2Area.setLineWrap(true);
        column2Area.setRows(5);
        column2Area.setWrapStyleWord(true);
        column2Scroll.setViewportView(column2Area);

        column3Area.setColumns(20);
        column3Area.setFont(javax.swing.UIManager.getFont("TextField.font"));
        column3Area.setLineWrap(true);
        column3Area.setRows(5);
        column3Area.setWrapStyleWord(true);
        column3Scroll.setViewportView(column3Area);

        column4Area.setColumns(20);
        column4Area.setFont(javax.swing.UIManager.getFont("TextField.font"));
        column4Area.setLineWrap(true);
        column4Area.setRows(5);
        column4Area.setWrapStyleWord(true);
        column4Scroll.setViewportView(column4Area);

        column2Label.setText("Spalte 2:");

        column3Label.setText("Spalte 3:");

        column4Label.setText("Spalte 4:");

        javax.swing.GroupLayout footerPanelLayout = new javax.swing.GroupLayout(footerPanel);
        footerPanel.setLayout(footerPanelLayout);
        // The scroll panes are fixed at 231 pixels wide and followed by a gap that prefers 238
        // pixels, can shrink to 0 and can grow without limit, so extra width goes to the gap, not
        // to the columns.
        footerPanelLayout.setHorizontalGroup(
                footerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(footerPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(footerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(column1Label)
                        .addComponent(columnCountLabel)
                        .addComponent(footerNameLabel)
                        .addComponent(column2Label)
                        .addComponent(column3Label)
                        .addComponent(column4Label))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(footerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(footerPanelLayout.createSequentialGroup()
                        .addComponent(footerCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(footerButton))
                        .addGroup(footerPanelLayout.createSequentialGroup()
                        .addGroup(footerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(column4Scroll, javax.swing.GroupLayout.PREFERRED_SIZE, 231, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(column3Scroll, javax.swing.GroupLayout.PREFERRED_SIZE, 231, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(column2Scroll, javax.swing.GroupLayout.PREFERRED_SIZE, 231, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(columnCountCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(column1Scroll, javax.swing.GroupLayout.PREFERRED_SIZE, 231, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 238, Short.MAX_VALUE)))
                        .addContainerGap())
        );
        // Each column area is 121 pixels tall; labels align to the top of their area (LEADING)
        // instead of the baseline, because the areas hold several rows.
        footerPanelLayout.setVerticalGroup(
                footerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(footerPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(footerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(footerNameLabel)
                        .addComponent(footerCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(footerButton))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(footerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(columnCountLabel)
                        .addComponent(columnCountCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(footerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(column1Label)
                        .addComponent(column1Scroll, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(footerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(column2Scroll, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(column2Label))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(footerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(column3Scroll, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(column3Label))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(footerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(column4Scroll, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(column4Label))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The address and logo panels share a left column in a non-resizable parallel group, so
        // both take the width of the wider one. The footer panel sits to their right at its
        // preferred size, and a 355 pixel container gap that can grow follows it.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(logoPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(addressPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(footerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(355, Short.MAX_VALUE))
        );
        // The footer panel starts at the top, beside the address panel stacked over the logo
        // panel; the 155 pixel bottom gap can grow.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(footerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createSequentialGroup()
                        .addComponent(addressPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(logoPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(155, Short.MAX_VALUE))
        );
    }// </editor-fold>                        

    /**
     * Loads the address row from table 10007 whose column 5 equals the combo's selected value into
     * the ten lines and the window address. The fields are blanked first, so a value with no
     * matching row leaves them empty instead of showing the previous address. The event's state is
     * not checked, so the body can run for both the deselect and select events of one change; each
     * run reads the current selection, so the outcome is the same.
     */
    private void addressComboItemStateChanged(java.awt.event.ItemEvent evt) {
        if (listening == false) {
            return;
        }
        /* Lade Adress-Eintrag in die Anzeige */
        addressLine1Field.setText("");
        addressLine2Field.setText("");
        addressLine3Field.setText("");
        addressLine4Field.setText("");
        addressLine5Field.setText("");
        addressLine6Field.setText("");
        addressLine7Field.setText("");
        addressLine8Field.setText("");
        addressLine9Field.setText("");
        addressLine10Field.setText("");
        windowAddressField.setText("");
        String adresse = TmUtils.getComboValue(addressCombo);
        // The first match wins; showFooterRow clears listening while it sets this combo, so this
        // handler is not re-entered from there.
        for (DataboxZeile zeile : controller.getData().getTabelle(10007, 1).getZeilen()) {
            if (zeile.get(5).equals(adresse)) {
                showFooterRow(zeile);
                break;
            }
        }
    }

    /**
     * Shows PanelLogos in a settings dialog; the InvoiceTermsRefreshListener is constructed with
     * this panel.
     */
    private void logoButtonActionPerformed(java.awt.event.ActionEvent evt) {

        PanelLogos logoPanel = new PanelLogos(controller);
        DialogEinstellungenDict dlg = new DialogEinstellungenDict(controller, logoPanel, new InvoiceTermsRefreshListener(this));
        dlg.setVisible(true);
    }

    /**
     * Address list dialog: the detail panel is hidden, table variant 1 is used and the dialog is
     * 550 by 600 pixels. These config changes are made on the panel before PE_TAB and the dialog
     * are built from it, and RowSelectListener receives this panel.
     */
    private void addressButtonActionPerformed(java.awt.event.ActionEvent evt) {

        InterfacePanelEinstellungen_Detail panel = new AdressenPanel(controller);
        PanelEinstellungListeConfig config = panel.getConfig();
        config.setPanelDetailHide(true);
        config.setTabellenVariante(1);
        config.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict dlg = new DialogEinstellungenDict(controller, new PE_TAB(controller, panel, null), new RowSelectListener(this));
        dlg.setVisible(true);
    }

    /**
     * Same dialog setup as the address button, but for the footer list, with
     * InvoiceTermsUpdateListener receiving this panel.
     */
    private void footerButtonActionPerformed(java.awt.event.ActionEvent evt) {
        InterfacePanelEinstellungen_Detail panel = new FooterSettingsPanel(controller);
        PanelEinstellungListeConfig config = panel.getConfig();
        config.setPanelDetailHide(true);
        config.setTabellenVariante(1);
        config.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict dlg = new DialogEinstellungenDict(controller, new PE_TAB(controller, panel, null), new InvoiceTermsUpdateListener(this));
        dlg.setVisible(true);
    }

    /**
     * Loads the footer row from table 10011 whose column 5 equals the selected value. The count
     * and the four texts are blanked first, so a selection with no match shows an empty footer. A
     * match goes through showLogoRow, which also refreshes which column areas can be edited.
     */
    private void footerComboItemStateChanged(java.awt.event.ItemEvent evt) {
        if (listening == false) {
            return;
        }
        /* Lade Fusszeilen-Eintrag in die Anzeige */
        TmUtils.setComboItem("", columnCountCombo);
        column1Area.setText("");
        column2Area.setText("");
        column3Area.setText("");
        column4Area.setText("");
        String fuss = TmUtils.getComboValue(footerCombo);
        for (DataboxZeile zeile : controller.getData().getTabelle(10011, 1).getZeilen()) {
            if (zeile.get(5).equals(fuss)) {
                showLogoRow(zeile);
                break;
            }
        }
    }

    /**
     * Not gated by listening, so every selection change that fires an action event refreshes which
     * column areas are usable.
     */
    private void columnCountComboActionPerformed(java.awt.event.ActionEvent evt) {

        updateColumnFields();
    }

    /**
     * Index 0 first resets selectedId to -1. The loop then looks for a logo row whose column 4
     * equals the selected text, and a match sets selectedId to that row's id, even at index 0.
     * Example: picking an entry found in row 7 gives 7; picking an entry at another index with no
     * matching row keeps the previous id.
     */
    private void logoComboItemStateChanged(java.awt.event.ItemEvent evt) {
        if (listening == false) {
            return;
        }
        if (logoCombo.getSelectedIndex() == 0) {
            selectedId = -1;
        }
        String logo = TmUtils.getComboValue(logoCombo);
        for (DataboxZeile zeile : controller.getData().getTabelle(10018, 0).getZeilen()) {
            if (zeile.get(4).equals(logo)) {
                selectedId = zeile.getId();
                break;
            }
        }
    }

    private void logoComboActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Raw JComboBox types. initComponents gives them String models, and the rest of the class
     * reads and sets their values through TmUtils.getComboValue and setComboItem.
     */
    private JButton addressButton;
    private JLabel addressLine10Label;
    private JLabel addressLine9Label;
    private JLabel addressLine8Label;
    private JLabel addressLine7Label;
    private JLabel addressLine6Label;
    private JLabel addressLine5Label;
    private JLabel addressLine4Label;
    private JLabel addressLine3Label;
    private JLabel addressLine2Label;
    private JLabel addressLine1Label;
    private JLabel addressNameLabel;
    private JTextArea column2Area;
    private JLabel column2Label;
    private JScrollPane column2Scroll;
    private JComboBox columnCountCombo;
    private JLabel columnCountLabel;
    private JButton logoButton;
    private JComboBox logoCombo;
    private JComboBox footerCombo;
    private JButton footerButton;
    private JLabel footerNameLabel;
    private JLabel windowAddressLabel;
    private JLabel column4Label;
    private JTextArea column3Area;
    private JLabel column3Label;
    private JScrollPane column3Scroll;
    private JTextArea column1Area;
    private JTextArea column4Area;
    private JComboBox addressCombo;
    private JTextField addressLine1Field;
    private JLabel column1Label;
    private JScrollPane column1Scroll;
    private JTextField addressLine10Field;
    private JTextField windowAddressField;
    private JTextField addressLine2Field;
    private JTextField addressLine3Field;
    private JTextField addressLine4Field;
    private JTextField addressLine5Field;
    private JTextField addressLine6Field;
    private JTextField addressLine7Field;
    private JTextField addressLine8Field;
    private JTextField addressLine9Field;
    private JPanel addressPanel;
    private JPanel logoPanel;
    private JPanel footerPanel;
    private JScrollPane column4Scroll;
    // End of variables declaration                   

    void showFooterRow(DataboxZeile datensatz) {
        listening = false;
        TmUtils.setComboItem(datensatz.get(5), addressCombo);
        listening = true;
        addressLine1Field.setText(datensatz.get(6));
        addressLine2Field.setText(datensatz.get(7));
        addressLine3Field.setText(datensatz.get(8));
        addressLine4Field.setText(datensatz.get(9));
        addressLine5Field.setText(datensatz.get(10));
        addressLine6Field.setText(datensatz.get(11));
        addressLine7Field.setText(datensatz.get(12));
        addressLine8Field.setText(datensatz.get(13));
        addressLine9Field.setText(datensatz.get(14));
        addressLine10Field.setText(datensatz.get(15));
        windowAddressField.setText(datensatz.get(16));
    }

    /**
     * Copies a footer-table row (10011) into the footer block: column 5 selects the footer combo
     * while listening is off, column 6 sets the count, and columns 7 to 10 fill the four texts.
     * listening ends true, whatever it was before.
     */
    void showLogoRow(DataboxZeile datensatz) {
        listening = false;
        TmUtils.setComboItem(datensatz.get(5), footerCombo);
        listening = true;
        // The count is set before the texts, and updateColumnFields runs last, so the enabled
        // state matches the loaded count even if selecting the count fired no action event.
        TmUtils.setComboItem(datensatz.get(6), columnCountCombo);
        column1Area.setText(datensatz.get(7));
        column2Area.setText(datensatz.get(8));
        column3Area.setText(datensatz.get(9));
        column4Area.setText(datensatz.get(10));
        updateColumnFields();
    }

    /**
     * Selects a logo-table row (10018) by its column 4 name and stores its row id. listening stays
     * off across both steps, so the logo handler cannot replace the id; it is true on return.
     */
    void showLogoSelection(DataboxZeile datensatz) {
        listening = false;
        TmUtils.setComboItem(datensatz.get(4), logoCombo);
        selectedId = datensatz.getId();
        listening = true;
    }

    /**
     * Enables columns 2 to 4 up to the selected count and disables the rest; column 1 is not
     * touched here. Disabled areas are also made non-editable and given the control background so
     * they look inactive. TmUtils.pars gets 4 as its second argument, the count that enables every
     * area. A number outside 1 to 4 matches no branch and leaves the areas as they were. Example:
     * "3" makes areas 2 and 3 white and editable and greys out area 4.
     */
    private void updateColumnFields() {
        /* Deaktiviert die Textbereiche für Spalten, die nicht genutzt werden */
        int i = TmUtils.pars(TmUtils.getComboValue(columnCountCombo), 4);
        // One column: only column 1 remains usable.
        if (i == 1) {
            column2Area.setEnabled(false);
            column3Area.setEnabled(false);
            column4Area.setEnabled(false);
            column2Area.setEditable(false);
            column3Area.setEditable(false);
            column4Area.setEditable(false);
            // SystemColor.control is the platform's colour for controls, used here to mark
            // disabled areas; enabled ones get white.
            column2Area.setBackground(java.awt.SystemColor.control);
            column3Area.setBackground(java.awt.SystemColor.control);
            column4Area.setBackground(java.awt.SystemColor.control);
        } else if (i == 2) {
            column2Area.setEnabled(true);
            column3Area.setEnabled(false);
            column4Area.setEnabled(false);
            column2Area.setEditable(true);
            column3Area.setEditable(false);
            column4Area.setEditable(false);
            column2Area.setBackground(java.awt.SystemColor.WHITE);
            column3Area.setBackground(java.awt.SystemColor.control);
            column4Area.setBackground(java.awt.SystemColor.control);
        } else if (i == 3) {
            column2Area.setEnabled(true);
            column3Area.setEnabled(true);
            column4Area.setEnabled(false);
            column2Area.setEditable(true);
            column3Area.setEditable(true);
            column4Area.setEditable(false);
            column2Area.setBackground(java.awt.SystemColor.WHITE);
            column3Area.setBackground(java.awt.SystemColor.WHITE);
            column4Area.setBackground(java.awt.SystemColor.control);
        } else if (i == 4) {
            column2Area.setEnabled(true);
            column3Area.setEnabled(true);
            column4Area.setEnabled(true);
            column2Area.setEditable(true);
            column3Area.setEditable(true);
            column4Area.setEditable(true);
            column2Area.setBackground(java.awt.SystemColor.WHITE);
            column3Area.setBackground(java.awt.SystemColor.WHITE);
            column4Area.setBackground(java.awt.SystemColor.WHITE);
        }
    }

}
