/*
 * Form for creating or editing one row of table 10007: a title, a standard flag, ten text lines
 * and a short-address field. initCaptions sets localized labels and empty defaults, setObjToGui
 * copies a row's columns into the fields, and setGuiToObj writes the fields back into a row's
 * columns. When the standard box is ticked on save, every other row of table 10007, variant 0,
 * that is marked "J" in column 4 is reset to "N" and updated at once, leaving the saved row as the
 * one marked "J". sindEingabenKorrekt requires a non-blank title before saving. The timestamp
 * fields begin as the current time and are replaced by the row's own timestamps when a row is
 * loaded.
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

/**
 * Edit form returned by AdressenPanel.getPanelEinstellung_Edit.
 */
public class StandardEditPanel extends JPanel implements InterfacePanel_Edit {

    /**
     * Source of localized texts and of the table data used in setGuiToObj.
     */
    private Controller controller;
    /**
     * Row returned by getObj; initCaptions loads it into the fields only if it is already set.
     */
    private DataboxZeile zeile;
    private boolean initialisiert = false;
    /**
     * Written into column 0 by setGuiToObj; starts as the current time and takes column 0 of a
     * loaded row when that is not empty.
     */
    private String zeitstempel;
    /**
     * Starts equal to zeitstempel and takes column 2 of a loaded row when that is not empty.
     */
    private String erstellZeitstempel;

    public StandardEditPanel(Controller controller) {
        // initComponents must come first, since initCaptions sets text on the components it
        // creates.
        initComponents();
        this.controller = controller;
        // controller has to be assigned before this call, because every label text is looked up
        // through it.
        initCaptions();
        initialisiert = true;
    }

    @Override
    public String getPanelTitelEdit() {
        // Both titles are empty strings, so the edit and new modes get no title from this panel.
        return "";
    }

    @Override
    public String getPanelTitelNew() {
        return "";
    }

    private void initCaptions() {
        // Both timestamps begin as one shared value, so a form that is never loaded from a row
        // saves the moment it was opened.
        zeitstempel = TmTimestamp.getCurTimeStamp();
        erstellZeitstempel = zeitstempel;

        // The designer texts are overwritten here, so the labels always show localized text
        // followed by a colon.
        labelBezeichnung.setText(controller.s("bezeichnung") + ":");
        checkStandard.setText(controller.s("standard"));

        labelZeile1.setText(controller.s("zeile_1") + ":");
        labelZeile2.setText(controller.s("zeile_2") + ":");
        labelZeile3.setText(controller.s("zeile_3") + ":");
        labelZeile4.setText(controller.s("zeile_4") + ":");
        labelZeile5.setText(controller.s("zeile_5") + ":");
        labelZeile6.setText(controller.s("zeile_6") + ":");
        labelZeile7.setText(controller.s("zeile_7") + ":");
        labelZeile8.setText(controller.s("zeile_8") + ":");
        labelZeile9.setText(controller.s("zeile_9") + ":");
        labelZeile10.setText(controller.s("zeile_10") + ":");
        labelAdresseKurz.setText(controller.s("adresse_kurz") + ":");

        // new setzen
        checkStandard.setSelected(true);
        textBezeichnung.setText("");
        textZeile1.setText("");
        textZeile2.setText("");
        textZeile3.setText("");
        textZeile4.setText("");
        textZeile5.setText("");
        textZeile6.setText("");
        textZeile7.setText("");
        textZeile8.setText("");
        textZeile9.setText("");
        textZeile10.setText("");
        textAdresseKurz.setText("");
       

        // Edit anzeigen
        if (zeile != null) {
            // Only runs if zeile was set before this call; at that point the fields show the row
            // rather than the empty defaults.
            setObjToGui(zeile);
        }

    }

    public void setObjToGui(DataboxZeile zeile) {
        // A null row leaves the form unchanged.
        if (zeile == null) {
            return;
        }

        // Empty timestamp columns keep the values set in initCaptions; for example, an empty
        // column 0 leaves zeitstempel at the time the form was opened.
        if (!zeile.get(0).isEmpty()) {
            zeitstempel = zeile.get(0);
        }
        if (!zeile.get(2).isEmpty()) {
            erstellZeitstempel = zeile.get(2);
        }
        
        // Only an exact "J" ticks the box; "N", an empty string or any other value leaves it
        // unticked.
        if (zeile.get(4).equals("J")) {
            checkStandard.setSelected(true);
        } else {
            checkStandard.setSelected(false);
        }

        textBezeichnung.setText(zeile.get(5));
        textZeile1.setText(zeile.get(6));
        textZeile2.setText(zeile.get(7));
        textZeile3.setText(zeile.get(8));
        textZeile4.setText(zeile.get(9));
        textZeile5.setText(zeile.get(10));
        textZeile6.setText(zeile.get(11));
        textZeile7.setText(zeile.get(12));
        textZeile8.setText(zeile.get(13));
        textZeile9.setText(zeile.get(14));
        textZeile10.setText(zeile.get(15));
        textAdresseKurz.setText(zeile.get(16));
    }

