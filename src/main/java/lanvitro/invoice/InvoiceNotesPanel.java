/*
 * Shows and edits the internal note of an invoice, kept in field 26 of the row. The constructor
 * loads the note when a row is given, writeRow copies the text area back, and getNoteText lets the
 * edit panel choose the tab colour. The static noteLabel receives the localized tab title each
 * time a panel is constructed.
 */
package lanvitro.invoice;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.tmUtils.TmListeners;

public class InvoiceNotesPanel extends JPanel {

    // Variables ...........................................
    public static String noteLabel;
    
    private Controller controller;
    private InterfacePanel_Edit editPanel;  
    private DataboxZeile row;
    private String title;
    private int recordId;
    private int selectedRow = -1;
    private boolean formInitialised = false;

     // GUI-Variablen

    private JScrollPane scrollPane;
    private javax.swing.JTextArea textArea;


    // Konstruktoren ........................................................
    
    public InvoiceNotesPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile row, int recordId, String title) {
        // Components come first because initData and initListeners use the text area.
        initComponents();
        this.controller = controller;
        this.editPanel = editPanel;
        this.row = row;
        this.recordId = recordId;
        this.title = title;
        initData();
        initListeners();
        formInitialised = true;
    }
    
    private void initData() {
        noteLabel = controller.s("interne_notiz");
        // Cleared first so that a null row leaves the area empty.
        textArea.setText("");
        if (row != null) {
            showRow(row);
        }
    }
  
    // Komponenten setzen ..................................................

    public void showRow(DataboxZeile row) {
        if (row == null) {
            return;
        }
        // The note lives in field 26, the same index writeRow writes.
        textArea.setText(row.get(26));
    }
    
    public void writeRow(DataboxZeile row) {
        // Writes the text even when empty, replacing any earlier note in the row.
        row.set(26, textArea.getText());
    }
    
    
    // Listener ..............................................................

    private void initListeners() {
        // Hands the edit panel and the text area to TmListeners with type 0, the value
        // InvoiceEditPanel.feldeGeaendert answers by enabling its save button.
        TmListeners.initListener(editPanel, textArea, 0);
    }
  
   
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        scrollPane = new javax.swing.JScrollPane();
        textArea = new javax.swing.JTextArea();

        textArea.setColumns(20);
        // Takes the look-and-feel's text field font instead of the text area default.
        textArea.setFont(javax.swing.UIManager.getFont("TextField.font"));
        textArea.setRows(5);
        scrollPane.setViewportView(textArea);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 843, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 482, Short.MAX_VALUE)
                .addContainerGap())
        );
    }                        
    // </editor-fold>                        

    String getNoteText() {
        // Read by InvoiceEditPanel.updateTabColor, where an empty string greys the note tab.
        return textArea.getText();
    }
}
