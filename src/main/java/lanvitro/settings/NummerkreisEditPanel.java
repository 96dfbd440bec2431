/*
 * Edits one number-range row of table 10012, where column 7 holds the number, column 5 the
 * description and column 4 the "J"/"N" standard flag. For a new entry, setObjToGui proposes the
 * next free number from the prefix and counter settings, and setGuiToObj saves that counter back.
 * sindEingabenKorrekt rejects a number already used by another row before it checks for empty
 * fields. On save with the checkbox set, every other flagged row of table 10012 is switched to "N"
 * and updated, as in BankdatenEditPanel.
 */
package lanvitro.settings;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmTimestamp;

public class NummerkreisEditPanel extends JPanel implements InterfacePanel_Edit {

    private Controller controller;
    private DataboxZeile selectedZeile;
    private boolean initialized = false;
    private String createdTimestamp;
    private String changedTimestamp;
    /**
     * Counter part of the proposed number. It stays 0 unless setObjToGui was called with null, and
     * only then does setGuiToObj write it back to the settings.
     */
    private int nummer;

    public NummerkreisEditPanel(Controller controller) {
        // The widgets are built first, then the controller is set, because initDefaults reads its
        // label texts through the controller.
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

    private void initDefaults() {
        createdTimestamp = TmTimestamp.getCurTimeStamp();
        changedTimestamp = createdTimestamp;

        bezeichnungLabel.setText(controller.s("bezeichnung") + ":");
        nummerLabel.setText(controller.s("nummer") + ":");
        standardCheckBox.setText(controller.s("standard"));

        bezeichnungField.setText("");
        nummerField.setText("");
        // The checkbox starts selected, so a new number range becomes the standard one unless the
        // user clears it.
        standardCheckBox.setSelected(true);

        if (selectedZeile != null)
            setObjToGui(selectedZeile);
    }

    public void setObjToGui(DataboxZeile zeile) {
        // A null row means a new entry. The proposal combines the prefix setting (null is read as
        // empty) with the stored counter plus one, and steps the counter up while another row
        // already uses the result. Example: prefix "NK-" and counter 7 give "NK-8"; if a row
        // already holds "NK-8", the next try is "NK-9".
        if (zeile == null) {
            String einstellung = controller.getEinstellung("num.praefix.10012");
            if (einstellung == null)
                einstellung = "";

            nummer = controller.getEinstellungInt("num.nummer.10012") + 1;

            while (isNummerTaken(einstellung + nummer))
                nummer++;

            nummerField.setText(einstellung + nummer);
            return;
        }

        // Timestamps are taken from the row only when present; otherwise the panel's creation time
        // is kept.
        if (!zeile.get(0).isEmpty())
            createdTimestamp = zeile.get(0);

        if (!zeile.get(2).isEmpty())
            changedTimestamp = zeile.get(2);

        nummerField.setText(zeile.get(7));
        bezeichnungField.setText(zeile.get(5));

        if (zeile.get(4).equals("J"))
            standardCheckBox.setSelected(true);
        else
            standardCheckBox.setSelected(false);
    }

    public void setGuiToObj(DataboxZeile zeile) {
        // Stores the counter behind the proposed number, not a value parsed from the field. If the
        // user typed a different number, the stored counter still moves to the proposal.
        if (nummer != 0)
            controller.setEinstellung("num.nummer.10012", "" + nummer);

        zeile.set(0, createdTimestamp);

        // An empty column 2 gets the creation time and a filled one gets the current time, as in
        // BankdatenEditPanel.
        if (zeile.get(2).isEmpty())
            zeile.set(2, createdTimestamp);
        else
            zeile.set(2, TmTimestamp.getCurTimeStamp());

        zeile.set(7, nummerField.getText());
        zeile.set(5, bezeichnungField.getText());

        // The other rows' flags are cleared before this row's flag is set. This row itself is left
        // for the caller to store.
        if (standardCheckBox.isSelected()) {
            for (DataboxZeile andereZeile: this.controller.getData().getTabelle(10012, 0).getZeilen()) {
                if (andereZeile.get(4).equals("J") && andereZeile.getId() != zeile.getId()) {
                    andereZeile.set(4, "N");
                    this.controller.getData().updateTabelle(10012, andereZeile);
                }
            }
            zeile.set(4, "J");
        } else {
            zeile.set(4, "N");
        }
    }

    public boolean sindEingabenKorrekt() {
        FehlerMeldungController fehler = new FehlerMeldungController(controller);

        // The duplicate check runs first and returns at once with its own error dialog, so a
        // duplicate number hides any empty-field errors.
        if (isNummerTaken(nummerField.getText())) {
            JOptionPane.showMessageDialog(null, controller.

                            s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."),

                    controller.s("fehler"),

                    JOptionPane.ERROR_MESSAGE);

            return false;
        }

        // Blank or whitespace-only values count as empty. Both errors are collected and shown in
        // one message.
        if (nummerField.getText().trim().isEmpty())
            fehler.addFehlerLeeresFeld(controller.s("nummer"));

        if (bezeichnungField.getText().trim().isEmpty())
            fehler.addFehlerLeeresFeld(controller.s("bezeichnung"));

        if (fehler.istFehlerhaft()) {
            fehler.showFehlermeldung();
            return false;
        }

        return true;
    }

    //region Hilfsfunktionen

    private boolean isNummerTaken(String kandidat) {
        // Column 0 serves as the row identity here. A row whose creation timestamp equals
        // createdTimestamp is the one being edited, so it never counts as a clash with itself.
        for (DataboxZeile zeile: controller.getData().getTabelle(10012, 0).getZeilen())
            if (zeile.get(7).equals(kandidat) && !zeile.get(0).equals(createdTimestamp))
                return true;

        return false;
    }

    //endregion Hilfsfunktionen




    // Generated code


    private void initComponents() {

        bezeichnungField = new JTextField();
        bezeichnungLabel = new JLabel();
        standardCheckBox = new JCheckBox();
        nummerLabel = new JLabel();
        nummerField = new JTextField();

        // These placeholder texts are replaced by initDefaults.
        bezeichnungField.setText("jTextField1");

        bezeichnungLabel.setText("Bezeichnung:");

        standardCheckBox.setText("Standard");

        nummerLabel.setText("Nummer:");

        nummerField.setText("jTextField2");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The number field is fixed at 104 pixels. A gap of up to 321 pixels stretches beside the
        // number field and the checkbox, so only the description field widens.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(bezeichnungLabel)
                    .addComponent(nummerLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(bezeichnungField)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(standardCheckBox)
                            .addComponent(nummerField, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 321, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, the number row comes first, then the description row, then the checkbox
        // after a wider unrelated gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nummerLabel)
                    .addComponent(nummerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bezeichnungLabel)
                    .addComponent(bezeichnungField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(standardCheckBox)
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
     * The listener is ignored.
     */
    public void setEnterKeyListener(IListener listener) {
    }


    private JCheckBox standardCheckBox;
    private JLabel bezeichnungLabel;
    private JLabel nummerLabel;
    private JTextField bezeichnungField;
    private JTextField nummerField;



}