    public void setGuiToObj(DataboxZeile zeile) {
        // Column 0 always receives zeitstempel, which is either the load-time value of column 0 or
        // the time the form was opened.
        zeile.set(0, zeitstempel);

        // An empty column 2 gets zeitstempel; a filled column 2 is replaced by a fresh current
        // timestamp.
        if (zeile.get(2).isEmpty()) {
            zeile.set(2, zeitstempel);
        } else {
            zeile.set(2, TmTimestamp.getCurTimeStamp());
        }
        
        // The standard flag is exclusive within table 10007, variant 0, so other rows must be
        // cleared before this row is marked.
        if (checkStandard.isSelected()){
            // erst alle anderen Standard zeilen auf N setzen
            List<DataboxZeile> zeilen = controller.getData().getTabelle(10007,0).getZeilen();
            for(DataboxZeile zeile2 : zeilen){
                // Rows are matched by getId, so this row is skipped even if it is already stored
                // with "J"; every other row holding "J" is changed.
                if (zeile2.get(4).equals("J") && zeile2.getId() != zeile.getId()){
                    zeile2.set(4, "N");
                    // Each changed row is written at once inside this method, independently of
                    // whatever later stores the row being edited.
                    controller.getData().updateTabelle(10007, zeile2);
                }
            }
            // For example, if rows 3 and 7 hold "J" and row 7 is being saved with the box ticked,
            // row 3 becomes "N" and row 7 keeps "J".
            zeile.set(4, "J");
        } else {
            // Unticking only changes this row, so the table can end up with no standard row at
            // all.
            zeile.set(4, "N");
        }
        
        // The text is copied as typed, including surrounding spaces; only the validation below
        // trims.
        zeile.set(5, textBezeichnung.getText());
        zeile.set(6, textZeile1.getText());
        zeile.set(7, textZeile2.getText());
        zeile.set(8, textZeile3.getText());
        zeile.set(9, textZeile4.getText());
        zeile.set(10, textZeile5.getText());
        zeile.set(11, textZeile6.getText());
        zeile.set(12, textZeile7.getText());
        zeile.set(13, textZeile8.getText());
        zeile.set(14, textZeile9.getText());
        zeile.set(15, textZeile10.getText());
        zeile.set(16, textAdresseKurz.getText());
    }

