/*
 * Modal Swing dialog that creates a new contact row or edits an existing DataboxZeile in the table
 * model KundenStammdatenPanel.tabellenModellId. The constructor builds the widgets, resets every
 * field and both timestamps to defaults in fillLabels, and then lets loadRow overwrite them from
 * the given row. Saving can start from the save button or from any field's Enter listener (source
 * code 0 into feldeGeaendert). It runs checkValid, copies the widgets into the row with writeRow,
 * adds or updates the row in controller data, passes it to the caller's IListener and hides the
 * dialog. Row columns used are 0 create timestamp, 2 update timestamp, 4 salutation, 5 to 7 names,
 * 8 activity, 9 to 12 email, phone, mobile and fax, 13 note and 14 mode.
 */
package lanvitro.a.listeners;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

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

/**
 * Implements TmListenersInterface so the Enter listeners set up in initEnterListeners can ask
 * isFormInitialisiert and report events through feldeGeaendert.
 */
public class ContactDialog extends JDialog implements TmListenersInterface {

    private Controller controller;
    /**
     * Null while a new contact is being entered; save replaces it with the created DTO, so a later
     * save takes the update path.
     */
    private DataboxZeile row;
    /**
     * Either the id of the row being edited, or an id taken in loadRow from a fresh DTO that save
     * later assigns to the DTO it actually stores.
     */
    private int rowId;
    /**
     * Notified with the saved row at the end of save; neither cancel nor closing the window calls
     * it.
     */
    private IListener listener;
    /**
     * createTimestamp und updateTimestamp müssen separat gehalten werden. Beide werden mit dem Laden der DataboxZeile wie
     * folgt initialisiert: Wenn die DataboxZeile leer ist (Neuanlage) soll das updateTimestamp auf das createTimestamp
     * gesetzt werden. D.h. es hat sich noch nichts geändert. Wenn neues createTimestamp gesetzt wird sollte das
     * updateTimestamp auch gesetzt werden.
     */
    private String createTimestamp;
    /**
     * Siehe createTimestamp
     */
    private String updateTimestamp;
    /**
     * Dialog ist initialisiert, es werden Update auf GUI gemacht
     */
    boolean initialised = false;
    /**
     * Modus wird vom aufrufenden Dialog übernommen und beim Speichern in Spalte 14 geschrieben
     */
    private int mode;
    private JButton cancelButton;
    private JButton saveButton;
    private JButton folderButton;
    private JComboBox salutationCombo;
    /**
     * Package-private so ActivityComboListener can select the value picked in the dictionary
     * dialog.
     */
    JComboBox activityCombo;
    private JLabel createdLabel;
    private JLabel name3Label;
    private JLabel activityLabel;
    private JLabel emailLabel;
    private JLabel phoneLabel;
    private JLabel mobileLabel;
    private JLabel faxLabel;
    private JLabel noteLabel;
    private JLabel updatedLabel;
    private JLabel createDateLabel;
    private JLabel createTimeLabel;
    private JLabel updateDateLabel;
    private JLabel updateTimeLabel;
    private JLabel salutationLabel;
    private JLabel name1Label;
    private JLabel name2Label;
    private JPanel panel;
    private JScrollPane scrollPane;
    private JTextArea noteArea;
    private JTextField name1Field;
    private JTextField name2Field;
    private JTextField name3Field;
    private JTextField emailField;
    private JTextField phoneField;
    private JTextField mobileField;
    private JTextField faxField;

    /**
     * The caller shows the dialog; because the dialog is modal and owned by the main GUI, that
     * show call blocks until save or cancel hides it.
     */
    public ContactDialog(Controller controller, DataboxZeile row, IListener listener, int mode) {
	super(controller.getGui(), true);
	// Runs before controller is assigned, which works only because initComponents uses no
	// controller and sets placeholder texts only.
	initComponents();
	this.controller = controller;
	this.row = row;
	this.listener = listener;
	this.mode = mode;

	TmDialog.setEscListener(this);
	TmDialog.setDialogPosition(this);

	// fillLabels must run before loadRow, because it resets every field and both timestamps, and
	// loadRow then overwrites them with the row's values.
	fillLabels();
	loadRow();
	initEnterListeners();
	// Set last so isFormInitialisiert stays false while the constructor fills the widgets.
	initialised = true;
    }

