/*
 * Modal dialog that creates or edits one additional-service row in the table identified by
 * VertragEditPanel.zeilenTabelleId. The constructor builds the widgets, sets localized texts and
 * defaults, copies an existing row into the fields, and only then attaches change handlers and
 * sets initialised. Description and category can only be filled from a dictionary picker opened by
 * the folder button. Price, price type and tax rate are typed in, and a change to any of them
 * recomputes net, gross and tax. Saving validates the input, writes all sixteen columns 0 to 15
 * into the row, adds or updates it in the data store, hands it to the caller's listener and hides
 * the dialog.
 */
package lanvitro.billing;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;
import lanvitro.article.gui.PriceTab;
import lanvitro.price.PriceSettings;

/* Dialog zu einer Zusatzleistung */
public class ZusatzleistungDialog extends JDialog
        implements TmListenersInterface {

    /**
     * Supplies localized strings, the currency sign, new rows and the data store; it is assigned
     * after initComponents, which does not use it.
     */
    private Controller controller;
    /**
     * Null while a new entry is being created; saveAndClose then assigns a fresh row, so after one
     * save the dialog holds the row it wrote.
     */
    private DataboxZeile databoxRow;
    /**
     * Receives the saved row from saveAndClose; it is never called on cancel, and it must not be
     * null or saving fails after the row is already stored.
     */
    private IListener listener;
    /**
     * For a new entry, loadFromRow reserves this id by asking controller.newDto() for a row and
     * keeping only its id; saveAndClose later creates another row and stamps this id onto it.
     */
    private int id;

    /**
     * Stays false while the form is filled in code, so change handlers can tell such fills apart
     * from user edits; it is exposed through isFormInitialisiert, and DictRowListener clears it
     * around fillFromRow.
     */
    boolean initialised = false;

    /**
     * key1 to key4 are written to columns 0 to 3 on save; the constructor arguments are used for a
     * new row and are replaced by the row's own values when editing.
     */
    private String key1 = "";
    private String key2 = "";
    private String key3 = "";
    private String key4 = "";


    /**
     * Order matters: the widgets must exist before texts are set, texts and defaults come before
     * the row values that overwrite them, and handlers come last.
     */
    public ZusatzleistungDialog(Controller controller,
                                DataboxZeile row,
                                IListener listener,
                                String key1,
                                String key2,
                                String key3,
                                String key4) {
        // The dialog is modal and owned by the controller's main window.
        super(controller.getGui(), true);
        // Must run before everything else here, because applyTexts, loadFromRow and initListeners
        // all touch the widgets created there.
        initComponents();
        this.controller = controller;
        this.databoxRow = row;
        this.listener = listener;

        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;

        // Registers the Esc handling and places the dialog before any content is loaded.
        TmDialog.setEscListener(this);
        TmDialog.setDialogPosition(this);

        // applyTexts clears every field and loads defaults; loadFromRow then overwrites them with
        // the row's values. Swapping the two would wipe out the loaded values.
        applyTexts();
        loadFromRow();
        // Handlers are attached only after filling, so the setText calls above cannot trigger a
        // recalculation or a save.
        initListeners();

        // Jetzt sind die Listener initialisiert und dürfen reagieren
        initialised = true;
    }


    /**
     * Replaces the placeholder texts left by initComponents with localized labels, then resets all
     * fields to empty or to the stored defaults.
     */
    private void applyTexts() {
        ((TitledBorder) zusatzPanel.getBorder())
                .setTitle(controller.s("zusatzleistung"));

        bezeichnungLabel.setText(controller.s("bezeichnung") + ":");
        kategorieLabel.setText(controller.s("kategorie") + ":");
        preisLabel.setText(controller.s("preis") + ":");
        preistypLabel.setText(controller.s("preistyp") + ":");
        preisWaehrungLabel.setText(controller.getWaehrungszeichen());

        ((TitledBorder) preisPanel.getBorder())
                .setTitle(controller.s("preis"));

        nettoLabel.setText(controller.s("netto") + ":");
        bruttoLabel.setText(controller.s("brutto") + ":");
        ustSatzLabel.setText(controller.s("ust-satz") + ":");
        ustLabel.setText(controller.s("ust") + ":");

        nettoWaehrungLabel.setText(controller.getWaehrungszeichen());
        bruttoWaehrungLabel.setText(controller.getWaehrungszeichen());
        ustWaehrungLabel.setText(controller.getWaehrungszeichen());

        // Buttons
        cancelButton.setText(controller.s("abbrechen"));
        saveButton.setText(controller.s("speichern"));

        // A null row means a new entry, so the title reads "anlegen"; otherwise it reads
        // "aendern".
        if (databoxRow == null) {
            setTitle(controller.s("anlegen"));
        } else {
            setTitle(controller.s("aendern"));
        }

        bezeichnungField.setText("");
        kategorieField.setText("");
        preisField.setText("");
        // The combo is rebuilt with index 0 for net and index 1 for gross; loadFromRow,
        // writeToRow, fillFromRow and recalcAmounts all rely on this order.
        nettoBruttoCombo.removeAllItems();
        nettoBruttoCombo.addItem(controller.s("netto"));
        nettoBruttoCombo.addItem(controller.s("brutto"));
        // The default price type is the one writeToRow saved last, so a new dialog starts with the
        // type used in the previous save.
        nettoBruttoCombo.setSelectedIndex(PriceSettings.getPriceType(
                controller));
        nettoField.setText("");
        // The tax rate default also comes from PriceSettings, where writeToRow stores the last
        // rate that was saved.
        ustSatzField.setText(PriceSettings.getUstRate(controller));
        ustField.setText("");
        bruttoField.setText("");

        // Kontextmenues
        TmTextEdit.addKontextmenu(controller, bezeichnungField);
        TmTextEdit.addKontextmenu(controller, kategorieField);
        TmTextEdit.addKontextmenu(controller, preisField);
        TmTextEdit.addKontextmenu(controller, nettoField);
        TmTextEdit.addKontextmenu(controller, ustSatzField);
        TmTextEdit.addKontextmenu(controller, ustField);
        TmTextEdit.addKontextmenu(controller, bruttoField);

        // Bezeichnung, Kategorie, Netto, Brutto und Umsatzsteuer nicht veraenderbar
        TmTextEdit.setEnabled(bezeichnungField, false);
        TmTextEdit.setEnabled(kategorieField, false);
        TmTextEdit.setEnabled(nettoField, false);
        TmTextEdit.setEnabled(bruttoField, false);
        TmTextEdit.setEnabled(ustField, false);
    }


    /**
     * Wenn ein row vorhanden ist, dann die Werte daraus auslesen.
     */
    private void loadFromRow() {
        // A new entry loads no values; the empty fields and defaults from applyTexts stay, and
        // only an id is reserved.
        if (null == databoxRow) {
            // Neue Zeile
            id = controller.newDto().getId();
            return;
        }
        // Stored row layout: columns 0 to 3 are keys, 6 description, 7 category, 10 price, 11
        // price type, 12 net, 13 tax rate, 14 tax, 15 gross.
        id = databoxRow.getId();
        key1 = databoxRow.get(0);
        key2 = databoxRow.get(1);
        key3 = databoxRow.get(2);
        key4 = databoxRow.get(3);

        bezeichnungField.setText(databoxRow.get(6));
        kategorieField.setText(databoxRow.get(7));

        // Amounts are kept in storage format and converted for display by TmBetrag.dbToGui.
        preisField.setText(TmBetrag.dbToGui(controller, databoxRow.get(10)));
        // "0" selects net; any other value, for example "1", selects gross. This mirrors the
        // encoding in writeToRow.
        if (databoxRow.get(11).equals("0")) {
            nettoBruttoCombo.setSelectedIndex(0);
        } else {
            nettoBruttoCombo.setSelectedIndex(1);
        }

        // The stored net, rate, tax and gross are shown exactly as saved; no recalculation runs
        // while loading.
        nettoField.setText(TmBetrag.dbToGui(controller, databoxRow.get(12)));
        ustSatzField.setText(TmBetrag.dbToGui(controller, databoxRow.get(13)));
        ustField.setText(TmBetrag.dbToGui(controller, databoxRow.get(14)));
        bruttoField.setText(TmBetrag.dbToGui(controller, databoxRow.get(15)));
    }


    /**
     * Werte in den Row eintragen.
     */
    private void writeToRow() {

        // Ust-Satz sichern
        PriceSettings.setUstRate(controller, ustSatzField.getText());

        // Netto/Brutto sichern
        PriceSettings.setPriceType(controller,
                nettoBruttoCombo.getSelectedIndex());

        // Keys
        databoxRow.set(0, key1);
        // Keys go back into columns 0 to 3, the same positions loadFromRow reads them from, so an
        // edited row keeps its keys. The two PriceSettings calls above make the rate and type the
        // defaults for the next dialog.
        databoxRow.set(1, key2);
        databoxRow.set(2, key3);
        databoxRow.set(3, key4);
        // Columns 4, 5, 8 and 9 are reset to -1 or empty strings on every save; loadFromRow never
        // reads them.
        databoxRow.set(4, -1);
        databoxRow.set(5, "");
        databoxRow.set(6, bezeichnungField.getText());
        databoxRow.set(7, kategorieField.getText());
        databoxRow.set(8, "");
        databoxRow.set(9, "");

        // The price has already passed validateInput, so guiToDb gets a checked amount here.
        databoxRow.set(10,
                TmBetrag.guiToDb(controller, preisField.getText()));
        // The price type is encoded as "0" for net (index 0) and "1" for gross, which is the form
        // loadFromRow decodes.
        if (nettoBruttoCombo.getSelectedIndex() == 0) {
            databoxRow.set(11, "0");
        } else {
            databoxRow.set(11, "1");
        }
        // Net, rate, tax and gross are stored as they appear in the fields, with no recalculation
        // at save time.
        databoxRow.set(12,
                TmBetrag.guiToDb(controller, nettoField.getText()));
        databoxRow.set(13,
                TmBetrag.guiToDb(controller, ustSatzField.getText()));
        databoxRow.set(14,
                TmBetrag.guiToDb(controller, ustField.getText()));
        databoxRow.set(15,
                TmBetrag.guiToDb(controller, bruttoField.getText()));
    }


    /**
     * Eingabefelder prüfen.
     */
    private boolean validateInput() {

        // Collects every input error first, so all problems are shown together in one message.
        FehlerMeldungController fmController = new FehlerMeldungController(controller);

        // Preis - muss gefuellt und korrekt sein
        if (preisField.getText().isEmpty()) {
            // An empty price gives an empty-field error; a filled one is checked for a valid
            // amount format.
            fmController.addFehlerLeeresFeld(controller.s("preis"));
        } else {
            fmController.checkGuiBetrag(preisField, controller.s("preis"));
        }

        // Ust-Satz - muss gefuellt und korrekt sein
        if (ustSatzField.getText().isEmpty()) {
            // The tax rate follows the same rule as the price. Only these two fields are
            // validated; description and category are not checked.
            fmController.addFehlerLeeresFeld(controller.s("umsatzsteuersatz"));
        } else {
            fmController.checkGuiBetrag(ustSatzField, controller.s("umsatzsteuersatz"));
        }

        // Fehler?
        if (fmController.istFehlerhaft()) {
            // On any error the message is shown and false is returned, so the dialog stays open
            // with the user's input untouched.
            fmController.showFehlermeldung();
            return false;
        }
        return true;
    }


    private void initListeners() {
        // Every input is registered with code 0, the code for which feldeGeaendert calls
        // saveAndClose.
        TmListeners.initEnterListener(this, bezeichnungField, 0);
        TmListeners.initEnterListener(this, kategorieField, 0);
        TmListeners.initEnterListener(this, preisField, 0);
        TmListeners.initEnterListener(this, nettoBruttoCombo, 0);
        TmListeners.initEnterListener(this, nettoField, 0);
        TmListeners.initEnterListener(this, ustSatzField, 0);
        TmListeners.initEnterListener(this, ustField, 0);
        TmListeners.initEnterListener(this, bruttoField, 0);

        // Berechnungen
        TmListeners.initListener(this, preisField, 1);
        TmListeners.initListener(this, nettoBruttoCombo, 1);
        TmListeners.initListener(this, ustSatzField, 1);
    }


    /**
     * Builder-style setup: the placeholder texts and the four dummy combo items set here are all
     * replaced by applyTexts.
     */
    private void initComponents() {

        cancelButton = new JButton();
        saveButton = new JButton();
        zusatzPanel = new JPanel();
        bezeichnungLabel = new JLabel();
        kategorieLabel = new JLabel();
        bezeichnungField = new JTextField();
        kategorieField = new JTextField();
        preisLabel = new JLabel();
        preistypLabel = new JLabel();
        preisField = new JTextField();
        nettoBruttoCombo = new JComboBox<>();
        preisWaehrungLabel = new JLabel();
        folderButton = new JButton();
        preisPanel = new JPanel();
        nettoBruttoPanel = new JPanel();
        nettoLabel = new JLabel();
        bruttoLabel = new JLabel();
        nettoField = new JTextField();
        bruttoField = new JTextField();
        nettoWaehrungLabel = new JLabel();
        bruttoWaehrungLabel = new JLabel();
        ustPanel = new JPanel();
        ustSatzLabel = new JLabel();
        ustLabel = new JLabel();
        ustSatzField = new JTextField();
        ustField = new JTextField();
        ustWaehrungLabel = new JLabel();
        prozentLabel = new JLabel();

        // Closing the window disposes the dialog, whereas the cancel and save paths only hide it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // Icons are loaded from the classpath root and from the 16_16 folder.
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        // The cancel button reaches closeDialog through CancelListener2; the save button reaches
        // onSave through SaveListener2.
        cancelButton.addActionListener(new CancelListener2(this));

        saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        saveButton.setText("Speichern");
        saveButton.addActionListener(new SaveListener2(this));

        zusatzPanel.setBorder(BorderFactory.createTitledBorder("Zusatzleistung"));

        bezeichnungLabel.setText("Bezeichnung:");

        kategorieLabel.setText("Kategorie:");

        bezeichnungField.setText("jTextField2");

        kategorieField.setText("jTextField3");

        preisLabel.setText("Preis:");

        preistypLabel.setText("Preistyp:");

        preisField.setText("jTextField10");

        // A placeholder model; applyTexts removes these items and adds the net and gross entries.
        nettoBruttoCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        preisWaehrungLabel.setText("EUR");

        folderButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        // The folder button has no text and is the only way to fill description and category.
        folderButton.addActionListener(new FolderListener(this));

        GroupLayout zusatzPanelLayout = new GroupLayout(zusatzPanel);
        zusatzPanel.setLayout(zusatzPanelLayout);
        zusatzPanelLayout.setHorizontalGroup(
            zusatzPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(zusatzPanelLayout.createSequentialGroup().addContainerGap().addGroup(zusatzPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(preistypLabel).addComponent(preisLabel).addComponent(kategorieLabel).addComponent(bezeichnungLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(zusatzPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(zusatzPanelLayout.createSequentialGroup().addComponent(bezeichnungField).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(folderButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE).addContainerGap()).addGroup(zusatzPanelLayout.createSequentialGroup().addGroup(zusatzPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(nettoBruttoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(zusatzPanelLayout.createSequentialGroup().addComponent(preisField, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(preisWaehrungLabel)).addComponent(kategorieField, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)).addGap(247, 247, 247))))
        );
        zusatzPanelLayout.setVerticalGroup(
            zusatzPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(zusatzPanelLayout.createSequentialGroup().addContainerGap().addGroup(zusatzPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(zusatzPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(bezeichnungLabel).addComponent(bezeichnungField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(folderButton)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(zusatzPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(kategorieLabel).addComponent(kategorieField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(zusatzPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(preisField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(preisWaehrungLabel).addComponent(preisLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(zusatzPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nettoBruttoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(preistypLabel)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        preisPanel.setBorder(BorderFactory.createTitledBorder("Preis:"));
        // One row, two equal cells: the net/gross panel on the left and the tax panel on the
        // right.
        preisPanel.setLayout(new GridLayout(1, 2));

        nettoLabel.setText("Netto:");

        bruttoLabel.setText("Brutto:");

        nettoField.setText("jTextField6");

        bruttoField.setText("jTextField7");

        nettoWaehrungLabel.setText("EUR");

        bruttoWaehrungLabel.setText("EUR");

        GroupLayout nettoBruttoPanelLayout = new GroupLayout(nettoBruttoPanel);
        nettoBruttoPanel.setLayout(nettoBruttoPanelLayout);
        nettoBruttoPanelLayout.setHorizontalGroup(
            nettoBruttoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(nettoBruttoPanelLayout.createSequentialGroup().addContainerGap().addGroup(nettoBruttoPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(bruttoLabel).addComponent(nettoLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(nettoBruttoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(nettoField, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE).addComponent(bruttoField)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(nettoBruttoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(nettoWaehrungLabel).addComponent(bruttoWaehrungLabel)).addContainerGap(92, Short.MAX_VALUE))
        );
        nettoBruttoPanelLayout.setVerticalGroup(
            nettoBruttoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(nettoBruttoPanelLayout.createSequentialGroup().addContainerGap().addGroup(nettoBruttoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nettoLabel).addComponent(nettoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(nettoWaehrungLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(nettoBruttoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(bruttoLabel).addComponent(bruttoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(bruttoWaehrungLabel)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        preisPanel.add(nettoBruttoPanel);

        ustSatzLabel.setText("Ust-Satz:");

        ustLabel.setText("Ust:");

        ustSatzField.setText("jTextField8");

        ustField.setText("jTextField9");

        ustWaehrungLabel.setText("EUR");

        prozentLabel.setText("%");

        GroupLayout ustPanelLayout = new GroupLayout(ustPanel);
        ustPanel.setLayout(ustPanelLayout);
        ustPanelLayout.setHorizontalGroup(
            ustPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(ustPanelLayout.createSequentialGroup().addContainerGap().addGroup(ustPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(ustLabel).addComponent(ustSatzLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(ustPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(ustSatzField, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE).addComponent(ustField)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(ustPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(ustWaehrungLabel).addComponent(prozentLabel)).addContainerGap(77, Short.MAX_VALUE))
        );
        ustPanelLayout.setVerticalGroup(
            ustPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(ustPanelLayout.createSequentialGroup().addContainerGap().addGroup(ustPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(ustSatzLabel).addComponent(ustSatzField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(prozentLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(ustPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(ustLabel).addComponent(ustField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(ustWaehrungLabel)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        preisPanel.add(ustPanel);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(saveButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton)).addComponent(zusatzPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(preisPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(zusatzPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(preisPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(saveButton)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to the preferred sizes of the layouts above.
        pack();
    }

    /**
     * Hides the dialog without writing the row or calling the listener, so the caller's row keeps
     * its previous values.
     */
    void closeDialog(ActionEvent evt) {
        setVisible(false);
    }

    /**
     * The save button follows the same path as code 0 in feldeGeaendert.
     */
    final void onSave(ActionEvent evt) {
        saveAndClose();
    }

    final void onFolder(ActionEvent evt) {
        openDictSelection();
    }


    /** Ist der minimale Bezeichnung-Text vorhanden?
     */
    public boolean hasBezeichnung() {
        // Returns true once the description is non-empty, which can only happen through
        // loadFromRow or a dictionary pick.
        return !bezeichnungField.getText().isEmpty();
    }


    /**
     * Auswahldialog für Artikel aus dem Dictionary öffnen.
     */
    public void openDictSelection() {
        // A PriceTab built with the value 1 supplies the selectable dictionary rows; only one row
        // may be chosen.
        InterfaceFuerDict ausDict = new PriceTab(controller, 1);
        ausDict.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DialogSelectAusDict dlgSelect = new DialogSelectAusDict(
                controller, ausDict, new DictRowListener(this));
        // The back link is set only after the selection dialog exists, because the dialog needs
        // ausDict when it is built.
        ausDict.setParentDialog(dlgSelect);
        // The picker is 600 wide and 700 high.
        dlgSelect.setDialogDimension(new Dimension(600, 700));
        dlgSelect.showDia();
    }


    /**
     * Werte der gewählten Zeile in die Form übernehmen und die Beträge
     * neu berechnen.
     */
    void fillFromRow(DataboxZeile row) {

        // Dictionary rows use another layout than stored rows: column 4 is the description, 9 the
        // category, 6 the price and 5 the price type.
        bezeichnungField.setText(row.get(4));
        kategorieField.setText(row.get(9));
        preisField.setText(TmBetrag.dbToGui(controller, row.get(6)));
        // Here "1" selects net (index 0) and anything else selects gross, the opposite of column
        // 11 in a stored row. For example, a dictionary row with "1" in column 5 shows net, and
        // writeToRow later stores it as "0".
        if (row.get(5).equals("1")) {
            nettoBruttoCombo.setSelectedIndex(0);
        } else {
            nettoBruttoCombo.setSelectedIndex(1);
        }

        // Recomputes explicitly so net, gross and tax match the new price without depending on the
        // change handlers.
        recalcAmounts();

    }

    /**
     * Reports whether the form is being filled in code (false) or is ready for user edits (true).
     */
    public boolean isFormInitialisiert() {
        return initialised;
    }


    /**
     * Dispatches on the code given to TmListeners in initListeners: 0 saves and closes, 1
     * recomputes the amounts, and any other value does nothing.
     */
    public void feldeGeaendert(int whichTextfield) {
        if (whichTextfield == 0) {
            saveAndClose();
        } else if (whichTextfield == 1) {
            recalcAmounts();
        }
    }


    /**
     * Prüfen, füllen, und den geänderten bzw. neuen Row aus dem Dialog
     * zurückgeben.
     */
    private void saveAndClose() {
        // When validation fails, nothing is written and the dialog stays open.
        if (!validateInput()) {
            return;
        }
        if (null == databoxRow) {
            // Neuer Eintrag
            databoxRow = controller.newDto();
            databoxRow.setId(id);
            writeToRow();
            controller.getData().add(VertragEditPanel.zeilenTabelleId, databoxRow);
        } else {
            // Bestehenden anpassen
            writeToRow();
            // An existing row is rewritten in place and then pushed to the store as an update.
            controller.getData().updateTabelle(
                    VertragEditPanel.zeilenTabelleId, databoxRow);
        }
        // The listener is called only after the store has changed, and it receives the same row
        // object that was written.
        listener.updateListener(databoxRow);
        setVisible(false);
    }


    /**
     * Netto, Brutto und Umsatzsteuer aus Preis, Preistyp und Ust-Satz
     * berechnen.  Der Row wird noch nicht gespeichert.
     */
    private void recalcAmounts() {

        // Both price and tax rate are parsed with the variant that throws no exception, so a
        // recalculation on half-typed input does not abort.
        TmBetrag anfangsBetrag = TmBetrag.parseGuiToTmbetrag_OhneException(controller, preisField.getText());
        TmBetrag tmbetragUmsatzsteuerSatz = TmBetrag.parseGuiToTmbetrag_OhneException(controller, ustSatzField.getText());
        TmBetrag tmbetragUmsatzsteuer = new TmBetrag();

        TmBetrag tmbetragNetto = new TmBetrag();
        TmBetrag tmbetragBrutto = new TmBetrag();
        // Index 0 means the price is net and gross is derived from rate and price; index 1 means
        // the price is gross and net is derived from it.
        if (nettoBruttoCombo.getSelectedIndex() == 0) {
            tmbetragNetto = anfangsBetrag;
            tmbetragBrutto = TmBetrag.getBrutto(tmbetragUmsatzsteuerSatz, tmbetragNetto);
        } else {
            tmbetragBrutto = anfangsBetrag;
            tmbetragNetto = TmBetrag.getNetto(tmbetragUmsatzsteuerSatz, tmbetragBrutto);
        }
        // The tax is derived from net and gross, not from the rate directly, so the three shown
        // values stay consistent whichever side was entered.
        tmbetragUmsatzsteuer = TmBetrag.getUst(tmbetragNetto, tmbetragBrutto);
        // All three results are formatted for display; none of them is stored until saveAndClose
        // runs.
        nettoField.setText(tmbetragNetto.getTmbetragToGui(controller));
        bruttoField.setText(tmbetragBrutto.getTmbetragToGui(controller));
        ustField.setText(tmbetragUmsatzsteuer.getTmbetragToGui(controller));
    }
    // Variables declaration - do not modify
    private JButton cancelButton;
    private JButton saveButton;
    private JButton folderButton;
    /**
     * Index 0 is net and index 1 is gross; the selection decides whether preisField is read as net
     * or as gross.
     */
    private JComboBox nettoBruttoCombo;
    private JLabel nettoWaehrungLabel;
    private JLabel bruttoWaehrungLabel;
    private JLabel ustWaehrungLabel;
    private JLabel prozentLabel;
    private JLabel preisLabel;
    private JLabel preistypLabel;
    private JLabel preisWaehrungLabel;
    private JLabel bezeichnungLabel;
    private JLabel kategorieLabel;
    private JLabel nettoLabel;
    private JLabel bruttoLabel;
    private JLabel ustSatzLabel;
    private JLabel ustLabel;
    private JPanel zusatzPanel;
    private JPanel preisPanel;
    private JPanel ustPanel;
    private JPanel nettoBruttoPanel;
    /**
     * Holds the price in the type chosen in nettoBruttoCombo; together with ustSatzField it is one
     * of the only two typed amounts.
     */
    private JTextField preisField;
    private JTextField bezeichnungField;
    private JTextField kategorieField;
    /**
     * Net, gross and tax are display-only and are filled by loadFromRow or recalcAmounts.
     */
    private JTextField nettoField;
    private JTextField bruttoField;
    private JTextField ustSatzField;
    private JTextField ustField;
    // End of variables declaration
}
