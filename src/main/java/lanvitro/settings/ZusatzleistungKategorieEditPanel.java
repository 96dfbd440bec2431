/*
 * Edit form for one row of table 10031: a text field maps to column 6 and a checkbox maps to
 * column 4 as "J" or "N". setObjToGui copies a row into the widgets and sindEingabenKorrekt
 * rejects a blank text. setGuiToObj writes the widgets back, together with the key in column 0 and
 * a timestamp in column 2. When the checkbox is ticked, saving first sets every other "J" row
 * returned by getZeilenForUpdate to "N" and stores it, so the edited row is left as the only one
 * flagged.
 */
package lanvitro.settings;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;

public class ZusatzleistungKategorieEditPanel extends JPanel implements InterfacePanel_Edit
{
    /**
     * Supplies both the localized texts, through s(...), and the data layer used when saving.
     */
    private Controller controller;
    private DataboxZeile obj;  
    private boolean initialisiert = false;
    
    // Technisch
    private String schluessel;
    /**
     * Starts out equal to schluessel, a fresh timestamp from initValues; setObjToGui replaces it
     * with column 2 when that column is not empty.
     */
    private String aenderungsZeitstempel;
    
    // Listener
    private IListener enterListener;

    public ZusatzleistungKategorieEditPanel(Controller controller)
    {
        // The widgets must exist and the controller must be set before initValues runs, because
        // initValues sets texts through both.
        initComponents();
        this.controller = controller;
        
        initValues();
        
        this.initialisiert = true;
    }

    @Override
    public String getPanelTitelEdit()
    {
        return "";
    }

    @Override
    public String getPanelTitelNew()
    {
        return "";
    }

    private void initValues()
    {
        // A new form takes the current timestamp as its key. setObjToGui swaps in the loaded row's
        // own key, so editing keeps the existing column 0 value.
        schluessel = TmTimestamp.getCurTimeStamp();
        aenderungsZeitstempel = schluessel;
        
        jLabel1.setText(controller.s("bezeichnung") + ":");
        jCheckBox1.setText(controller.s("standard"));
        
        jTextField1.setText("");
        // The checkbox starts ticked, so a new entry is saved as "J" unless the user clears it.
        jCheckBox1.setSelected(true);
      
        if (obj != null) this.setObjToGui(obj);
    }

    @Override
    public void setObjToGui(DataboxZeile zeile)
    {
        // A null row leaves the defaults from initValues in place.
        if (zeile == null) return;
        
        // Empty columns keep the freshly generated values, so a row with a blank key is treated
        // like a new one.
        if (!zeile.get(0).isEmpty()) schluessel = zeile.get(0);
        if (!zeile.get(2).isEmpty()) aenderungsZeitstempel = zeile.get(2);
        
        jTextField1.setText(zeile.get(6));
        // Only the exact string "J" ticks the box; "j", "N" or an empty value all clear it.
        if (zeile.get(4).equals("J")) jCheckBox1.setSelected(true);
        else jCheckBox1.setSelected(false);
    }

    @Override
    public void setGuiToObj(DataboxZeile zeile)
    {
        zeile.set(0, schluessel);
        // A row without a timestamp gets the key itself, so a new row's column 2 matches its
        // column 0. A row that already has one gets the current time: editing a row with column 2
        // set stamps it with the moment of saving.
        if (zeile.get(2).isEmpty()) zeile.set(2, schluessel);
        else zeile.set(2, TmTimestamp.getCurTimeStamp());
        zeile.set(6, jTextField1.getText());
        
        if (jCheckBox1.isSelected()) 
        {
            // Each other row is compared by getId. Rows still holding "J" are stored at once
            // through updateTabelle, while this row gets its "J" only in memory here.
            for (DataboxZeile zeile2: controller.getData().getTabelle(10031, 0).getZeilenForUpdate())
            {
                if (zeile2.get(4).equals("J") && zeile2.getId() != zeile.getId())
                {
                    zeile2.set(4, "N");
                    controller.getData().updateTabelle(10031, zeile2);
                }
            }
            zeile.set(4, "J");
        }
        else zeile.set(4, "N");
    }

    @Override
    public boolean sindEingabenKorrekt()
    {
        // Errors are collected first and reported together at the end.
        FehlerMeldungController fehlerMeldung = new FehlerMeldungController(controller);
        
        // The text is trimmed, so input made only of spaces counts as an empty field.
        if (jTextField1.getText().trim().isEmpty()) 
        {
            fehlerMeldung.addFehlerLeeresFeld(controller.s("bezeichnung"));
        }
        
        // Any collected error shows the message and returns false; otherwise the input is
        // accepted.
        if (fehlerMeldung.istFehlerhaft()) 
        {
            fehlerMeldung.showFehlermeldung();
            return false;
        }
        
        return true;
    }

    @Override
    public JPanel getPanel()
    {
        return this;
    }

    @Override
    public boolean tabEscFragen()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String tabFrageTitle()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String tabFrageMess()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean tabEscClickSave()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void tabEscClickCancel()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void feldeGeaendert(int feldIndex)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isFormInitialisiert()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void tabClose(int tab)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public DataboxZeile getObj()
    {
        return this.obj;
    }

    @Override
    public void setEnterKeyListener(IListener listener)
    {
        this.enterListener = listener;
        // The same listener is stored in the field and handed to TmListeners.initEnterListener
        // together with the text field.
        TmListeners.initEnterListener(listener, jTextField1);
    }
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jTextField1 = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jCheckBox1 = new javax.swing.JCheckBox();

        // These placeholder texts are overwritten in initValues, which the constructor calls right
        // after initComponents.
        jTextField1.setText("jTextField1");

        jLabel1.setText("Bezeichnung:");

        jCheckBox1.setText("Standard");

        // The label sits left of a column that holds the text field above the checkbox. The
        // checkbox row's stretchable gap, at least 161, keeps the checkbox at the left while the
        // text field widens.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jCheckBox1)
                        .addGap(0, 161, Short.MAX_VALUE))
                    .addComponent(jTextField1))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jCheckBox1)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField jTextField1;
    // End of variables declaration//GEN-END:variables
}