    /**
     * Beschriftungen aus dem Sprachfile zuweisen
     */
    private void fillLabels() {
	createdLabel.setText(controller.s("createdt") + ":");
	updatedLabel.setText(controller.s("geaendert") + ":");
	salutationLabel.setText(controller.s("anrede") + ":");
	name1Label.setText(controller.s("name1") + ":");
	name2Label.setText(controller.s("name2") + ":");
	name3Label.setText(controller.s("name3") + ":");
	activityLabel.setText(controller.s("taetigkeitsbezeichnung") + ":");
	emailLabel.setText(controller.s("e-mail") + ":");
	phoneLabel.setText(controller.s("telefon") + ":");
	mobileLabel.setText(controller.s("handy") + ":");
	faxLabel.setText(controller.s("fax") + ":");
	noteLabel.setText(controller.s("interne_notiz") + ":");
	cancelButton.setText(controller.s("abbrechen"));
	saveButton.setText(controller.s("speichern"));
	// A null row means a new entry, and the dialog title is chosen from that.
	if (row == null) {
	    setTitle(controller.s("anlegen"));
	} else {
	    setTitle(controller.s("aendern"));
	}

	// Both timestamps start at the opening time, so a new entry shows identical created and
	// changed values until it is saved.
	createTimestamp = TmTimestamp.getCurTimeStamp();
	updateTimestamp = createTimestamp;
	updateDateLabels();
	// Replaces the placeholder items with entries from databox 10015; loadRow then selects the
	// row's stored value.
	Databox_Combobox.fillComboAusDatabox(controller, salutationCombo, 10015, 0, 2);
	name1Field.setText("");
	name2Field.setText("");
	name3Field.setText("");
	// Fills the activity list from databox 3375, the same databox that folderButtonActionPerformed
	// opens for editing.
	Databox_Combobox.fillComboAusDatabox(controller, activityCombo, 3375, 0, 2);
	emailField.setText("");
	phoneField.setText("");
	mobileField.setText("");
	faxField.setText("");

	noteArea.setText("");

	/*
	 * Kontextmenu einfügen
	 */
	TmTextArea.turnOffTabs(noteArea);
	// Each text widget gets the shared context menu; turnOffTabs above keeps Tab in the note area
	// from being typed as text.
	TmTextEdit.addKontextmenu(controller, name1Field);
	TmTextEdit.addKontextmenu(controller, name2Field);
	TmTextEdit.addKontextmenu(controller, name3Field);
	TmTextEdit.addKontextmenu(controller, emailField);
	TmTextEdit.addKontextmenu(controller, phoneField);
	TmTextEdit.addKontextmenu(controller, mobileField);
	TmTextEdit.addKontextmenu(controller, faxField);
	TmTextEdit.addKontextmenu(controller, noteArea);

    }

    /**
     * For an existing row, columns that are empty keep the opening time from fillLabels. For
     * example, a row with empty columns 0 and 2 shows the dialog's opening time in both rows of
     * labels.
     */
    private void loadRow() {
	if (row == null) {
	    // Takes an id from a throwaway DTO now; save creates another DTO and gives it this id.
	    rowId = controller.newDto().getId();
	} else {
	    rowId = row.getId();
	    if (!row.get(0).isEmpty()) {
		createTimestamp = row.get(0);
	    }
	    if (!row.get(2).isEmpty()) {
		updateTimestamp = row.get(2);
	    }
	    // Called again because either timestamp may have been replaced from the row.
	    updateDateLabels();
	    TmUtils.setComboItem(row.get(4), salutationCombo);
	    name1Field.setText(row.get(5));
	    name2Field.setText(row.get(6));
	    name3Field.setText(row.get(7));
	    TmUtils.setComboItem(row.get(8), activityCombo);
	    emailField.setText(row.get(9));
	    phoneField.setText(row.get(10));
	    mobileField.setText(row.get(11));
	    faxField.setText(row.get(12));
	    noteArea.setText(row.get(13));
	}
    }

