/*
 * Edits one bank-details row of table 10010 in a settings form with five text fields and a
 * standard checkbox. The constructor builds the widgets and then fills labels and defaults through
 * the controller. setObjToGui copies a row's columns into the form, sindEingabenKorrekt checks the
 * input, and setGuiToObj writes the form back into a row. Columns 0 and 2 carry timestamps, column
 * 4 holds the "J"/"N" standard flag and columns 5 to 9 hold the text fields. When the checkbox is
 * set on save, every other row in table 10010 flagged "J" is switched to "N" and updated through
 * the controller's data.
 */
package lanvitro.settings;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Serves as the editor for the bank-details list; BankdatenListPanel returns a new instance of it
 * from getPanelEinstellung_Edit.
 */
public class BankdatenEditPanel extends JPanel implements InterfacePanel_Edit {

    private Controller controller;
    private DataboxZeile selectedZeile;
    private boolean initialized = false;
    /**
     * Value written to column 0 on save. It is the panel's creation time unless setObjToGui loads
     * a row whose column 0 is non-empty, in which case the row's own value replaces it.
     */
    private String createdTimestamp;
    /**
     * Holds column 2 of a loaded row and otherwise defaults to the creation time.
     */
    private String changedTimestamp;

    public BankdatenEditPanel(Controller controller) {
        // initComponents must run first so the widgets exist. The controller must be set before
        // initDefaults, which reads every label text through controller.s.
        initComponents();
        this.controller = controller;
        initDefaults();
        initialized = true;
    }


    public String getPanelTitelEdit() {
        return "";
    }

    public String getPanelTitelNew() {
        return "";
    }

    /**
     * Replaces the designer placeholder texts with localized labels and empty fields. It also
     * preselects the standard checkbox, so a new entry starts as the standard one.
     */
    private void initDefaults() {
        createdTimestamp = TmTimestamp.getCurTimeStamp();
        changedTimestamp = createdTimestamp;

        bezeichnungLabel.setText(controller.s("bezeichnung") + ":");
        inhaberLabel.setText(controller.s("kontoinhaber") + ":");
        ibanLabel.setText(controller.s("iban") + ":");
        bicLabel.setText(controller.s("bic") + ":");
        banknameLabel.setText(controller.s("bankname") + ":");

        standardCheckBox.setText(controller.s("standard"));
        standardCheckBox.setSelected(true);

        bezeichnungField.setText("");
        inhaberField.setText("");
        ibanField.setText("");
        bicField.setText("");
        banknameField.setText("");

        if (selectedZeile != null)
            setObjToGui(selectedZeile);
    }

    /**
     * A null row leaves the form at its defaults. An empty timestamp column keeps the panel's own
     * creation time, so such a row still gets a column 0 value on the next save.
     */
    public void setObjToGui(DataboxZeile zeile) {
        if (zeile == null)
            return;

        if (!zeile.get(0).isEmpty())
            createdTimestamp = zeile.get(0);

        if (!zeile.get(2).isEmpty())
            changedTimestamp = zeile.get(2);

        // Only the exact string "J" ticks the box; any other value, including an empty one, clears
        // it.
        if (zeile.get(4).equals("J"))
            standardCheckBox.setSelected(true);
        else
            standardCheckBox.setSelected(false);

        bezeichnungField.setText(zeile.get(5));
        inhaberField.setText(zeile.get(6));
        ibanField.setText(zeile.get(7));
        bicField.setText(zeile.get(8));
        banknameField.setText(zeile.get(9));
    }

    /**
     * Writes the form into the given row but does not store that row itself. Only the other rows
     * whose flag gets cleared are persisted here, through updateTabelle.
     */
    public void setGuiToObj(DataboxZeile zeile) {
        zeile.set(0, createdTimestamp);

        // An empty column 2 means the row was never saved, so its change time equals its creation
        // time; otherwise column 2 gets the current time. Example: a new row gets column 0 and
        // column 2 both set to the panel's creation time, while re-saving a loaded row keeps its
        // column 0 and refreshes column 2.
        if (zeile.get(2).isEmpty())
            zeile.set(2, createdTimestamp);
        else
            zeile.set(2, TmTimestamp.getCurTimeStamp());

        // Only one row may be standard. The loop clears and saves the flag on other rows in table
        // 10010, matched by id, before this row is stored.
        if (standardCheckBox.isSelected()) {
            for (DataboxZeile andereZeile: this.controller.getData().getTabelle(10010, 0).getZeilen()) {
                if (andereZeile.get(4).equals("J") && andereZeile.getId() != zeile.getId()) {
                    andereZeile.set(4, "N");
                    this.controller.getData().updateTabelle(10010, andereZeile);
                }
            }
            zeile.set(4, "J");
        } else {
            zeile.set(4, "N");
        }

        // Field text is stored exactly as typed, without trimming, even though the check below
        // trims it.
        zeile.set(5, bezeichnungField.getText());
        zeile.set(6, inhaberField.getText());
        zeile.set(7, ibanField.getText());
        zeile.set(8, bicField.getText());
        zeile.set(9, banknameField.getText());
    }

