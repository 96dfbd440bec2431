/*
 * Shows one row from a settings table as read-only text and hands the list machinery the
 * configuration and edit form it needs. Its configuration points the list at table 10007, variant
 * 0, and hides both filters, the refresh button and the detail area, with single selection only.
 * When the selection changes, showDataboxZeile keeps the first selected row and copies its first
 * two columns into two non-editable text fields, or blanks them when nothing is selected. Editing
 * is handled by a new StandardEditPanel on each request, and that panel writes back to the same
 * table 10007.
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

/**
 * Detail side of the address settings list; it acts as both the shown panel and the provider of
 * its configuration.
 */
public class AdressenPanel extends javax.swing.JPanel implements InterfacePanelEinstellungen_Detail {
    
    /**
     * Used for localized text in configure and passed on to every edit panel this creates.
     */
    private Controller controller;
    /**
     * Stored by setPanelTabelle for the list that hosts this panel; nothing else in this class
     * reads it.
     */
    private PanelEinstellungListe panelTabelle;
    
    /**
     * Created with the field and filled once by configure, so getConfig always returns this one
     * instance.
     */
    private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
    /**
     * Row currently shown; null while nothing is selected.
     */
    private DataboxZeile zeile;
    private boolean initialisiert = false;

    /**
     * Creates new form AdressenPanel
     */
    public AdressenPanel(Controller controller) {
        // initComponents must run first, because clearFields writes into the text fields it
        // creates.
        this.controller = controller;
        initComponents();        
        // Blanks the designer placeholder texts before the panel is first seen; zeile is still
        // null here, so only the blanking happens.
        clearFields();
        configure();
        initialisiert = true;
    }
    
    
    private void configure(){        
        config.setJtreeName(controller.s("adressen"));   
        config.setJtreeIcon("16_16/address_16_16.png");
        // Same table number that StandardEditPanel reads and updates when it enforces a single
        // standard row.
        config.setTabelleNummer(10007);
        config.setTabellenVariante(0);
        config.setFilter1Hide(true);
        config.setFilter2Hide(true);
        // With single selection, showDataboxZeile only ever needs the first entry of the list it
        // receives.
        config.setMultiSelect(false);
        config.setButtonRefreshHide(true);
        config.setPanelDetailHide(true);
        config.setFeldNoDel(5);
    }
    
    @Override
    public InterfacePanel_Edit getPanelEinstellung_Edit(){
        // Returns a new edit form on every call, so no entered text carries over from one edit to
        // the next.
        return new StandardEditPanel(controller);
    }
    
   
    /**
     * Empties both fields, then shows zeile again if one is set, so the call ends showing either
     * nothing or the current row.
     */
    private void clearFields(){
        textZeile1.setText("");
        textZeile2.setText("");
        if (zeile !=null) fillFields(zeile);
    }
    
    
    private void fillFields(DataboxZeile zeile){
        // A null row leaves the fields unchanged.
        if (zeile ==null) return;
        
        // Column 0 goes into the first field and column 1 into the second.
        textZeile1.setText(zeile.get(0));        
        textZeile2.setText(zeile.get(1));
    }

    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Designer-generated form: two label and text field pairs stacked vertically.
        labelZeile1 = new javax.swing.JLabel();
        textZeile1 = new javax.swing.JTextField();
        labelZeile2 = new javax.swing.JLabel();
        textZeile2 = new javax.swing.JTextField();

        labelZeile1.setText("jLabel1");

        // Both fields are read-only; changes go through the edit panel.
        textZeile1.setEditable(false);
        textZeile1.setText("jTextField1");

        labelZeile2.setText("jLabel2");

        textZeile2.setEditable(false);
        textZeile2.setText("jTextField2");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The first text field prefers 616 pixels and can stretch to fill the width; the second
        // shares its column.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(labelZeile1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(textZeile1, javax.swing.GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(labelZeile2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(textZeile2)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelZeile1)
                    .addComponent(textZeile1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelZeile2)
                    .addComponent(textZeile2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

  
    
    @Override
    public JPanel getPanel() {
        // The panel itself is the component the list shows.
        return this;
    }

    
    @Override
    public PanelEinstellungListeConfig getConfig() {
            // Returns the instance filled by configure; the extra indentation is cosmetic.
            return config;
    }

   
    @Override
    public void setPanelTabelle(PanelEinstellungListe panelEinstellungListe) {
        // Only stored, never read within this class.
        this.panelTabelle = panelEinstellungListe;
    }

    
    @Override
    public void showDataboxZeile(List<DataboxZeile> selection) {
        // An empty selection clears the held row; otherwise only the first entry is used, matching
        // the single-select setting.
        if (selection.isEmpty()){
            zeile = null;
        } else {
            zeile = selection.get(0);
        }

        // A null row blanks both fields, while a row is written straight into them.
        if (zeile == null){
            clearFields();
        } else {
            fillFields(zeile);
        }
    }

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel labelZeile1;
    /**
     * Designer-managed components, created in initComponents.
     */
    private javax.swing.JLabel labelZeile2;
    private javax.swing.JTextField textZeile1;
    private javax.swing.JTextField textZeile2;
    // End of variables declaration//GEN-END:variables

}