    /**
     * Überträgt die Eingaben des Dialogs in die DataboxZeile
     */
    private void writeRow() {
	// Column 0 keeps the stored creation time, or the opening time for a new entry.
	row.set(0, createTimestamp);
	// An empty column 2 gets the creation time, so a first save records no change. Any later save
	// stamps the current time, not the updateTimestamp shown in the dialog.
	if (row.get(2).isEmpty()) {
	    row.set(2, createTimestamp);
	} else {
	    row.set(2, TmTimestamp.getCurTimeStamp());
	}
	row.set(4, TmUtils.getComboValue(salutationCombo));
	row.set(5, name1Field.getText());
	row.set(6, name2Field.getText());
	row.set(7, name3Field.getText());
	row.set(8, TmUtils.getComboValue(activityCombo));
	row.set(9, emailField.getText());
	row.set(10, phoneField.getText());
	row.set(11, mobileField.getText());
	row.set(12, faxField.getText());
	row.set(13, noteArea.getText());
	// The mode handed in by the caller is stored with every save, new or updated.
	row.set(14, mode);
    }

    /**
     * Zeigt vorhandene Fehlermeldungen an; liefert false, wenn Fehler vorliegen
     */
    private boolean checkValid() {
	// A new FehlerMeldungController is built on each call; if it reports errors, they are shown
	// and save returns early with the dialog still open.
	FehlerMeldungController fehlerMeldungController = new FehlerMeldungController(controller);
	if (fehlerMeldungController.istFehlerhaft()) {
	    fehlerMeldungController.showFehlermeldung();
	    return false;
	} else {
	    return true;
	}
    }

    /**
     * Enter-Listener für alle Felder.
     */
    private void initEnterListeners() {
	// Every field uses source code 0, which feldeGeaendert turns into a save, so Enter in any
	// field saves.
	TmListeners.initEnterListener(this, salutationCombo, 0);
	TmListeners.initEnterListener(this, name1Field, 0);
	TmListeners.initEnterListener(this, name2Field, 0);
	TmListeners.initEnterListener(this, name3Field, 0);
	TmListeners.initEnterListener(this, activityCombo, 0);
	TmListeners.initEnterListener(this, emailField, 0);
	TmListeners.initEnterListener(this, phoneField, 0);
	TmListeners.initEnterListener(this, mobileField, 0);
	TmListeners.initEnterListener(this, faxField, 0);
	TmListeners.initEnterListener(this, noteArea, 0);

    }

