/*
 * Edits a single name held in column 2 of a row, for a settings list that drives it through
 * InterfacePanel_Edit. resetForm sets the localized label and an empty field, setObjToGui copies
 * column 2 into the field, and setGuiToObj writes the field back to column 2 and touches no other
 * column. OrderStatusListPanel uses it as the edit form for table 10006.
 */
package lanvitro.settings;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;

public class NameEditPanel extends JPanel implements InterfacePanel_Edit {

    /**
     * Supplies the localized label text through s() and the context for the error collector. It
     * must be set before resetForm runs.
     */
    private Controller controller;
    /**
     * The row returned by getObj. resetForm loads it into the field when it is not null.
     */
    private DataboxZeile row;
    private boolean initialized = false;

    /**
     * initComponents must run first because resetForm sets text on the label and field it creates;
     * controller must be assigned before resetForm calls controller.s.
     */
    public NameEditPanel(Controller controller) {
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
     * The localized label replaces the design-time text, and the field starts empty, which is the
     * value a new row gets if the user types nothing.
     */
    private void resetForm() {

        nameLabel.setText(controller.s("bezeichnung") + ":");

        nameField.setText("");

        if (row != null) {
            setObjToGui(row);
        }
    }

    @Override
    public void setObjToGui(DataboxZeile zeile) {
        // A null row leaves the field as it is.
        if (zeile == null) {
            return;
        }
        nameField.setText(zeile.get(2));
    }

    @Override
    public void setGuiToObj(DataboxZeile zeile) {
        // nur Namen ändern
        zeile.set(2, nameField.getText());
    }

    @Override
    public boolean sindEingabenKorrekt() {
        // A new collector per call, so messages from an earlier check never carry over.
        FehlerMeldungController fehlerMeldung = new FehlerMeldungController(controller);

        if (nameField.getText().trim().isEmpty()) {
        }

        // Returns false after showing any collected messages; true lets the host go on and save.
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

    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        nameField = new javax.swing.JTextField();
        nameLabel = new javax.swing.JLabel();

        // The placeholder text is replaced by resetForm before the panel is shown.
        nameField.setText("jTextField1");

        nameLabel.setText("Bezeichnung:");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The label sits to the left of the name field, which grows from a preferred width of 288
        // to fill the row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(nameLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(nameField, javax.swing.GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }                        

    // Variables declaration - do not modify                     
    private javax.swing.JTextField nameField;
    private javax.swing.JLabel nameLabel;
    // End of variables declaration                   

    @Override
    public JPanel getPanel() {
        // The host embeds this panel itself.
        return this;
    }
}
