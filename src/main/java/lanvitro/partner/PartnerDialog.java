/*
 * Modal Swing dialog that creates a new partner record or edits an existing DataboxZeile,
 * spreading the row's columns over a form whose visible fields depend on the chosen type. The
 * constructor builds the widgets and resets them to defaults with label texts from the controller.
 * It then loads the given row, or reserves an id and a free number when there is none, and only
 * then attaches the change listeners and marks itself initialized. Radio and Enter events arrive
 * in feldeGeaendert, which either switches between the private-person and legal-person fields or
 * runs save. Saving checks the required name, copies the widgets into the row, adds or updates it
 * in the controller's table, passes the row to the caller's IListener and hides the dialog.
 */
package lanvitro.partner;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZeit;
import lanvitro.a.listeners.KundenStammdatenPanel;

public class PartnerDialog extends JDialog implements TmListenersInterface
{
    private Controller controller;

    /**
     * Row being edited. Null means a new record; save then creates the row with
     * controller.newDto(), so any later save in the same dialog updates that row instead of adding
     * a second one.
     */
    private DataboxZeile zeile;
    /**
     * Id of the row: copied from zeile when editing, or taken from a fresh DTO in fillFromRecord
     * for a new record and given to the row that save creates. isNumberTaken ignores rows that
     * carry this id.
     */
    private int recordId; // intern
    /**
     * Number picked by generateNumber, without its prefix. It stays 0 when an existing row is
     * edited, and writeToRecord stores it as the counter setting only when it is non-zero.
     */
    private int customerNumber;
    /**
     * Receives the saved row at the end of save.
     */
    private IListener listener;

    /**
     * Both timestamps use the format returned by TmTimestamp.getCurTimeStamp. applyTexts sets both
     * to the current time, and fillFromRecord overwrites each one with the row's value when that
     * value is non-empty.
     */
    private String createdTimestamp; // Anlegedatum
    private String updatedTimestamp; // Änderungsdatum

    /**
     * Set only as the last step of the constructor and returned by isFormInitialisiert, so it is
     * still false while fields are filled and combos are populated.
     */
    boolean initialized = false;

    /**
     * The order of calls matters. applyTexts needs the controller and blanks every field, so
     * fillFromRecord must run after it to put the row's values back, and fillFromRecord's combo
     * selections need the combos that applyTexts has already filled. The position is set after
     * initComponents has called pack, so it is based on the final size. Listeners are attached
     * only after the fields are loaded.
     */
    public PartnerDialog(Controller controller, DataboxZeile zeile, IListener listener)
    {
        // The dialog is modal, so a caller's setVisible(true) blocks until save or cancel hides
        // it.
        super(controller.getGui(), true);
        initComponents();
        this.controller = controller;
        this.zeile = zeile;
        this.listener = listener;
        TmDialog.setEscListener(this);
        TmDialog.setDialogPosition(this);
        applyTexts();
        fillFromRecord();
        addListeners();
        this.initialized = true;
    }

