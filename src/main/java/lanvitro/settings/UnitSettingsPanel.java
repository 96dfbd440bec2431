/*
 * Shows a read-only, two-field summary of the selected row of table 10032, the table whose rows
 * UnitEditPanel edits, and sets up how the surrounding settings list presents it. The list reads
 * getConfig and getPanel, passes each selection to showDataboxZeile, and gets a new UnitEditPanel
 * from getPanelEinstellung_Edit for editing. The constructor builds the widgets before it clears
 * them and fills the config. Columns 0 and 1 of the held row, databoxZeile, fill the two fields.
 */
package lanvitro.settings;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

public class UnitSettingsPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

  private Controller controller;
  private PanelEinstellungListe panelTabelle;
  private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
  /**
   * Last selected row. It is null when the selection was empty.
   */
  private DataboxZeile databoxZeile;
  private boolean initialized = false;
  private JLabel labelFirst;
  private JLabel labelSecond;
  private JTextField fieldFirst;
  private JTextField fieldSecond;
  

  public UnitSettingsPanel(Controller controller) {

    this.controller = controller;

    // The text fields must exist before clearFields runs, or it would throw NullPointerException.
    // clearFields blanks the placeholder texts, and because databoxZeile is still null, nothing is
    // filled back in.
    buildGui();
    clearFields();
    configure();

    initialized = true;
  }

  /**
   * Loads table 10032, variant 0, with both filters and the built-in detail panel hidden and
   * single-row selection. setButtonRefreshHide is not called here, so the refresh button keeps the
   * config's default setting.
   */
  private void configure() {

    config.setJtreeName(controller.s("einheit"));
    config.setJtreeIcon("16_16/tag16.png");
    config.setTabelleNummer(10032);
    config.setTabellenVariante(0);
    config.setFilter1Hide(true);
    config.setFilter2Hide(true);
    config.setMultiSelect(false);
    config.setPanelDetailHide(true);
    config.setFeldNoDel(6);
  }

  @Override
  public InterfacePanel_Edit getPanelEinstellung_Edit() {
    // Each call creates a fresh editor, which starts with current timestamps and a checked
    // standard box until setObjToGui loads a row into it.
    return new UnitEditPanel(controller);
  }

  private void clearFields() {
    
    fieldFirst.setText("");
    fieldSecond.setText("");

    // Restores the held row's values after blanking. When nothing is selected, the fields stay
    // empty.
    if (databoxZeile != null) {
      showZeile(databoxZeile);
    }
  }

  private void showZeile(DataboxZeile zeile) {

    if (zeile == null) {
      return;
    }

    // Maps column 0 to the upper field and column 1 to the lower field.
    fieldFirst.setText(zeile.get(0));
    fieldSecond.setText(zeile.get(1));

  }

  private void buildGui() {

    labelFirst = new javax.swing.JLabel();
    fieldFirst = new javax.swing.JTextField();
    labelSecond = new JLabel();
    fieldSecond = new JTextField();

    labelFirst.setText("jLabel1");

    // Read-only, because this panel only displays the selection and editing happens in
    // UnitEditPanel.
    fieldFirst.setEditable(false);
    fieldFirst.setText("jTextField1");

    labelSecond.setText("jLabel2");

    fieldSecond.setEditable(false);
    fieldSecond.setText("jTextField2");

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // The upper field prefers a width of 616 and may grow without limit. The lower field takes its
    // width from the same leading-aligned column. Vertically, the pairs align on their baselines
    // and stack from the top.
    layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                    .addComponent(labelFirst)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(fieldFirst, javax.swing.GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                    .addComponent(labelSecond)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(fieldSecond)))
                    .addContainerGap())
    );
    layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(labelFirst)
                            .addComponent(fieldFirst, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(labelSecond)
                            .addComponent(fieldSecond, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

  }

  @Override
  public JPanel getPanel() {
    return this;
  }

  @Override
  public PanelEinstellungListeConfig getConfig() {
    return config;
  }

  @Override
  public void setPanelTabelle(PanelEinstellungListe panelEinstellungen) {
    this.panelTabelle = panelEinstellungen;
  }

  @Override
  public void showDataboxZeile(List listeZeilen) {

    // listeZeilen must be non-null. With single selection configured, only entry 0 is read. For
    // example, [r1] shows r1's columns 0 and 1, while [] or a null entry 0 blanks both fields
    // through clearFields.
    if (listeZeilen.isEmpty()) {
      databoxZeile = null;
    } else {
      databoxZeile = (DataboxZeile) listeZeilen.get(0);
    }

    if (databoxZeile == null) {
      clearFields();
    } else {
      showZeile(databoxZeile);
    }

  }

 

}
