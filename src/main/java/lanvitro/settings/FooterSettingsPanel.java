/*
 * Shows a read-only, two-field summary of the selected row of settings table 10011 and tells the
 * surrounding settings list how to present that table. The list framework reads getConfig and
 * getPanel, passes each selection to showDataboxZeile, and calls getPanelEinstellung_Edit when it
 * needs an editor. The constructor must build the widgets before it clears them and fills the
 * config. The shown row is held in databoxZeile, and its first two columns feed the two text
 * fields.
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

public class FooterSettingsPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

  private Controller controller;
  private PanelEinstellungListe panelTabelle;
  /**
   * Created in the field initializer, so getConfig returns a usable object even before configure
   * has filled it.
   */
  private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
  /**
   * Row currently shown. It is null after an empty selection, and in that case clearFields leaves
   * both fields blank.
   */
  private DataboxZeile databoxZeile;
  private boolean initialized = false;
  private JLabel labelFirst;
  private JLabel labelSecond;
  private JTextField fieldFirst;
  private JTextField fieldSecond;
  

  public FooterSettingsPanel(Controller controller) {

    this.controller = controller;

    // buildGui must run first because clearFields and showZeile use the text fields it creates,
    // and would throw NullPointerException without them. clearFields then overwrites the
    // placeholder texts from buildGui with empty strings. databoxZeile is still null at this
    // point, so no row is shown.
    buildGui();
    clearFields();
    configure();

    initialized = true;
  }

  /**
   * Table 10011, variant 0, decides what the list loads. Filters, the refresh button and the
   * built-in detail panel are hidden, and only one row can be selected, which matches
   * showDataboxZeile reading only the first selected entry.
   */
  private void configure() {

    config.setJtreeName(controller.s("fusszeile"));
    config.setJtreeIcon("16_16/fusszeilen_16_16.png");
    config.setTabelleNummer(10011);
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
    // Returns a new editor on every call, so no edit state carries over from one edit to the next.
    return new ColumnsEditPanel(controller);
  }

  private void clearFields() {
    
    fieldFirst.setText("");
    fieldSecond.setText("");

    // Refills the fields while a row is still held. After an empty selection databoxZeile is null
    // and both fields stay empty.
    if (databoxZeile != null) {
      showZeile(databoxZeile);
    }
  }

  private void showZeile(DataboxZeile zeile) {

    if (zeile == null) {
      return;
    }

    // Column 0 goes to the first field and column 1 to the second. A row holding "A" and "B" in
    // those columns shows A in the upper field and B in the lower one.
    fieldFirst.setText(zeile.get(0));
    fieldSecond.setText(zeile.get(1));

    
  }

  private void buildGui() {

    labelFirst = new JLabel();
    fieldFirst = new JTextField();
    labelSecond = new JLabel();
    fieldSecond = new JTextField();

    labelFirst.setText("jLabel1");

    // Both fields are read-only because this panel only displays. Changes go through the editor
    // returned by getPanelEinstellung_Edit.
    fieldFirst.setEditable(false);
    fieldFirst.setText("jTextField1");

    labelSecond.setText("jLabel2");

    fieldSecond.setEditable(false);
    fieldSecond.setText("jTextField2");

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // The first field has a preferred width of 616 and may grow without limit. Both label/field
    // pairs share one leading-aligned column. Vertically, each pair aligns on its text baseline
    // and the rows stack at the top, with the spare height below them.
    layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                    .addComponent(labelFirst)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(fieldFirst, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                    .addComponent(labelSecond)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(fieldSecond)))
                    .addContainerGap())
    );
    layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labelFirst)
                            .addComponent(fieldFirst, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labelSecond)
                            .addComponent(fieldSecond, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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

    // listeZeilen must not be null. Only the first entry is used, so a selection of [r1, r2] shows
    // r1. An empty list, or a null first entry, ends in clearFields and leaves blank fields.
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
