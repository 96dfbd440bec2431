/*
 * Configures the settings-list entry for order statuses (table 10006) and gives the host
 * PanelEinstellungListe a NameEditPanel to edit them. getConfig supplies the tree label and icon,
 * the table number and variant, and the hidden filters, refresh button and detail panel.
 * Selections arrive through showDataboxZeile, which shows columns 0 and 1 of the first selected
 * row in two read-only fields, or blanks them when nothing is selected.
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

public class OrderStatusListPanel extends javax.swing.JPanel
        implements InterfacePanelEinstellungen_Detail {

    private Controller controller;
    /**
     * The host list panel, handed over through setPanelTabelle.
     */
    private PanelEinstellungListe listPanel;
    /**
     * Created with the object so getConfig can return it at any time; applyConfig fills it in
     * during construction.
     */
    private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
    /**
     * The row currently shown, or null when the selection is empty.
     */
    private DataboxZeile row;
    private boolean initialized = false;

    /**
     * buildLayout must run before clearFields because it creates the fields being blanked, and
     * applyConfig needs controller for the localized tree name.
     */
    public OrderStatusListPanel(Controller controller) {
        this.controller = controller;
        buildLayout();
        clearFields();
        applyConfig();

        initialized = true;
    }

    private void applyConfig() {
        config.setJtreeName(controller.s( "bestellungsstatus"));
        config.setJtreeIcon("16_16/status2_16.png");
        config.setTabelleNummer(10006);
        config.setTabellenVariante(0);
        config.setFilter1Hide(true);
        config.setFilter2Hide(true);
        // Single selection, so showDataboxZeile only reads the first item of the list it receives.
        config.setMultiSelect(false);
        config.setButtonRefreshHide(true);

        // Detail-Panel
        config.setPanelDetailHide(true);

        config.setFeldNoDel(2);
    }

    @Override
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        // A new NameEditPanel on each call, so every edit starts from an empty form that changes
        // only column 2 of the row.
        return new NameEditPanel(controller);
    }

    /**
     * After blanking, this shows the current row again if one is set, so calling it keeps a
     * selection that is still held.
     */
    private void clearFields() {
        idField.setText("");
        nameField.setText("");
        if (this.row != null) {
            showRow(this.row);
        }
    }

    private void showRow(DataboxZeile zeile) {
        if (zeile == null) {
            return;
        }
        idField.setText(zeile.get(0));
        nameField.setText(zeile.get(1));
    }


    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void buildLayout() {

        idLabel = new javax.swing.JLabel();
        idField = new javax.swing.JTextField();
        nameLabel = new javax.swing.JLabel();
        nameField = new javax.swing.JTextField();

        idLabel.setText("jLabel1");

        // Both fields are read-only; changes go through the edit panel instead.
        idField.setEditable(false);
        idField.setText("jTextField1");

        nameLabel.setText("jLabel2");

        nameField.setEditable(false);
        nameField.setText("jTextField2");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(idLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(idField, javax.swing.GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(nameLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(nameField)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(idLabel)
                    .addComponent(idField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>

    // Variables declaration - do not modify
    private javax.swing.JTextField idField;
    private javax.swing.JLabel idLabel;
    private javax.swing.JTextField nameField;
    private javax.swing.JLabel nameLabel;
    // End of variables declaration

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public PanelEinstellungListeConfig getConfig() {
        return config;
    }

    @Override
    public void setPanelTabelle(PanelEinstellungListe pet) {
        this.listPanel = pet;
    }

    @Override
    public void showDataboxZeile(List liste) {
        // An empty list clears the view; otherwise the first element is cast, so the host must
        // pass DataboxZeile items.
        if (liste.isEmpty()) {
            this.row = null;
        } else {
            this.row = (DataboxZeile) liste.get(0);
        }
        // row is null only for an empty list here, so the first branch blanks the fields and the
        // second shows the selected row's columns 0 and 1.
        if (row == null) {
            clearFields();
        } else {
            showRow(row);
        }
    }

}
