/*
 * Shows one record of a settings list in two read-only text fields and describes that list to its
 * list panel. The constructor builds the fields, blanks them and fills the config object that
 * getConfig returns. The list panel reports its selection through showDataboxZeile, and the first
 * selected row's columns 0 and 1 appear in the fields. getPanelEinstellung_Edit builds a new edit
 * panel on every call.
 */
package lanvitro.settings;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

public class AccountSettingsPanel extends javax.swing.JPanel implements InterfacePanelEinstellungen_Detail {

    private Controller controller;

    private PanelEinstellungListe listPanel;
    private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
    /**
     * Set by showDataboxZeile from the first selected element and null when the selection is
     * empty; clearFields shows it again whenever it is set.
     */
    private DataboxZeile row; // Aktuell ausgewählte Zeile
    private boolean initialized = false;

    /** Creates the detail panel for the money accounts list.
     * @param controller */
    public AccountSettingsPanel(Controller controller) {
        this.controller = controller;
        initComponents();
        // Replaces the placeholder texts from initComponents with empty strings; row is still null
        // here, so nothing is shown yet.
        clearFields();
        applyConfig();
        initialized = true;
    }

    /**
     * Fills the config instance that getConfig hands out: a tree label taken from controller.s, an
     * icon path, the table number and variant, hidden filters, refresh button and detail panel,
     * and single selection.
     */
    private void applyConfig() {
        config.setJtreeName(controller.s("geldkonten"));
        config.setJtreeIcon("16_16/geldkonten16.png");
        config.setTabelleNummer(10012);
        config.setTabellenVariante(0);
        config.setFilter1Hide(true);
        config.setFilter2Hide(true);
        config.setMultiSelect(false);
        config.setButtonRefreshHide(true);
        config.setPanelDetailHide(true);
        config.setFeldNoDel(5);
    }

    @Override
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        return new NummerkreisEditPanel(controller);
    }

    /**
     * Leaves both fields empty only when no row is selected; otherwise it shows the current row
     * again right away.
     */
    private void clearFields() {
        firstField.setText("");
        secondField.setText("");
        if (row != null) {
            showRow(row);
        }
    }

    /**
     * Column 0 goes to the first field and column 1 to the second; a null row leaves the fields as
     * they are.
     */
    private void showRow(DataboxZeile zeile) {
        if (zeile == null) {
            return;
        }

        firstField.setText(zeile.get(0));
        secondField.setText(zeile.get(1));
    }

    /** Creates the form components and their layout. */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        firstLabel = new javax.swing.JLabel();
        firstField = new javax.swing.JTextField();
        secondLabel = new javax.swing.JLabel();
        secondField = new javax.swing.JTextField();

        firstLabel.setText("jLabel1");

        // Both fields are read-only, so this panel only displays a row and never changes it.
        firstField.setEditable(false);
        firstField.setText("jTextField1");

        secondLabel.setText("jLabel2");

        secondField.setEditable(false);
        secondField.setText("jTextField2");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(firstLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(firstField, javax.swing.GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(secondLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(secondField)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(firstLabel)
                    .addComponent(firstField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(secondLabel)
                    .addComponent(secondField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    private javax.swing.JTextField firstField;
    private javax.swing.JLabel firstLabel;
    private javax.swing.JTextField secondField;
    private javax.swing.JLabel secondLabel;

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public PanelEinstellungListeConfig getConfig() {
        return config;
    }

    @Override
    public void setPanelTabelle(PanelEinstellungListe listenPanel) {
        this.listPanel = listenPanel;
    }

    /**
     * Only the first list element is read, since the config turns multi-select off. The list must
     * not be null, and its first element must be a DataboxZeile or the cast throws. Example: an
     * empty list sets row to null and blanks both fields; a list holding r shows r.get(0) and
     * r.get(1).
     */
    @Override
    public void showDataboxZeile(List daz) {
        if (daz.isEmpty()) {
            row = null;
        } else {
            row = (DataboxZeile) daz.get(0);
        }
        // A list whose first element is null also ends here and blanks the fields.
        if (row == null) {
            clearFields();
        } else {
            showRow(row);
        }
    }

}
