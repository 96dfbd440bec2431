/*
 * Edits one invoice-template row of table 10008: a default flag, a name and two free-text blocks,
 * for a host settings list that drives it through InterfacePanel_Edit. resetForm sets localized
 * labels and empty fields, setObjToGui loads columns 0, 2 and 4 to 7 into the form, and
 * setGuiToObj writes them back with fresh timestamps. Ticking the default box makes setGuiToObj
 * clear the "J" flag on the table's other flagged rows and save each at once through the
 * controller's data. sindEingabenKorrekt refuses a blank name and shows the error before returning
 * false.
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

public class InvoiceTemplateEditPanel extends JPanel
        implements InterfacePanel_Edit {

    /**
     * Supplies localized texts through s(), table data through getData() and the error collector's
     * context. It must be set before resetForm runs.
     */
    private Controller controller;
    private DataboxZeile row;
    private boolean initialized = false;
    /**
     * Creation time that setGuiToObj writes to column 0. It starts as the reset time and takes the
     * loaded row's column 0 when that column is not empty.
     */
    private String createdAt;
    /**
     * Change time taken from column 2 of a loaded row when that column is not empty.
     */
    private String changedAt;

    /**
     * initComponents must run first because resetForm touches the labels, box and text areas it
     * creates; controller must be assigned before resetForm calls controller.s.
     */
    public InvoiceTemplateEditPanel(Controller controller) {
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
     * than when it was saved. The localized texts replace the design-time label texts, and the box
     * starts ticked, so a new template becomes the default unless the user unticks it.
     */
    private void resetForm() {
        createdAt = TmTimestamp.getCurTimeStamp();
        changedAt = createdAt;

        nameLabel.setText(controller.s("bezeichnung") + ":");
        standardCheckBox.setText(controller.s("standard"));
        textBlock1Label.setText(controller.s("textblock_1") + ":");
        textBlock2Label.setText(controller.s("textblock_2") + ":");

        standardCheckBox.setSelected(true);
        nameField.setText("");
        textBlock1Area.setText("");
        textBlock2Area.setText("");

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

        // Only the exact string "J" ticks the box; any other value, including an empty string,
        // unticks it.
        if (zeile.get(4).equals("J")) {
            standardCheckBox.setSelected(true);
        } else {
            standardCheckBox.setSelected(false);
        }
        // Column 5 holds the name and columns 6 and 7 the two text blocks; setGuiToObj writes back
        // to the same columns.
        nameField.setText(zeile.get(5));
        textBlock1Area.setText(zeile.get(6));
        textBlock2Area.setText(zeile.get(7));
    }

    @Override
    public void setGuiToObj(DataboxZeile zeile) {
        zeile.set(0, createdAt);

        // An empty column 2 means the row was never saved, so its change time equals its creation
        // time; otherwise it gets the current time. For example, a template opened at time A and
        // saved gets A in both columns, and editing it later keeps A in column 0 and stores the
        // new save time in column 2.
        if (zeile.get(2).isEmpty()) {
            zeile.set(2, createdAt);
        } else {
            zeile.set(2, TmTimestamp.getCurTimeStamp());
        }

        if (standardCheckBox.isSelected()) {
            // only one template may be the default: reset the flag on all others
            List<DataboxZeile> zeilen = controller.getData().getTabelle(
                    10008, 0).getZeilen();
            for (DataboxZeile entry : zeilen) {
                // The edited row is skipped by id so its own flag is not cleared and stored here.
                // Each other flagged row is written to table 10008 before the caller saves the
                // edited row.
                if (entry.get(4).equals("J") && entry.getId() != zeile.getId()) {
                    entry.set(4, "N");
                    controller.getData().updateTabelle(
                            10008, entry);
                }
            }
            // This is set only after the loop, so the edited row ends up as the one "J" among the
            // rows just checked.
            zeile.set(4, "J");
        } else {
            zeile.set(4, "N");
        }

        // The texts are copied unchanged. Leading or trailing spaces are kept even though
        // validation trims them when checking the name.
        zeile.set(5, nameField.getText());
        zeile.set(6, textBlock1Area.getText());
        zeile.set(7, textBlock2Area.getText());
    }

    @Override
    public boolean sindEingabenKorrekt() {
        // A new collector is made per call, so messages from an earlier check never carry over.
        FehlerMeldungController fehlerMeldung = new FehlerMeldungController(controller);

        // Standard-checkbox
        if (!standardCheckBox.isSelected()) {
        }

        // Bezeichnung
        if (nameField.getText().trim().isEmpty()) {
            // A name that is empty or only whitespace is reported under the localized field name.
            fehlerMeldung.addFehlerLeeresFeld(controller.s("bezeichnung"));
        }

        // Textblock_1
        if (textBlock1Area.getText().trim().isEmpty()) {

        }

        // Textblock_2
        if (textBlock2Area.getText().trim().isEmpty()) {

        }

        // Returns false after showing the collected messages if any were added; true lets the host
        // save.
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
        textBlock1Label = new javax.swing.JLabel();
        textBlock1Scroll = new javax.swing.JScrollPane();
        textBlock1Area = new javax.swing.JTextArea();
        textBlock2Label = new javax.swing.JLabel();
        textBlock2Scroll = new javax.swing.JScrollPane();
        textBlock2Area = new javax.swing.JTextArea();

        nameField.setText("jTextField1");

        nameLabel.setText("Bezeichnung:");

        standardCheckBox.setText("Standard");

        textBlock1Label.setText("Textblock 1:");

        // Both text areas wrap long lines and use the text-field font so they match the
        // single-line name field.
        textBlock1Area.setColumns(20);
        textBlock1Area.setFont(javax.swing.UIManager.getDefaults().getFont("TextField.font"));
        textBlock1Area.setLineWrap(true);
        textBlock1Area.setRows(5);
        // Each text area is wrapped in a scroll pane so text longer than the visible rows can
        // still be reached.
        textBlock1Scroll.setViewportView(textBlock1Area);

        textBlock2Label.setText("Textblock 2:");

        textBlock2Area.setColumns(20);
        textBlock2Area.setFont(javax.swing.UIManager.getDefaults().getFont("TextField.font"));
        textBlock2Area.setLineWrap(true);
        textBlock2Area.setRows(5);
        textBlock2Scroll.setViewportView(textBlock2Area);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The name row spans the width. Below it, the labels and scroll panes are stacked with a
        // fixed width of 921 and a trailing gap that absorbs any extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(nameLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(standardCheckBox)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addComponent(nameField)))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(textBlock1Label)
                            .addComponent(textBlock1Scroll, javax.swing.GroupLayout.PREFERRED_SIZE, 921, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(textBlock2Label)
                            .addComponent(textBlock2Scroll, javax.swing.GroupLayout.PREFERRED_SIZE, 921, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The scroll panes get fixed heights of 173 and 180, and the final gap takes up any extra
        // height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(standardCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textBlock1Label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textBlock1Scroll, javax.swing.GroupLayout.PREFERRED_SIZE, 173, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textBlock2Label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textBlock2Scroll, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>                        

    // Variables declaration - do not modify                     
    private javax.swing.JTextField nameField;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JCheckBox standardCheckBox;
    private javax.swing.JTextArea textBlock1Area;
    private javax.swing.JLabel textBlock1Label;
    private javax.swing.JScrollPane textBlock1Scroll;
    private javax.swing.JTextArea textBlock2Area;
    private javax.swing.JLabel textBlock2Label;
    private javax.swing.JScrollPane textBlock2Scroll;
    // End of variables declaration                   

    @Override
    public JPanel getPanel() {
        return this;
    }
}