    /**
     * Collects errors in a FehlerMeldungController and shows them together. Of the fields, only a
     * blank or whitespace-only description adds an error here.
     */
    public boolean sindEingabenKorrekt() {
        FehlerMeldungController fehler = new FehlerMeldungController(controller);

        if (!standardCheckBox.isSelected()) {
        }

        if (bezeichnungField.getText().trim().isEmpty())
            fehler.addFehlerLeeresFeld(controller.s("bezeichnung"));

        if (inhaberField.getText().trim().isEmpty()) {
        }

        if (ibanField.getText().trim().isEmpty()) {
        }

        if (bicField.getText().trim().isEmpty()) {
        }

        if (banknameField.getText().trim().isEmpty()) {
        }

        // When any error was collected, the message is shown here and false is returned, so the
        // caller only has to act on the boolean.
        if (fehler.istFehlerhaft()) {
            fehler.showFehlermeldung();
            return false;
        }

        return true;
    }








    // Generated code


    private void initComponents() {

        // The placeholder texts set in this method are overwritten by initDefaults, which the
        // constructor calls right afterwards.
        bezeichnungField = new JTextField();
        bezeichnungLabel = new JLabel();
        standardCheckBox = new JCheckBox();
        inhaberField = new JTextField();
        ibanField = new JTextField();
        bicField = new JTextField();
        banknameField = new JTextField();
        inhaberLabel = new JLabel();
        ibanLabel = new JLabel();
        bicLabel = new JLabel();
        banknameLabel = new JLabel();

        bezeichnungField.setText("jTextField1");

        bezeichnungLabel.setText("Bezeichnung:");

        standardCheckBox.setText("Standard");

        inhaberField.setText("jTextField2");

        ibanField.setText("jTextField3");

        bicField.setText("jTextField4");

        banknameField.setText("jTextField5");

        inhaberLabel.setText("Inhaber:");

        ibanLabel.setText("IBAN:");

        bicLabel.setText("BIC:");

        banknameLabel.setText("Bankname:");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, the labels share a trailing-aligned column so their colons line up, and
        // the checkbox and text fields share the column to their right. The checkbox is indented
        // by 7 pixels, and its trailing gap of at least 224 stretches.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(bezeichnungLabel)
                    .addComponent(inhaberLabel)
                    .addComponent(ibanLabel)
                    .addComponent(bicLabel)
                    .addComponent(banknameLabel))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(7, 7, 7)
                        .addComponent(standardCheckBox)
                        .addContainerGap(224, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(bezeichnungField)
                            .addComponent(inhaberField)
                            .addComponent(ibanField)
                            .addComponent(bicField)
                            .addComponent(banknameField))
                        .addContainerGap())))
        );
        // Vertically, the checkbox sits on top, followed by one baseline-aligned label and field
        // pair per row, with fields kept at their preferred height. The closing gap absorbs any
        // extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(standardCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bezeichnungField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(bezeichnungLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(inhaberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(inhaberLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ibanField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ibanLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bicField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(bicLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(banknameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(banknameLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    public JPanel getPanel() {
        return this;
    }

    /**
     * This method and the tab and form-state methods below throw UnsupportedOperationException
     * whenever they are called.
     */
    public boolean tabEscFragen() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String tabFrageTitle() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String tabFrageMess() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean tabEscClickSave() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void tabEscClickCancel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void feldeGeaendert(int index) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean isFormInitialisiert() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void tabClose(int index) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public DataboxZeile getObj() {
        return selectedZeile;
    }

    /**
     * The listener is ignored, so Enter presses in this form are not reported to it.
     */
    public void setEnterKeyListener(IListener listener) {
    }


    private JCheckBox standardCheckBox;
    private JLabel bezeichnungLabel;
    private JLabel inhaberLabel;
    private JLabel ibanLabel;
    private JLabel bicLabel;
    private JLabel banknameLabel;
    private JTextField bezeichnungField;
    private JTextField inhaberField;
    private JTextField ibanField;
    private JTextField bicField;
    private JTextField banknameField;

}