    /**
     * Puts the controller-supplied texts on borders, labels and buttons and chooses the title by
     * whether a row was given. It also resets every input to its new-record default: both
     * timestamps set to now, empty texts, private person selected, and the three combos filled
     * from the databox. For an existing row, fillFromRecord overwrites these defaults afterwards.
     */
    private void applyTexts()
    {
        ((TitledBorder) this.stammdatenPanel.getBorder()).setTitle(this.controller.s("stammdaten"));
        this.createdLabel.setText(this.controller.s("createdt") + ":");
        this.updatedLabel.setText(this.controller.s("geaendert") + ":");
        this.nummerLabel.setText(this.controller.s("nummer") + ":");
        this.kategorieLabel.setText(this.controller.s("kategorie") + ":");

        ((TitledBorder) this.typPanel.getBorder()).setTitle(this.controller.s("typ"));
        this.privatpersonRadio.setText(this.controller.s("privatperson"));
        this.anredeLabel.setText(this.controller.s("anrede") + ":");
        this.name1Label.setText(this.controller.s("name1") + ":");
        this.name2Label.setText(this.controller.s("name2") + ":");
        this.name3Label.setText(this.controller.s("name3") + ":");
        this.geburtsdatumLabel.setText(this.controller.s("geburtsdatum") + ":");
        this.ausweisnummerLabel.setText(this.controller.s("ausweisnummer") + ":");
        this.juristischePersonRadio.setText(this.controller.s("juristische_person"));
        this.firmennameLabel.setText(this.controller.s("firmenname") + ":");
        this.rechtsformLabel.setText(this.controller.s("rechtsform") + ":");

        ((TitledBorder) this.internePanel.getBorder()).setTitle(this.controller.s("interne_notiz"));
        this.cancelButton.setText(controller.s("abbrechen"));
        this.saveButton.setText(controller.s("speichern"));

        if (this.zeile == null)
            this.setTitle(controller.s("anlegen"));
        else
            this.setTitle(controller.s("aendern"));

        // Both timestamps start at the same moment. A new record keeps them equal; an existing row
        // keeps one of them only where its own column is empty.
        this.createdTimestamp = TmTimestamp.getCurTimeStamp();
        this.updatedTimestamp = this.createdTimestamp;

        updateTimestampLabels();

        this.numberField.setText("");
        this.privatpersonRadio.setSelected(true);
        // Runs after the private radio is selected, so the legal-person fields start out hidden.
        updateVisibility();

        // The anrede, rechtsform and kategorie combos are filled by the same call and differ only
        // in the databox number. The two settings dialogs open the numbers used here for
        // rechtsform and kategorie, so these numbers must stay in step with them.
        Databox_Combobox.fillComboAusDatabox(this.controller, this.anredeCombo, 10015, 0, 2);

        this.name1Field.setText("");
        this.name2Field.setText("");
        this.name3Field.setText("");
        this.geburtsdatumField.setText("");
        this.ausweisnummerField.setText("");

        this.firmennameField.setText("");
        Databox_Combobox.fillComboAusDatabox(this.controller, this.rechtsformCombo, 3361, 0, 2);

        Databox_Combobox.fillComboAusDatabox(this.controller, this.kategorieCombo, 3362, 0, 2);

        this.notizArea.setText("");
        TmTextArea.turnOffTabs(this.notizArea);

        // Each free-text input gets the controller's context menu; numberField does not.
        TmTextEdit.addKontextmenu(this.controller, this.name1Field);
        TmTextEdit.addKontextmenu(this.controller, this.name2Field);
        TmTextEdit.addKontextmenu(this.controller, this.name3Field);
        TmTextEdit.addKontextmenu(this.controller, this.geburtsdatumField);
        TmTextEdit.addKontextmenu(this.controller, this.ausweisnummerField);
        TmTextEdit.addKontextmenu(this.controller, this.firmennameField);
        TmTextEdit.addKontextmenu(this.controller, this.notizArea);

    }

    /**
     * For a new record, proposes a free number and reserves an id. Otherwise it loads the row into
     * the widgets using the column layout it shares with writeToRecord: 0 created, 2 updated, 4
     * number, 5 type, 6 anrede, 7 to 9 the three names, 10 birth date, 11 id number, 12 company
     * name, 13 rechtsform, 14 kategorie and 15 the note.
     */
    private void fillFromRecord()
    {
        if (this.zeile == null)
        {
            // generateNumber also sets customerNumber, which writeToRecord later stores as the new
            // counter value.
            this.numberField.setText(generateNumber());
            // Neue ID generieren:
            this.recordId = controller.newDto().getId();
            // Returns before any column is read because there is no row yet. Every other input
            // keeps the default set by applyTexts, and save creates the row later with the id
            // reserved here.
            return;
        }

        this.recordId = this.zeile.getId();

        // An empty column keeps the current-time default from applyTexts, so the labels show the
        // current time rather than an empty value.
        if (!this.zeile.get(0).isEmpty())
            this.createdTimestamp = zeile.get(0);

        if (!this.zeile.get(2).isEmpty())
            this.updatedTimestamp = this.zeile.get(2);
        updateTimestampLabels();

        this.numberField.setText(this.zeile.get(4));

        // Type "0" selects private person and "1" selects legal person. Any other value leaves the
        // private default from applyTexts. updateVisibility then shows the field group that
        // matches the selection.
        if (this.zeile.get(5).equals("0"))
            this.privatpersonRadio.setSelected(true);
        if (this.zeile.get(5).equals("1"))
            this.juristischePersonRadio.setSelected(true);
        updateVisibility();

        // Combo values are applied only here, after applyTexts has filled the combos.
        TmUtils.setComboItem(this.zeile.get(6), this.anredeCombo);

        this.name1Field.setText(this.zeile.get(7));
        this.name2Field.setText(this.zeile.get(8));
        this.name3Field.setText(this.zeile.get(9));
        this.geburtsdatumField.setText(this.zeile.get(10));
        this.ausweisnummerField.setText(this.zeile.get(11));

        this.firmennameField.setText(this.zeile.get(12));
        TmUtils.setComboItem(this.zeile.get(13), this.rechtsformCombo);

        TmUtils.setComboItem(this.zeile.get(14), this.kategorieCombo);

        this.notizArea.setText(this.zeile.get(15));

    }

