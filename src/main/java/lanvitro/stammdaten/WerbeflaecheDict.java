package lanvitro.stammdaten;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Picker of the advertising spaces (table 3300, list layout variant 1 of TableDefaults) inside
 * DialogSelectAusDict. New and edit open StammdatenDialog; select or a double-click hands the row
 * to the dialog, cancel closes it.
 */
public class WerbeflaecheDict
        extends JPanel
        implements InterfaceFuerDict {
    
    public static int               TABELLE = 3300;
    /**
     * Column of the space's number, which has to be unique in the table.
     */
    public static int               NUMMER_FELD = 4;
    
    private Controller              ctr;
    private DialogSelectAusDict     parentDialog;
    TabellenModell                  tableModel;
    JTable                          table;
    private JButton                 newButton;
    private JButton                 editButton;
    private JButton                 selectButton;
    private JButton                 cancelButton;
    
    /**
     * Builds the list only; dialogs are opened by the button handlers. The callers pass mode 1,
     * the picker, which is the only mode.
     */
    public WerbeflaecheDict(Controller ctr, int mode) {
        // ctr is set first because initComponents reads it for the button texts.
        this.ctr = ctr;
        initComponents();
        
        // Variant 1 is used whatever mode is passed. The filter has no conditions, so all rows are
        // listed.
        tableModel = TmTabelle.setTabMod(ctr, TABELLE, 1, table, new PanelEinstellungListe_Filter_BenDef(ctr));
        // With single selection, rows.get(0) in onEdit is the only selected row. A later
        // setSelectionMode call can change this.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A double-click selects, like the select button.
        TmTabelle.setDoppelClick_Event(table, selectButton);
    }
    
    private void initComponents() {
        table = new JTable();
        newButton = new JButton();
        editButton = new JButton();
        selectButton = new JButton();
        cancelButton = new JButton();
        
        newButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
        // Only the new button shows a text next to its icon. The edit button has just an icon and
        // a tooltip.
        newButton.setText(ctr.s("werbeflaeche"));
        newButton.setToolTipText(ctr.s("anlegen"));
        newButton.addActionListener(new DictNewListener(this));
        editButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
        editButton.setToolTipText(ctr.s("aendern"));
        editButton.addActionListener(new DictEditListener(this));
        selectButton.setText(ctr.s("uebernehmen"));
        selectButton.addActionListener(new DictSelectListener(this));
        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText(ctr.s("abbrechen"));
        cancelButton.addActionListener(new DictCancelListener(this));
        
        JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        leftPanel.add(newButton);
        leftPanel.add(editButton);
        JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        rightPanel.add(selectButton);
        rightPanel.add(cancelButton);
        JPanel buttonPanel = new JPanel(new BorderLayout());
        // New and edit sit on the left, and select and cancel on the right.
        buttonPanel.add(leftPanel, BorderLayout.WEST);
        buttonPanel.add(rightPanel, BorderLayout.EAST);
        
        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
    }
    
    /**
     * Reloads the rows and selects focus, if given.
     */
    public void refreshTable(DataboxZeile focus) {
        TmTabelle.refreshTabelle(tableModel, focus, table);
    }
    
    final void onNew(ActionEvent evt) {
        // A null row stands for a new space. DictSavedListener hands back the saved row, which
        // refreshTable then selects.
        new StammdatenDialog(ctr, null, new DictSavedListener(this)).setVisible(true);
    }
    
    /**
     * Opens StammdatenDialog for the first selected row; without a selection nothing happens.
     */
    final void onEdit(ActionEvent evt) {
        List<DataboxZeile> rows = tableModel.getSelectedZeilen();
        if (rows.isEmpty()) {
            return;
        }
        new StammdatenDialog(ctr, rows.get(0), new DictSavedListener(this)).setVisible(true);
    }
    
    /**
     * Hands the selected row (a list of rows in a multi-selection mode) to the picker dialog.
     */
    final void onSelect(ActionEvent evt) {
        // There is no empty check here, because the dialog reads the selection from the table and
        // the model itself.
        parentDialog.auswahlUebernehmen(table, tableModel);
    }
    
    final void onCancel(ActionEvent evt) {
        // Closes without handing anything over.
        parentDialog.dispose();
    }
    
    @Override
    public void setSelectionMode(int selectionMode) {
        table.setSelectionMode(selectionMode);
    }
    
    @Override
    public void setParentDialog(DialogSelectAusDict d) {
        // This has to be called before select or cancel, because onSelect and onCancel use it.
        parentDialog = d;
    }
    
    @Override
    public JPanel getPanel() {
        return this;
    }
    
}
