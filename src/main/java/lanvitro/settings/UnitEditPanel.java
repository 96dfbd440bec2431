/*
 * Edits one row of table 10032: a description in column 6, a standard flag "J" or "N" in column 4,
 * and the creation and change timestamps in columns 0 and 2. setObjToGui copies a row into the
 * description field and the checkbox. sindEingabenKorrekt rejects a blank description. setGuiToObj
 * writes the widgets and timestamps back into a row. Saving a row as standard also switches any
 * other row of the same table that holds "J" to "N" and updates it, so the standard moves to the
 * saved row. createdStamp carries the creation time from the load to the save.
 */
package lanvitro.settings;

import java.util.List;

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

public class UnitEditPanel extends JPanel implements InterfacePanel_Edit {

  private Controller controller;
  private DataboxZeile zeile;
  private boolean initialized = false;
  private String createdStamp;
  private String changedStamp;
  private JCheckBox standardCheckBox;
  private JLabel labelBezeichnung;
  private JTextField bezeichnungField;

  /**
   * controller has to be assigned before initValues, which reads the label and checkbox texts
   * through it. buildGui does not use controller, so it can run first.
   */
  public UnitEditPanel(Controller controller) {
    this.buildGui();
    this.controller = controller;
    initValues();
    this.initialized = true;
  }

  @Override
  public String getPanelTitelEdit() {
    return "";
  }

  @Override
  public String getPanelTitelNew() {
    return "";
  }

  private void initValues() {

    // A new entry gets the current time as both its creation and change stamp. setObjToGui
    // replaces these with the stored values when an existing row is loaded.
    createdStamp = TmTimestamp.getCurTimeStamp();
    changedStamp = createdStamp;

    labelBezeichnung.setText(controller.s("bezeichnung") + ":");
    standardCheckBox.setText(controller.s("standard"));

    bezeichnungField.setText("");

    // New entries start out marked as standard.
    standardCheckBox.setSelected(true);

    if (zeile != null) {
      setObjToGui(zeile);
    }

  }

  @Override
  public void setObjToGui(DataboxZeile zeile) {

    if (zeile == null) {
      return;
    }

    // Empty stored stamps are skipped, so a row without stamps keeps the times set in initValues.
    if (!zeile.get(0).isEmpty()) {
      createdStamp = zeile.get(0);
    }

    if (!zeile.get(2).isEmpty()) {
      changedStamp = zeile.get(2);
    }

    bezeichnungField.setText(zeile.get(6));

    // Only the exact string "J" checks the box. Any other value, including "j" or an empty string,
    // unchecks it.
    if (zeile.get(4).equals("J")) {
      standardCheckBox.setSelected(true);
    } else {
      standardCheckBox.setSelected(false);
    }

  }

  @Override
  public void setGuiToObj(DataboxZeile zeile) {

      // The creation stamp is always written back. It is the stored value for a loaded row, and
      // otherwise the time at which this panel was built.
      zeile.set(0, createdStamp);

    // An empty change stamp marks a first save and receives the creation stamp. A row that already
    // has a change stamp gets the current time instead. For example, a new row saved once has
    // equal stamps in columns 0 and 2, and on a later save only column 2 changes.
    if (zeile.get(2).isEmpty()) {
      zeile.set(2, createdStamp);
    } else {
      zeile.set(2, TmTimestamp.getCurTimeStamp());
    }

    zeile.set(6, bezeichnungField.getText());
    
    // Saving this row as standard switches every other row in the update list of table 10032 that
    // still holds "J" to "N". Each of those rows is written back through updateTabelle before this
    // row is set to "J". Example: with row id 1 at "J" and row id 2 at "N", saving row 2 as
    // standard writes row 1 as "N" and then sets row 2 to "J". The id comparison keeps the edited
    // row itself out of the loop.
    if (standardCheckBox.isSelected()) {

      // Prüfen, ob not schon ein Standard vorhanden ist

      List<DataboxZeile> list = controller.getData().getTabelle(10032, 0).getZeilenForUpdate();

      for (DataboxZeile einheit : list) {
        if (einheit.get(4).equals("J") && einheit.getId()!= zeile.getId()) { // Einheitstandard und nicht dieser Datensatz
          // not schon Standard
          einheit.set(4, "N");
          controller.getData().updateTabelle(10032, einheit);
        }
      }

      zeile.set(4, "J");
    } else {
      // Unchecking only clears this row's flag. No other row is made standard, so the table can
      // end up with no standard row.
      zeile.set(4, "N");
    }

  }

  @Override
  public boolean sindEingabenKorrekt() {

    // Errors are collected first and then shown together in one message. Whitespace-only text
    // counts as a blank description.
    FehlerMeldungController fehlerMeldung = new FehlerMeldungController(controller);

    if (this.bezeichnungField.getText().trim().isEmpty()) {
      fehlerMeldung.addFehlerLeeresFeld(controller.s("bezeichnung"));
    }

    if (fehlerMeldung.istFehlerhaft()) {
      fehlerMeldung.showFehlermeldung();
      return false;
    }

    return true;
  }

  @Override
  public void setEnterKeyListener(IListener iListener) {
  }

  private void buildGui() {

    bezeichnungField = new JTextField();
    labelBezeichnung = new JLabel();
    standardCheckBox = new JCheckBox();

    // These texts are placeholders. initValues replaces the label and checkbox texts and empties
    // the field straight after buildGui.
    bezeichnungField.setText("jTextField1");

    labelBezeichnung.setText("Bezeichnung:");

    standardCheckBox.setText("Standard");

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // The checkbox sits under the description field, in the column to the right of the label. The
    // gap after it (minimum 0, preferred 161, no maximum) lets that column widen without
    // stretching the checkbox.
    layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(labelBezeichnung)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                    .addComponent(standardCheckBox)
                                    .addGap(0, 161, Short.MAX_VALUE))
                            .addComponent(bezeichnungField))
                    .addContainerGap())
    );
    layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(bezeichnungField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelBezeichnung))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(standardCheckBox)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

  }

  @Override
  public JPanel getPanel() {
    return this;
  }

  @Override
  public DataboxZeile getObj() {
    return zeile;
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
  public void feldeGeaendert(int i) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public boolean isFormInitialisiert() {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void tabClose(int i) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

}