    /**
     * Copies widget state into zeile using the same column layout as fillFromRecord. zeile must be
     * non-null, which save ensures by creating the row first. Columns not written here, such as 1
     * and 3, keep their previous contents.
     */
    private void writeToRecord()
    {
        // Only a newly generated number is non-zero here, so editing an existing row leaves the
        // counter setting alone. The value stored is the generated number even if the user has
        // changed numberField. Example: counter 41 with prefix K gives K42, and saving stores 42.
        if (this.customerNumber != 0)
            this.controller.setDBEinstellung(KundenStammdatenPanel.nummerEinstellung, this.customerNumber + "");
        this.zeile.set(0, this.createdTimestamp);
        // An empty column 2 is treated as a row that has not been saved yet, so it gets the
        // created timestamp and both timestamps match. Otherwise the row is being edited and gets
        // the current time.
        if (this.zeile.get(2).isEmpty())
            this.zeile.set(2, this.createdTimestamp); // createdTimestamp -> ist neu
        else
            this.zeile.set(2, TmTimestamp.getCurTimeStamp());

        this.zeile.set(4, this.numberField.getText());

        // Both radios belong to typeGroup, so at most one of these writes happens. If neither
        // radio is selected, column 5 keeps its old value.
        if (this.privatpersonRadio.isSelected())
            this.zeile.set(5, "0");
        if (this.juristischePersonRadio.isSelected())
            this.zeile.set(5, "1");

        this.zeile.set(6, TmUtils.getComboValue(anredeCombo));
        this.zeile.set(7, this.name1Field.getText());
        this.zeile.set(8, this.name2Field.getText());
        this.zeile.set(9, this.name3Field.getText());
        this.zeile.set(10, this.geburtsdatumField.getText());
        this.zeile.set(11, this.ausweisnummerField.getText());

        this.zeile.set(12, this.firmennameField.getText());
        this.zeile.set(13, TmUtils.getComboValue(rechtsformCombo));

        this.zeile.set(14, TmUtils.getComboValue(this.kategorieCombo));

        this.zeile.set(15, this.notizArea.getText());
    }

    // Überprüft die Eingaben auf Mussfelder
    private boolean validateInput()
    {
        // This local FehlerMeldungController hides the controller field, which is why the label
        // texts are read through this.controller.
        FehlerMeldungController controller = new FehlerMeldungController(this.controller);

        // Only the field shown for the chosen type is required: Name1 for a private person, the
        // company name for a legal person.
        if (this.privatpersonRadio.isSelected()) // Privatperson
        {
            controller.checkGuiStringLeer(this.name1Field, this.controller.s("name1"));
        }
        else // juristische Person
        {
            controller.checkGuiStringLeer(this.firmennameField, this.controller.s("firmenname"));
        }
        // Errors are shown together after the check and false is returned, so save writes nothing
        // and the dialog stays open.
        if (controller.istFehlerhaft())
        {
            controller.showFehlermeldung();
            return false;
        }

        return true;
    }

    /**
     * The last argument matches the cases in feldeGeaendert: 10 for the two type radios, which
     * refreshes visibility, and 0 for Enter in the six text fields, which saves. numberField and
     * the note area get no Enter listener.
     */
    private void addListeners()
    {
        TmListeners.initListener(this, this.privatpersonRadio, 10);
        TmListeners.initListener(this, this.juristischePersonRadio, 10);

        TmListeners.initEnterListener(this, this.name1Field, 0);
        TmListeners.initEnterListener(this, this.name2Field, 0);
        TmListeners.initEnterListener(this, this.name3Field, 0);
        TmListeners.initEnterListener(this, this.geburtsdatumField, 0);
        TmListeners.initEnterListener(this, this.ausweisnummerField, 0);
        TmListeners.initEnterListener(this, this.firmennameField, 0);
    }