    /**
     * The texts set here are placeholders: fillLabels and loadRow replace all of them before the
     * dialog is shown.
     */
    private void initComponents() {
        cancelButton = new JButton();
        saveButton = new JButton();
        panel = new JPanel();
        createdLabel = new JLabel();
        updatedLabel = new JLabel();
        createDateLabel = new JLabel();
        createTimeLabel = new JLabel();
        updateDateLabel = new JLabel();
        updateTimeLabel = new JLabel();
        salutationLabel = new JLabel();
        name1Label = new JLabel();
        name2Label = new JLabel();
        name3Label = new JLabel();
        salutationCombo = new JComboBox<>();
        name1Field = new JTextField();
        name2Field = new JTextField();
        name3Field = new JTextField();
        activityLabel = new JLabel();
        activityCombo = new JComboBox<>();
        folderButton = new JButton();
        emailLabel = new JLabel();
        phoneLabel = new JLabel();
        mobileLabel = new JLabel();
        faxLabel = new JLabel();
        emailField = new JTextField();
        phoneField = new JTextField();
        mobileField = new JTextField();
        faxField = new JTextField();
        noteLabel = new JLabel();
        scrollPane = new JScrollPane();
        noteArea = new JTextArea();

        // Closing the window disposes the dialog; the cancel button only hides it. Neither path
        // writes the row or calls the listener.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // Icons are loaded from the classpath root; if an image file is missing, building the
        // ImageIcon fails.
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        // The buttons are wired through small package classes that call back into this dialog's
        // package-private handlers.
        cancelButton.addActionListener(new CancelListener(this));

        saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        saveButton.setText("Speichern");
        saveButton.addActionListener(new SaveListener(this));

        createdLabel.setText("createdt:");

        updatedLabel.setText("updatedt:");

        createDateLabel.setText("jLabel3");

        createTimeLabel.setText("jLabel4");

        updateDateLabel.setText("jLabel5");

        updateTimeLabel.setText("jLabel6");

        salutationLabel.setText("Anrede:");

        name1Label.setText("Name1:");

        name2Label.setText("Name2:");

        name3Label.setText("Name3:");

        // Salutation is editable, so a typed value not in the list can be saved; the activity
        // combo below is not editable.
        salutationCombo.setEditable(true);
        salutationCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        name1Field.setText("jTextField1");

        name2Field.setText("jTextField2");

        name3Field.setText("jTextField3");

        activityLabel.setText("taetigkeitsbezeichnung:");

        activityCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        folderButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
        folderButton.addActionListener(new FolderListener(this));

        emailLabel.setText("E-Mail:");

        phoneLabel.setText("Telefon:");

        mobileLabel.setText("Handy:");

        faxLabel.setText("Fax:");

        emailField.setText("jTextField4");

        phoneField.setText("jTextField5");

        mobileField.setText("jTextField6");

        faxField.setText("jTextField7");

        noteLabel.setText("interne_notiz:");

        // The note area asks for only one row and wraps at word boundaries; its height comes from
        // the scroll pane's layout.
        noteArea.setColumns(20);
        noteArea.setFont(UIManager.getFont("TextField.font"));
        noteArea.setLineWrap(true);
        noteArea.setRows(1);
        noteArea.setWrapStyleWord(true);
        scrollPane.setViewportView(noteArea);

        // Two columns: right-aligned labels, then leading-aligned fields. The salutation combo's
        // preferred width of 274 sets the field column width, and the folder button is fixed at 28
        // pixels beside the stretchable activity combo.
        GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(noteLabel)
                    .addComponent(faxLabel)
                    .addComponent(mobileLabel)
                    .addComponent(phoneLabel)
                    .addComponent(emailLabel)
                    .addComponent(activityLabel)
                    .addComponent(name3Label)
                    .addComponent(name2Label)
                    .addComponent(name1Label)
                    .addComponent(salutationLabel)
                    .addComponent(updatedLabel)
                    .addComponent(createdLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(salutationCombo, 0, 274, Short.MAX_VALUE)
                    .addComponent(name1Field)
                    .addComponent(name2Field)
                    .addComponent(name3Field)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addComponent(activityCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(folderButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelLayout.createSequentialGroup()
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelLayout.createSequentialGroup()
                                .addComponent(createDateLabel)
                                .addGap(18, 18, 18)
                                .addComponent(createTimeLabel))
                            .addGroup(panelLayout.createSequentialGroup()
                                .addComponent(updateDateLabel)
                                .addGap(18, 18, 18)
                                .addComponent(updateTimeLabel)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(scrollPane)
                    .addComponent(emailField)
                    .addComponent(phoneField)
                    .addComponent(mobileField)
                    .addComponent(faxField))
                .addContainerGap())
        );
        // Each label shares a baseline with its field. Only the note scroll pane (preferred 147)
        // and the note label's gap can grow, so extra height goes to the note.
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(createdLabel)
                    .addComponent(createDateLabel)
                    .addComponent(createTimeLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(updatedLabel)
                    .addComponent(updateDateLabel)
                    .addComponent(updateTimeLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(salutationLabel)
                    .addComponent(salutationCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(name1Label)
                    .addComponent(name1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(name2Label)
                    .addComponent(name2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(name3Label)
                    .addComponent(name3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(activityCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(activityLabel))
                    .addComponent(folderButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(emailLabel)
                    .addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(phoneLabel)
                    .addComponent(phoneField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(mobileLabel)
                    .addComponent(mobileField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(faxLabel)
                    .addComponent(faxField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addComponent(noteLabel)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE))
                .addContainerGap())
        );

        // The flexible leading gap (preferred 194) pushes save and cancel to the right edge below
        // the panel, which takes the full width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(194, Short.MAX_VALUE)
                .addComponent(saveButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addContainerGap())
            .addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(saveButton))
                .addContainerGap())
        );

        // Sizes the dialog to its preferred layout; the constructor then positions it with
        // TmDialog.setDialogPosition.
        pack();
    }

    /**
     * Shows date and time of each timestamp separately, so it must run again whenever
     * createTimestamp or updateTimestamp changes.
     */
    private void updateDateLabels() {
	createDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, createTimestamp));
	createTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), createTimestamp));
	updateDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, updateTimestamp));
	updateTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), updateTimestamp));
    }

    /**
     * Only hides the dialog: the row and controller data stay unchanged and the listener is not
     * called.
     */
    final void cancelButtonActionPerformed(ActionEvent evt) {
	setVisible(false);
    }

    final void saveButtonActionPerformed(ActionEvent evt) {
	save();
    }

    /**
     * Opens the dictionary editor for databox 3375 with its detail panel hidden and a size of 550
     * by 600. A row picked there comes back through ActivityComboListener, which selects that
     * row's column 2 in activityCombo.
     */
    final void folderButtonActionPerformed(ActionEvent evt) {
	InterfacePanelEinstellungen_Detail detailPanel = new PE_TAB_Dict_Combo_Detail(controller,
		controller.s("taetigkeitsbezeichnung"), 3375, 0, null);
	PanelEinstellungListeConfig config = detailPanel.getConfig();
	config.setPanelDetailHide(true);
	config.setDialogSize(new Dimension(550, 600));
	PE_TAB pe_tab = new PE_TAB(controller, detailPanel, null);
	DialogEinstellungenDict d = new DialogEinstellungenDict(controller, pe_tab, new ActivityComboListener(this));
	d.setVisible(true);
    }

    /*
     * Schnittstellen
     */
    @Override
    public boolean isFormInitialisiert() {
	// False during construction and while ActivityComboListener changes the activity combo.
	return initialised;
    }

    @Override
    public void feldeGeaendert(int sourceCode) {
	// Only source code 0 (the code every Enter listener here registers) saves; any other code is
	// ignored.
	if (sourceCode == 0) {
	    save();
	}
    }

    /**
     * Invalid input leaves the dialog open and changes nothing. A new entry becomes a fresh DTO
     * with the id reserved in loadRow and is added to the table. An existing row is written in
     * place and the table is updated. In both cases the listener receives the row and the dialog
     * is hidden.
     */
    private void save() {
	if (!checkValid()) {
	    return;
	}
	if (row == null) { // neue Zeile anlegen
	    row = controller.newDto();
	    // Restores the id taken in loadRow, because the DTO created here comes with its own id.
	    row.setId(rowId);
	    writeRow();
	    controller.getData().add(KundenStammdatenPanel.tabellenModellId, row);
	} else { // Änderung ausführen
	    writeRow();
	    controller.getData().updateTabelle(KundenStammdatenPanel.tabellenModellId, row);
	}
	// The listener gets the same row object that was just stored in controller data.
	listener.updateListener(row);
	this.setVisible(false);
    }
}
