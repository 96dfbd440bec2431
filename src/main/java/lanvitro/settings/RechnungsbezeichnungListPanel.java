/*
 * Configures the settings list for table 10005, variant 0, with a tag icon and a localized tree
 * name, and supplies DefaultEntryEditPanel as its editor. Apart from the table, icon, name, editor
 * and the setFeldNoDel value, it works like BankdatenListPanel. Its read-only fields show columns
 * 0 and 1 of the first selected row and are blanked when the selection is empty.
 */
package lanvitro.settings;

import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

public class RechnungsbezeichnungListPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

    private Controller controller;
    private PanelEinstellungListe panelTabelle;

    /**
     * A single config instance, filled by configure in the constructor and returned by getConfig.
     */
    private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

    private DataboxZeile selectedZeile;
    private boolean initialized = false;

    public RechnungsbezeichnungListPanel(Controller controller) {
        this.controller = controller;
        initComponents();
        // The fields must exist before clearFields writes to them, and the controller must be set
        // before configure reads the localized tree name.
        clearFields();
        configure();
        initialized = true;
    }

    private void configure() {
        config.setJtreeName(controller.s("rechnungsbezeichnungen"));
        config.setJtreeIcon("16_16/tag16.png");
        config.setTabelleNummer(10005);
        config.setTabellenVariante(0);
        // The filters, the refresh button and the detail panel are hidden, and selection is
        // limited to one row.
        config.setFilter1Hide(true);
        config.setFilter2Hide(true);
        config.setMultiSelect(false);
        config.setButtonRefreshHide(true);
        config.setPanelDetailHide(true);
        config.setFeldNoDel(6);
    }

    /**
     * Returns a new DefaultEntryEditPanel on every call, so each edit starts from a fresh form.
     */
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        return new DefaultEntryEditPanel(controller);
    }

    /**
     * Blanks both fields, then refills them if a row is still selected. In the constructor nothing
     * is selected yet, so the fields stay blank.
     */
    private void clearFields() {
        nameField.setText("");
        valueField.setText("");

        if (selectedZeile != null)
            fillFields(selectedZeile);
    }

    /**
     * A null row leaves the fields unchanged; otherwise columns 0 and 1 are shown.
     */
    private void fillFields(DataboxZeile zeile) {
        if (zeile == null) return;
        nameField.setText(zeile.get(0));
        valueField.setText(zeile.get(1));
    }


    // Generated code

    private void initComponents() {

        titleLabel = new JLabel();
        nameField = new JTextField();
        infoLabel = new JLabel();
        valueField = new JTextField();

        titleLabel.setText("jLabel1");

        // Read-only display fields whose placeholders the constructor clears.
        nameField.setEditable(false);
        nameField.setText("jTextField1");

        infoLabel.setText("jLabel2");

        valueField.setEditable(false);
        valueField.setText("jTextField2");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // One label and field pair per row. The name field prefers 616 pixels and may grow without
        // limit.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(titleLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(nameField, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(infoLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(valueField)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(titleLabel)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(infoLabel)
                    .addComponent(valueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    public JPanel getPanel() {
        return this;
    }

    @Override
    public PanelEinstellungListeConfig getConfig() {
        return config;
    }

    /**
     * Keeps a reference to the list panel that hosts this detail panel.
     */
    public void setPanelTabelle(PanelEinstellungListe panelTabelle) {
        this.panelTabelle = panelTabelle;
    }

    /**
     * Uses only the first list element, and an empty list drops the selection and blanks the
     * fields. An element that is not a DataboxZeile fails the cast with ClassCastException.
     */
    public void showDataboxZeile(List list) {
        if (list.isEmpty())
            selectedZeile = null;
        else
            selectedZeile = (DataboxZeile) list.get(0);

        if (selectedZeile == null)
            clearFields();
        else
            fillFields(selectedZeile);
    }


    private JLabel titleLabel;
    private JLabel infoLabel;
    private JTextField nameField;
    private JTextField valueField;

}