    /**
     * Builds the widgets, wires the four buttons to their listener classes and lays out three
     * titled panels above a row of buttons with GroupLayout. The texts and combo items set here
     * are placeholders that applyTexts replaces. It ends with pack, so the dialog already has its
     * preferred size when the constructor positions it.
     */
    private void initComponents() {

        typeGroup = new ButtonGroup();
        cancelButton = new JButton();
        saveButton = new JButton();
        stammdatenPanel = new JPanel();
        createdLabel = new JLabel();
        updatedLabel = new JLabel();
        createdDateLabel = new JLabel();
        createdTimeLabel = new JLabel();
        updatedDateLabel = new JLabel();
        updatedTimeLabel = new JLabel();
        nummerLabel = new JLabel();
        numberField = new JTextField();
        kategorieLabel = new JLabel();
        kategorieCombo = new JComboBox<>();
        kategorieSettingsButton = new JButton();
        typPanel = new JPanel();
        privatpersonRadio = new JRadioButton();
        anredeLabel = new JLabel();
        anredeCombo = new JComboBox<>();
        name1Field = new JTextField();
        name2Field = new JTextField();
        name3Field = new JTextField();
        geburtsdatumField = new JTextField();
        ausweisnummerField = new JTextField();
        juristischePersonRadio = new JRadioButton();
        firmennameLabel = new JLabel();
        rechtsformLabel = new JLabel();
        rechtsformCombo = new JComboBox<>();
        rechtsformSettingsButton = new JButton();
        firmennameField = new JTextField();
        ausweisnummerLabel = new JLabel();
        geburtsdatumLabel = new JLabel();
        name3Label = new JLabel();
        name2Label = new JLabel();
        name1Label = new JLabel();
        internePanel = new JPanel();
        notizScrollPane = new JScrollPane();
        notizArea = new JTextArea();

        // Closing the window disposes the dialog, while the cancel and save paths only hide it.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // getResource returns null for a missing resource, and the ImageIcon URL constructor then
        // throws, so each icon path here must exist on the classpath or the dialog cannot be
        // built.
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new CancelActionListener(this));

        saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        saveButton.setText("Speichern");
        saveButton.addActionListener(new SaveActionListener(this));

        stammdatenPanel.setBorder(BorderFactory.createTitledBorder("Stammdaten"));

        createdLabel.setText("createdt:");

        updatedLabel.setText("updatedt:");

        createdDateLabel.setText("jLabel3");

        createdTimeLabel.setText("jLabel4");

        updatedDateLabel.setText("jLabel5");

        updatedTimeLabel.setText("jLabel6");

        nummerLabel.setText("Nummer:");

        numberField.setText("jTextField1");

        kategorieLabel.setText("Kategorie:");

        kategorieCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        kategorieSettingsButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        kategorieSettingsButton.addActionListener(new KategorieActionListener(this));

