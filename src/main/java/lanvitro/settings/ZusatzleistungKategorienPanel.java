/*
 * Settings detail panel for the list over table 10031. The config sets the tree entry name and
 * icon and uses table variant 0. It hides both filters and the detail panel, turns off
 * multi-select and passes 6 to setFeldNoDel, the column the edit panel fills from its text field.
 * getPanelEinstellung_Edit supplies the editor. showDataboxZeile shows columns 0 and 1 of the
 * first selected row in two read-only fields.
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

public class ZusatzleistungKategorienPanel extends JPanel implements InterfacePanelEinstellungen_Detail
{
    private Controller controller;
    private PanelEinstellungListe panelTabelle;
    /**
     * Created with the field, so getConfig never returns null; applyConfig fills it during
     * construction.
     */
    private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
    /**
     * Row currently shown; null when the selection is empty or its first element is null.
     */
    private DataboxZeile zeile;
    private boolean initialisiert = false;
    
    public ZusatzleistungKategorienPanel(Controller controller)
    {
        // The controller must be set before applyConfig, which builds the tree name from localized
        // strings.
        this.controller = controller;
        
        initComponents();
        // At construction zeile is still null, so this only blanks both fields.
        clearFields();
        applyConfig();
        
        this.initialisiert = true;
    }
    
    private void applyConfig()
    {
        // Two localized strings joined with ": " give the name shown in the tree.
        config.setJtreeName(controller.s("zusatzleistungen") + ": " + controller.s("kategorien"));
        config.setJtreeIcon("16_16/tag16.png");
        config.setTabelleNummer(10031);
        config.setTabellenVariante(0);
        config.setFilter1Hide(true);
        config.setFilter2Hide(true);
        config.setMultiSelect(false);
        config.setPanelDetailHide(true);
        config.setFeldNoDel(6);   
    }
    
    /**
     * Each call builds a new edit panel, and each new panel starts with its own fresh timestamp
     * key.
     */
    public InterfacePanel_Edit getPanelEinstellung_Edit()
    {
        return new ZusatzleistungKategorieEditPanel(controller);
    } 
    
    private void clearFields()
    {
        jTextField1.setText("");
        jTextField2.setText("");
        // Blanks first, then refills from the current row, so a set zeile always wins over the
        // empty text.
        if (zeile != null) fillFields(zeile);
    }
    
    private void fillFields(DataboxZeile zeile)
    {
        if (zeile == null) return;
        jTextField1.setText(zeile.get(0));
        jTextField2.setText(zeile.get(1));   
    }

    @Override
    public JPanel getPanel()
    {
        return this;
    }

    @Override
    public PanelEinstellungListeConfig getConfig()
    {
        return this.config;
    }

    @Override
    public void setPanelTabelle(PanelEinstellungListe panelTabelle)
    {
        this.panelTabelle = panelTabelle;
    }

    /**
     * Only the first list element is shown. Given rows a and b, only a appears. A non-DataboxZeile
     * element throws ClassCastException.
     */
    @Override
    public void showDataboxZeile(List list) 
    {   
        if (list.isEmpty()) zeile = null;
        else zeile = (DataboxZeile) list.get(0);
        
        // zeile is null here only for an empty list or a null first element; both leave the fields
        // blank.
        if (zeile == null) this.clearFields();
        else fillFields(zeile);    
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jTextField2 = new javax.swing.JTextField();

        jLabel1.setText("jLabel1");

        // Both fields are made non-editable, so this panel only displays the selected row.
        jTextField1.setEditable(false);
        jTextField1.setText("jTextField1");

        jLabel2.setText("jLabel2");

        jTextField2.setEditable(false);
        jTextField2.setText("jTextField2");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Two label and field rows share one column. The first field has a preferred width of 616
        // and may grow without limit; the second field follows its width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jTextField1, javax.swing.GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jTextField2)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jTextField2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField2;
    // End of variables declaration//GEN-END:variables
}