    /**
     * Collects errors in a FehlerMeldungController, shows them together and returns false; returns
     * true when there are none.
     */
    public boolean sindEingabenKorrekt() {
        FehlerMeldungController fehlerController = new FehlerMeldungController(controller);
        // A title of only spaces, such as "   ", trims to empty and counts as missing.
        if (textBezeichnung.getText().trim().isEmpty()) {
            fehlerController.addFehlerLeeresFeld(controller.s("bezeichnung"));
        }

        if (fehlerController.istFehlerhaft()) {
            // The message is shown here, so callers only act on the returned boolean.
            fehlerController.showFehlermeldung();
            return false;
        }
        return true;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Designer-generated form: a standard checkbox, a title field, ten line fields and a
        // short-address field, each text field with its label.
        textBezeichnung = new javax.swing.JTextField();
        labelBezeichnung = new javax.swing.JLabel();
        checkStandard = new javax.swing.JCheckBox();
        labelZeile1 = new javax.swing.JLabel();
        labelZeile2 = new javax.swing.JLabel();
        labelZeile3 = new javax.swing.JLabel();
        labelZeile4 = new javax.swing.JLabel();
        labelZeile5 = new javax.swing.JLabel();
        labelZeile6 = new javax.swing.JLabel();
        labelZeile7 = new javax.swing.JLabel();
        labelZeile8 = new javax.swing.JLabel();
        labelZeile9 = new javax.swing.JLabel();
        labelZeile10 = new javax.swing.JLabel();
        labelAdresseKurz = new javax.swing.JLabel();
        textZeile1 = new javax.swing.JTextField();
        textZeile2 = new javax.swing.JTextField();
        textZeile3 = new javax.swing.JTextField();
        textZeile4 = new javax.swing.JTextField();
        textZeile5 = new javax.swing.JTextField();
        textZeile6 = new javax.swing.JTextField();
        textZeile7 = new javax.swing.JTextField();
        textZeile8 = new javax.swing.JTextField();
        textZeile9 = new javax.swing.JTextField();
        textZeile10 = new javax.swing.JTextField();
        textAdresseKurz = new javax.swing.JTextField();

        // Placeholder texts set here are replaced by initCaptions right after this method returns.
        textBezeichnung.setText("jTextField1");

        labelBezeichnung.setText("Bezeichnung:");

        checkStandard.setText("Standard");

        labelZeile1.setText("Zeile 1:");

        labelZeile2.setText("jLabel3");

        labelZeile3.setText("jLabel4");

        labelZeile4.setText("jLabel5");

        labelZeile5.setText("jLabel6");

        labelZeile6.setText("jLabel7");

        labelZeile7.setText("jLabel8");

        labelZeile8.setText("jLabel9");

        labelZeile9.setText("jLabel10");

        labelZeile10.setText("jLabel11");

        labelAdresseKurz.setText("Adresse kru:");

        textZeile1.setText("jTextField2");

        textZeile2.setText("jTextField3");

        textZeile3.setText("jTextField4");

        textZeile4.setText("jTextField5");

        textZeile5.setText("jTextField6");

        textZeile6.setText("jTextField7");

        textZeile7.setText("jTextField8");

        textZeile8.setText("jTextField9");

        textZeile9.setText("jTextField10");

        textZeile10.setText("jTextField11");

        textAdresseKurz.setText("jTextField12");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Labels are right-aligned in one column and text fields share a second, stretchable
        // column; the checkbox sits in the field column with a gap of 0 to 155 after it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(labelAdresseKurz)
                    .addComponent(labelZeile10)
                    .addComponent(labelZeile9)
                    .addComponent(labelZeile8)
                    .addComponent(labelZeile7)
                    .addComponent(labelZeile6)
                    .addComponent(labelZeile5)
                    .addComponent(labelZeile4)
                    .addComponent(labelZeile3)
                    .addComponent(labelZeile2)
                    .addComponent(labelZeile1)
                    .addComponent(labelBezeichnung))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(textBezeichnung)
                    .addComponent(textZeile1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(checkStandard)
                        .addGap(0, 155, Short.MAX_VALUE))
                    .addComponent(textAdresseKurz)
                    .addComponent(textZeile10)
                    .addComponent(textZeile9)
                    .addComponent(textZeile2)
                    .addComponent(textZeile3)
                    .addComponent(textZeile4)
                    .addComponent(textZeile5)
                    .addComponent(textZeile6)
                    .addComponent(textZeile7)
                    .addComponent(textZeile8))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(checkStandard)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelBezeichnung)
                    .addComponent(textBezeichnung, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelZeile1)
                    .addComponent(textZeile1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelZeile2)
                    .addComponent(textZeile2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelZeile3)
                    .addComponent(textZeile3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelZeile4)
                    .addComponent(textZeile4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelZeile5)
                    .addComponent(textZeile5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelZeile6)
                    .addComponent(textZeile6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelZeile7)
                    .addComponent(textZeile7, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelZeile8)
                    .addComponent(textZeile8, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelZeile9)
                    .addComponent(textZeile9, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelZeile10)
                    .addComponent(textZeile10, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelAdresseKurz)
                    .addComponent(textAdresseKurz, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public JPanel getPanel() {
        // The form itself is the component shown for editing.
        return this;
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

    @Override
    public DataboxZeile getObj() {
        // Returns the zeile field, which is set neither by setObjToGui nor by setGuiToObj, since
        // both act on the row they are given.
        return zeile;
    }

    @Override
    public void setEnterKeyListener(IListener iListener) {
        
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox checkStandard;
    /**
     * Designer-managed components, created in initComponents.
     */
    private javax.swing.JLabel labelBezeichnung;
    private javax.swing.JLabel labelZeile1;
    private javax.swing.JLabel labelZeile10;
    private javax.swing.JLabel labelZeile2;
    private javax.swing.JLabel labelZeile3;
    private javax.swing.JLabel labelZeile4;
    private javax.swing.JLabel labelZeile5;
    private javax.swing.JLabel labelZeile6;
    private javax.swing.JLabel labelZeile7;
    private javax.swing.JLabel labelZeile8;
    private javax.swing.JLabel labelZeile9;
    private javax.swing.JLabel labelAdresseKurz;
    private javax.swing.JTextField textBezeichnung;
    private javax.swing.JTextField textZeile1;
    private javax.swing.JTextField textZeile10;
    private javax.swing.JTextField textZeile2;
    private javax.swing.JTextField textZeile3;
    private javax.swing.JTextField textZeile4;
    private javax.swing.JTextField textZeile5;
    private javax.swing.JTextField textZeile6;
    private javax.swing.JTextField textZeile7;
    private javax.swing.JTextField textZeile8;
    private javax.swing.JTextField textZeile9;
    private javax.swing.JTextField textAdresseKurz;
    // End of variables declaration//GEN-END:variables

}