        // Stammdaten panel: a label column aligned right, then the created and updated date and
        // time labels 18 pixels apart, a number field 100 pixels wide, and the kategorie combo
        // stretching up to a 28-pixel settings button.
        GroupLayout layout = new GroupLayout(stammdatenPanel);
        stammdatenPanel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(kategorieLabel)
                    .addComponent(nummerLabel)
                    .addComponent(updatedLabel)
                    .addComponent(createdLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(kategorieCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(kategorieSettingsButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(createdDateLabel)
                                .addGap(18, 18, 18)
                                .addComponent(createdTimeLabel))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(updatedDateLabel)
                                .addGap(18, 18, 18)
                                .addComponent(updatedTimeLabel))
                            .addComponent(numberField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Rows stack created, updated, number and kategorie. The settings button is aligned to the
        // bottom of the kategorie row, and spare height goes below the rows.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(createdLabel)
                    .addComponent(createdDateLabel)
                    .addComponent(createdTimeLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(updatedLabel)
                    .addComponent(updatedDateLabel)
                    .addComponent(updatedTimeLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nummerLabel)
                    .addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(kategorieCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(kategorieLabel))
                    .addComponent(kategorieSettingsButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        typPanel.setBorder(BorderFactory.createTitledBorder("Typ"));

        // Both radios join typeGroup, so selecting one clears the other; the private radio starts
        // selected.
        typeGroup.add(privatpersonRadio);
        privatpersonRadio.setSelected(true);
        privatpersonRadio.setText("Privatperson");

        anredeLabel.setText("Anrede:");

        // The anrede combo is editable, so a value outside its list can be typed.
        anredeCombo.setEditable(true);
        anredeCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        typeGroup.add(juristischePersonRadio);
        juristischePersonRadio.setText("Juristische Person ");

        firmennameLabel.setText("Firmenname:");

        rechtsformLabel.setText("Rechtsform:");

        rechtsformCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        rechtsformSettingsButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        rechtsformSettingsButton.addActionListener(new RechtsformActionListener(this));

        ausweisnummerLabel.setText("Ausweisnummer:");

        geburtsdatumLabel.setText("Geburtdatum:");

        name3Label.setText("Name3:");

        name2Label.setText("Name2:");

        name1Label.setText("Name1:");

        // Type panel: the private-person labels are indented 25 pixels and the legal-person labels
        // 28 pixels below their radios, each with a label column aligned right and inputs
        // stretching to the panel edge. The anrede combo has a minimum width of 257.
        GroupLayout layout1 = new GroupLayout(typPanel);
        typPanel.setLayout(layout1);
        layout1.setHorizontalGroup(
            layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout1.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout1.createSequentialGroup()
                        .addGap(25, 25, 25)
                        .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(name2Label)
                            .addComponent(name1Label)
                            .addComponent(anredeLabel)
                            .addComponent(name3Label)
                            .addComponent(geburtsdatumLabel)
                            .addComponent(ausweisnummerLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(anredeCombo, 0, 257, Short.MAX_VALUE)
                            .addComponent(name1Field)
                            .addComponent(name2Field)
                            .addComponent(name3Field)
                            .addComponent(geburtsdatumField)
                            .addComponent(ausweisnummerField)))
                    .addGroup(layout1.createSequentialGroup()
                        .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(juristischePersonRadio)
                            .addComponent(privatpersonRadio))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout1.createSequentialGroup()
                        .addGap(28, 28, 28)
                        .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(rechtsformLabel)
                            .addComponent(firmennameLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout1.createSequentialGroup()
                                .addComponent(rechtsformCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(rechtsformSettingsButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                            .addComponent(firmennameField))))
                .addGap(12, 12, 12))
        );
        // GroupLayout honours component visibility by default, so the group that updateVisibility
        // hides takes no space in this vertical sequence.
        layout1.setVerticalGroup(
            layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout1.createSequentialGroup()
                .addContainerGap()
                .addComponent(privatpersonRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(anredeLabel)
                    .addComponent(anredeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(name1Label)
                    .addComponent(name1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(name2Label)
                    .addComponent(name2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(name3Label)
                    .addComponent(name3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(geburtsdatumLabel)
                    .addComponent(geburtsdatumField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ausweisnummerLabel)
                    .addComponent(ausweisnummerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout1.createSequentialGroup()
                        .addComponent(juristischePersonRadio)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(firmennameLabel)
                            .addComponent(firmennameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(rechtsformLabel)
                            .addComponent(rechtsformCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(rechtsformSettingsButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        internePanel.setBorder(BorderFactory.createTitledBorder("Interne Notiz"));

        // The note area uses the text-field font to match the other inputs. It has one row and
        // wraps at word boundaries, and the layout below gives its scroll pane a preferred height
        // of 47.
        notizArea.setColumns(20);
        notizArea.setFont(UIManager.getFont("TextField.font"));
        notizArea.setLineWrap(true);
        notizArea.setRows(1);
        notizArea.setWrapStyleWord(true);
        notizScrollPane.setViewportView(notizArea);

        GroupLayout layout2 = new GroupLayout(internePanel);
        internePanel.setLayout(layout2);
        layout2.setHorizontalGroup(
            layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout2.createSequentialGroup()
                .addContainerGap()
                .addComponent(notizScrollPane)
                .addContainerGap())
        );
        layout2.setVerticalGroup(
            layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout2.createSequentialGroup()
                .addContainerGap()
                .addComponent(notizScrollPane, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
                .addGap(8, 8, 8))
        );

        // Content pane: the three panels are stacked and stretched to the full width, with save
        // and cancel pushed to the right by a flexible gap. Vertically only the note panel can
        // grow, so extra height goes to the note.
        GroupLayout layout3 = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout3);
        layout3.setHorizontalGroup(
            layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout3.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(internePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, layout3.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(saveButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addComponent(typPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(stammdatenPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout3.setVerticalGroup(
            layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout3.createSequentialGroup()
                .addContainerGap()
                .addComponent(stammdatenPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(typPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(internePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(saveButton))
                .addContainerGap())
        );

        pack();
    }

    // generiert, bis keine Dublette mehr da ist.
    private String generateNumber()
    {
        // Starts one past the stored counter and counts up until prefix plus number matches no
        // other row. Example: prefix "K" and counter 41 try K42; if another row holds K42, K43 is
        // tried and returned if free. A missing prefix setting becomes the empty string, which
        // gives plain numbers.
        String prefix = this.controller.getDBEinstellung(KundenStammdatenPanel.praefixEinstellung);
        if (prefix == null)
            prefix = "";
        // Bestehende Einträge durchsuchen, bis eine freie Nummer gefunden ist

        this.customerNumber = this.controller.getDBEinstellungInt(KundenStammdatenPanel.nummerEinstellung) + 1;
        while (isNumberTaken(prefix + this.customerNumber))
            this.customerNumber++;

        // customerNumber keeps the number without its prefix for writeToRecord.
        return prefix + this.customerNumber;
    }

    /**
     * Scans every row of the CustomerSelectDict table for an exact, case-sensitive match in its
     * number column. A match on a row whose id equals recordId does not count, so an edited row's
     * own number is not reported as taken.
     */
    private boolean isNumberTaken(String number)
    {
        for (DataboxZeile oldZeile : controller.getData().getTabelle(CustomerSelectDict.tabelle, 0).getZeilen())
            if (oldZeile.get(CustomerSelectDict.c_nummer).equals(number))
                if (oldZeile.getId() != this.recordId)
                    return true;
        return false;
    }

    /**
     * Splits each timestamp into a date label and a time label using the controller's date format
     * and its getFormatTmZeitLang time format. It must be called again whenever either timestamp
     * changes.
     */
    private void updateTimestampLabels()
    {
        this.createdDateLabel.setText(TmDatum.getGuiDatumAusTS(this.controller, this.createdTimestamp));
        this.createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(this.controller.getFormatTmZeitLang(), this.createdTimestamp));

        this.updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(this.controller, this.updatedTimestamp));
        this.updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(this.controller.getFormatTmZeitLang(), this.updatedTimestamp));

    }

    /**
     * Only hides the dialog: nothing is written and the listener is not notified.
     */
    void onCancel(ActionEvent evt) {
        this.setVisible(false);
    }

    /**
     * Entry point for the save button; Enter in a text field reaches the same save through
     * feldeGeaendert.
     */
    final void onSave(ActionEvent evt) {
        save();

    }

    /**
     * Opens the list editor for the same databox number, 3362, that applyTexts uses to fill
     * kategorieCombo, with the detail part hidden, in a 550 by 600 dialog. KategorieDictListener
     * receives this dialog.
     */
    final void openKategorieSettings(ActionEvent evt) {
        InterfacePanelEinstellungen_Detail panel = new PE_TAB_Dict_Combo_Detail(controller, controller.s("kategorien"), 3362, 0, null);
        PanelEinstellungListeConfig config = panel.getConfig();
        config.setPanelDetailHide(true);
        config.setDialogSize(new Dimension(550, 600));

        new DialogEinstellungenDict(controller, new PE_TAB(controller, panel, null), new KategorieDictListener(this)).setVisible(true);

    }

    /**
     * Opens the list editor for 3361, the databox number behind rechtsformCombo, with the same
     * hidden detail part and 550 by 600 size; RechtsformDictListener receives this dialog.
     */
    final void openRechtsformSettings(ActionEvent evt) {
        InterfacePanelEinstellungen_Detail panel = new PE_TAB_Dict_Combo_Detail(controller, controller.s("rechtsform"), 3361, 0, null);
        PanelEinstellungListeConfig config = panel.getConfig();
        config.setPanelDetailHide(true);
        config.setDialogSize(new Dimension(550, 600));

        new DialogEinstellungenDict(controller, new PE_TAB(controller, panel, null), new RechtsformDictListener(this)).setVisible(true);
    }

    /**
     * True once the constructor has finished.
     */
    @Override
    public boolean isFormInitialisiert() {
        return initialized;
    }

    /**
     * The codes match those passed in addListeners. Code 1 is accepted and ignored, and any other
     * code does nothing.
     */
    @Override
    public void feldeGeaendert(int quellTyp) {
        switch (quellTyp)
        {
        case 0: // Enter
            // Enter runs the full save including validation, so a failed check keeps the dialog
            // open.
            save();
            break;
        case 1:
            break;
        case 10: // Typ-Radio gewechselt
            updateVisibility();
            break;

        }

    }

    /**
     * Validation comes first; if it fails, nothing is changed and the dialog stays open.
     */
    private void save() {
        if (!validateInput())
            return;

        // A new record gets its row only now, with the id reserved in fillFromRecord, and the row
        // is added to the table. An existing row is written in place and passed to updateTabelle.
        // Either way zeile is non-null afterwards, so a second save updates the row instead of
        // adding another.
        if (this.zeile == null)
        {
            this.zeile = this.controller.newDto();
            this.zeile.setId(this.recordId);

            writeToRecord();
            this.controller.getData().add(CustomerSelectDict.tabelle, this.zeile);
        } else
        {
            writeToRecord();
            this.controller.getData().updateTabelle(CustomerSelectDict.tabelle, this.zeile);
        }

        // The caller's listener gets the saved row before hiding, and hiding ends the modal wait
        // of the code that showed the dialog.
        this.listener.updateListener(this.zeile);
        this.setVisible(false);
    }

    /**
     * Shows either the private-person fields or the legal-person fields, depending on the private
     * radio. It is called at setup, after loading a row and on each radio change.
     */
    private void updateVisibility() {
        // GUI-Details je nach Radio ein.- oder ausblenden
        boolean isPrivatperson = this.privatpersonRadio.isSelected();

        // Privatperson Details (Anrede, Namen, Ausweisnummer, Geburtsdatum)
        anredeLabel.setVisible(isPrivatperson);
        name1Label.setVisible(isPrivatperson);
        name2Label.setVisible(isPrivatperson);
        name3Label.setVisible(isPrivatperson);
        geburtsdatumLabel.setVisible(isPrivatperson);
        ausweisnummerLabel.setVisible(isPrivatperson);

        anredeCombo.setVisible(isPrivatperson);
        name1Field.setVisible(isPrivatperson);
        name2Field.setVisible(isPrivatperson);
        name3Field.setVisible(isPrivatperson);
        geburtsdatumField.setVisible(isPrivatperson);
        ausweisnummerField.setVisible(isPrivatperson);

        // Juristische Person Details (Firmenname, Rechtsform)
        firmennameLabel.setVisible(!isPrivatperson);
        rechtsformLabel.setVisible(!isPrivatperson);
        firmennameField.setVisible(!isPrivatperson);
        rechtsformCombo.setVisible(!isPrivatperson);
    }

    // Variables declaration - do not modify
    private ButtonGroup typeGroup;
    private JButton cancelButton;
    private JButton saveButton;
    private JButton rechtsformSettingsButton;
    private JButton kategorieSettingsButton;
    private JComboBox anredeCombo;
    /**
     * These two combos are package-visible, unlike the other widgets.
     */
    JComboBox kategorieCombo;
    JComboBox rechtsformCombo;
    private JLabel createdLabel;
    private JLabel kategorieLabel;
    private JLabel anredeLabel;
    private JLabel firmennameLabel;
    private JLabel rechtsformLabel;
    private JLabel ausweisnummerLabel;
    private JLabel updatedLabel;
    private JLabel geburtsdatumLabel;
    private JLabel name3Label;
    private JLabel name2Label;
    private JLabel name1Label;
    private JLabel createdDateLabel;
    private JLabel createdTimeLabel;
    private JLabel updatedDateLabel;
    private JLabel updatedTimeLabel;
    private JLabel nummerLabel;
    private JPanel stammdatenPanel;
    private JPanel typPanel;
    private JPanel internePanel;
    private JRadioButton privatpersonRadio;
    private JRadioButton juristischePersonRadio;
    private JScrollPane notizScrollPane;
    private JTextArea notizArea;
    private JTextField numberField;
    private JTextField name1Field;
    private JTextField name2Field;
    private JTextField name3Field;
    private JTextField geburtsdatumField;
    private JTextField ausweisnummerField;
    private JTextField firmennameField;
    // End of variables declaration

}
