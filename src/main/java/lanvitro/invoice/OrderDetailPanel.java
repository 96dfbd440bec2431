/*
 * Detail panel for the list of table 10000, variant 0, showing two read-only fields of the first
 * selected row. The constructor builds the fields, blanks them and fills the list configuration.
 * getConfig exposes that configuration, setPanelTabelle stores the list panel, and
 * showDataboxZeile shows a selection. Editing opens an InvoiceEditPanel, which saves to the same
 * table number.
 */
package lanvitro.invoice;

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

/** Anzeigepanel: Bestellungen
 */
public class OrderDetailPanel extends JPanel implements InterfacePanelEinstellungen_Detail {
 

    // ====================================================================================================
    // V A R I A B L E S ------------------------------------------------------------------------------------
    // ====================================================================================================
    
    private Controller controller;
    private PanelEinstellungListe listPanel;
    /**
     * Filled once by configureList; getConfig returns this same object.
     */
    private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
   
    /** Aktuell selektierte Zeile: wenn "null" wurde nichts selektiert */
    private DataboxZeile row;
    
    /**
     * Set true at the end of the constructor.
     */
    private boolean initialised = false;
    
    private JLabel firstLabel;
    private JLabel secondLabel;
    private JTextField firstField;
    private JTextField secondField;

    // ====================================================================================================
    // K O N S T R U K T O R --------------------------------------------------------------------------------
    // ====================================================================================================

    public OrderDetailPanel(Controller controller) {
        // controller is assigned first because configureList looks up the tree name through it.
        this.controller = controller;
        // Must run before clearFields writes to the text fields.
        initComponents();
        // row is still null here, so this call only blanks the fields.
        clearFields();
        configureList();
        initialised = true;
    }
    
    /**
     * Konfiguriert die Tabelle.
     */
    private void configureList() {
        config.setJtreeName(controller.s("bestellungen"));
        config.setJtreeIcon("16_16/rechnungspositionen_16_16.png");
        config.setTabelleNummer(10000);
        config.setTabellenVariante(0);
        config.setFilter1Hide(false);
        config.setFilter2Hide(false);
        // With multi-select on, showDataboxZeile can get several rows, but only the first is
        // shown.
        config.setMultiSelect(true);
        config.setPanelDetailHide(true); // Kein Anzeigepanel für Einzelheiten
        config.setFeldNoDel(8);
        config.setButtonDublHide(true);
    }

    @Override
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        // Each call returns a fresh panel with no tab opener and no row, so it edits a new
        // invoice, and its type-1 title refresh is skipped because the opener is null.
        return new InvoiceEditPanel(controller,null,null);
    }

    // ====================================================================================================
    // G U I -------------------------------------------------------------------------------------------------
    // ====================================================================================================
    
    @SuppressWarnings("unchecked")
    private void clearFields() {
        // Blanks both fields, then refills them from row when one is selected.
        firstField.setText("");
        secondField.setText("");

        if (row != null) {
            fillFields(row);
        }
    }

    private void fillFields(DataboxZeile row) {
        // A null row returns with the fields as they are.
        if (row == null) {
            return;
        }

        // Row field 0 goes into the first text field and field 1 into the second.
        firstField.setText(row.get(0));
        secondField.setText(row.get(1));
    }
    

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        firstLabel = new javax.swing.JLabel();
        firstField = new javax.swing.JTextField();
        secondLabel = new javax.swing.JLabel();
        secondField = new javax.swing.JTextField();

        firstLabel.setText("jLabel1");

        // Both fields are read-only, so the panel only displays values.
        firstField.setEditable(false);
        // This placeholder text is overwritten by clearFields right after construction.
        firstField.setText("jTextField1");

        secondLabel.setText("jLabel2");

        secondField.setEditable(false);
        secondField.setText("jTextField2");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Labels keep their natural width, and the first field's minimum width of 616 sets the
        // width of the field column.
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
    // </editor-fold>                        


    // ====================================================================================================
    // I N T E R F A C E -------------------------------------------------------------------------------------
    // ====================================================================================================

    public javax.swing.JPanel getPanel() {
        return this;
    }

    @Override
    public PanelEinstellungListeConfig getConfig() {
        return config;
    }

    @Override
    public void setPanelTabelle(PanelEinstellungListe panel) {
        listPanel = panel;
    }

    		/**
    		 * An empty list clears the fields; otherwise the first element, cast to DataboxZeile,
    		 * becomes row and is shown, e.g. a selection of three rows shows fields 0 and 1 of the
    		 * first. A null list throws on isEmpty.
    		 */
    		public void showDataboxZeile(List liste) {
        
			if (liste.isEmpty()) {
				row = null;
			} else {
				DataboxZeile rec = (DataboxZeile) liste.get(0);
				row = rec;
			}

			// row is null here for an empty list or a null first element, and clearFields then
			// blanks the fields without refilling them.
			if (row == null) {
				clearFields();
			} 
			else {
				fillFields(row);
			}
		}
}
