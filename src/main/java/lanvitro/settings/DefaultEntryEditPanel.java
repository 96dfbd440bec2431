/*
 * Edits one row of table 10005 that holds a name and a yes/no default flag, for a host settings
 * list that drives it through InterfacePanel_Edit. The constructor builds the components, and
 * resetForm fills in localized labels and blank values. setObjToGui copies a row's columns into
 * the form and keeps the row's timestamps. setGuiToObj writes the form back into a row; if the box
 * is ticked, it first clears the "J" flag on the table's other flagged rows and saves each of them
 * at once through the controller's data.
 */
package lanvitro.settings;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmTimestamp;

public class DefaultEntryEditPanel extends javax.swing.JPanel
        implements InterfacePanel_Edit {

    /**
     * Supplies localized texts through s() and table data through getData(). It must be assigned
     * before resetForm runs.
     */
    private Controller controller;
    private DataboxZeile row;
    private boolean initialized = false;
    /**
     * Creation time that setGuiToObj writes to column 0. It starts as the time of the last reset
     * and takes the loaded row's column 0 when that column is not empty.
     */
    private String createdAt;
    private String changedAt;

    /**
     * initComponents must run first because resetForm sets text on the components it creates, and
     * controller must be assigned before resetForm calls controller.s.
     */
    public DefaultEntryEditPanel(Controller controller) {
        initComponents();
        this.controller = controller;

        resetForm();

        initialized = true;
    }

    @Override
    public String getPanelTitelEdit() {
        return "";
    }

    @Override
    public String getPanelTitelNew() {
        return "";
    }

    /**
     * Both timestamps take the current time, so a new row records when the form was opened rather
     * than when it was saved. The box starts ticked, so a new entry becomes the default unless the
     * user unticks it.
     */
    private void resetForm() {
        createdAt = TmTimestamp.getCurTimeStamp();
        changedAt = createdAt;

        nameLabel.setText(controller.s("bezeichnung") + ":");
        standardCheckBox.setText(controller.s("standard"));

        nameField.setText("");
        standardCheckBox.setSelected(true);

        if (row != null) {
            setObjToGui(row);
        }
    }

    @Override
    public void setObjToGui(DataboxZeile zeile) {
        if (zeile == null) {
            return;
        }
        // An empty column keeps the timestamp from resetForm instead of blanking it.
        if (!zeile.get(0).isEmpty()) {
            createdAt = zeile.get(0);
        }
        if (!zeile.get(2).isEmpty()) {
            changedAt = zeile.get(2);
        }

        nameField.setText(zeile.get(6));

        // Only the exact string "J" ticks the box; "N", an empty string or any other value unticks
        // it.
        if (zeile.get(4).equals("J")) {
            standardCheckBox.setSelected(true);
        } else {
            standardCheckBox.setSelected(false);
        }
    }

    @Override
    public void setGuiToObj(DataboxZeile zeile) {
        zeile.set(0, createdAt);

        // An empty column 2 marks a row that was never saved, so its change time equals its
        // creation time; otherwise it gets the current time. For example, a row opened at time A
        // and saved gets A in both columns, and a later edit keeps A in column 0 and puts the new
        // save time in column 2.
        if (zeile.get(2).isEmpty()) {
            zeile.set(2, createdAt);
        } else {
            zeile.set(2, TmTimestamp.getCurTimeStamp());
        }

        zeile.set(6, nameField.getText());

        if (standardCheckBox.isSelected()) {
            // only one entry may be the default: reset the flag on all others
            List<DataboxZeile> zeilen = controller.getData().getTabelle(
                    10005, 0).getZeilen();
            for (DataboxZeile entry : zeilen) {
                // The edited row is skipped by id so its own flag is not cleared and written here.
                // Each other row is stored right away, before the caller saves the edited one.
                if (entry.get(4).equals("J") && entry.getId()!= zeile.getId()) {
                    entry.set(4, "N");
                    controller.getData().updateTabelle(
                            10005, entry);
                }
            }
            // This is set after the loop, so the edited row ends up as the only "J" among the rows
            // just checked.
            zeile.set(4, "J");
        } else {
            zeile.set(4, "N");
        }
    }

    @Override
    public boolean sindEingabenKorrekt() {
        FehlerMeldungController fehlerMeldung = new FehlerMeldungController(controller);

        if (nameField.getText().trim().isEmpty()) {
        }

        // Returns false after showing the collected messages if any were added; true lets the host
        // go on.
        if (fehlerMeldung.istFehlerhaft()) {
            fehlerMeldung.showFehlermeldung();
            return false;
        } else {
            return true;
        }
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
    public void setEnterKeyListener(IListener il) {
    }

    @Override
    public void feldeGeaendert(int i) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isFormInitialisiert() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void tabClose(int index) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public DataboxZeile getObj() {
        return row;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        nameField = new javax.swing.JTextField();
        nameLabel = new javax.swing.JLabel();
        standardCheckBox = new javax.swing.JCheckBox();

        nameField.setText("jTextField1");

        nameLabel.setText("Bezeichnung:");

        standardCheckBox.setText("Standard");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The label sits to the left of a column that holds the name field above the checkbox. The
        // field grows from a preferred width of 288.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(nameLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(standardCheckBox)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(nameField, javax.swing.GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(standardCheckBox)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>                        

    // Variables declaration - do not modify                     
    private javax.swing.JTextField nameField;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JCheckBox standardCheckBox;
    // End of variables declaration                   

    @Override
    public JPanel getPanel() {
        return this;
    }
}
