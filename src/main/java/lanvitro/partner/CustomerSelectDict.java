/*
 * Builds a customer picker panel whose buttons and search field drive a table model bound to one
 * table variant. The constructor lays out the widgets, then binds the model to the table with a
 * shared filter object. refreshTable later rewrites that filter's conditions from the search text
 * and reloads the rows. Select and cancel act on the enclosing dialog, which must first be passed
 * in through setParentDialog. New and edit open PartnerDialog with a CustomerRowListener pointing
 * back at this panel.
 */
package lanvitro.partner;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;
import lanvitro.ui.listeners.partner.CancelActionListener;
import lanvitro.ui.listeners.partner.ClearActionListener;
import lanvitro.ui.listeners.partner.CustomerRowListener;
import lanvitro.ui.listeners.partner.EditActionListener;
import lanvitro.ui.listeners.partner.NewActionListener;
import lanvitro.ui.listeners.partner.RefreshActionListener;
import lanvitro.ui.listeners.partner.SearchActionListener;
import lanvitro.ui.listeners.partner.SelectActionListener;

/**
 * Customer list (table 3360) as a picker inside DialogSelectAusDict. The search term keeps the
 * rows whose values contain it; new and edit open PartnerDialog; select or a double-click hands
 * the row (a list of rows in a multi-selection mode) to the dialog, cancel closes it.
 */
public class CustomerSelectDict extends JPanel implements InterfaceFuerDict {

    /**
     * Table number used both to bind the model and, in refreshTable, to read every row for the
     * text search.
     */
    public static int tabelle = 3360;
    public static int c_nummer = 4;

    private Controller controller;
    private int variante;
    private DialogSelectAusDict parentDialog;
    private PanelEinstellungListe_Filter_BenDef filter;
    private TabellenModell tableModel;
    private JTable table;
    private JTextField searchField;
    private JButton selectButton;

    /**
     * Mode 1 is the picker; it shows the list view (variant 1) of table 3360.
     */
    public CustomerSelectDict(Controller controller, int mode) {
        this.controller = controller;
        // Any mode other than 1 falls back to variant 0; refreshTable searches the rows of this
        // same variant.
        this.variante = mode == 1 ? 1 : 0;
        // Must run first, because setTabMod needs the table and setDoppelClick_Event needs the
        // select button that initComponents creates.
        initComponents();
        // Kept in a field because refreshTable edits this same filter object in place before each
        // reload.
        filter = new PanelEinstellungListe_Filter_BenDef(controller);
        tableModel = TmTabelle.setTabMod(controller, tabelle, variante, table, filter);
        // Doppelklick waehlt aus
        TmTabelle.setDoppelClick_Event(table, selectButton);
    }

    private void initComponents() {
        table = new JTable();
        table.setRowHeight(20);
        searchField = new JTextField(15);
        // Enter in the field fires the same listener type as the search button.
        searchField.addActionListener(new SearchActionListener(this));

        // Icons come from the classpath root; getResource yields null if a file is absent.
        JButton newButton = new JButton(new ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
        newButton.setToolTipText(controller.s("anlegen"));
        newButton.addActionListener(new NewActionListener(this));
        JButton editButton = new JButton(new ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
        editButton.setToolTipText(controller.s("aendern"));
        editButton.addActionListener(new EditActionListener(this));
        JButton refreshButton = new JButton(new ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
        refreshButton.setToolTipText(controller.s("aktualisieren"));
        refreshButton.addActionListener(new RefreshActionListener(this));
        JButton searchButton = new JButton(controller.s("suchen"));
        searchButton.addActionListener(new SearchActionListener(this));
        JButton clearButton = new JButton(controller.s("leeren"));
        clearButton.addActionListener(new ClearActionListener(this));
        selectButton = new JButton(controller.s("uebernehmen"));
        selectButton.addActionListener(new SelectActionListener(this));
        JButton cancelButton = new JButton(controller.s("abbrechen"), new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.addActionListener(new CancelActionListener(this));

        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topPanel.add(newButton);
        topPanel.add(editButton);
        topPanel.add(refreshButton);
        topPanel.add(new JLabel("   " + controller.s("filterbegriff") + ":"));
        topPanel.add(searchField);
        topPanel.add(searchButton);
        topPanel.add(clearButton);
        JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottomPanel.add(selectButton);
        bottomPanel.add(cancelButton);

        // Buttons and search go on top, the scrolling table in the centre, and select and cancel
        // at the bottom.
        setLayout(new BorderLayout());
        add(topPanel, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(bottomPanel, BorderLayout.SOUTH);
    }

    /**
     * Sets the search condition anew and reloads the rows; focus, if given, is selected.
     */
    public void refreshTable(DataboxZeile focus) {
        // Old conditions are removed first, so an empty term shows all rows and repeated searches
        // do not stack.
        filter.removeAllBedingungen();
        // Both the term and each row's values are upper-cased, so matching ignores case: " abc "
        // becomes "ABC" and matches a row holding "xAbCx".
        String text = searchField.getText().trim().toUpperCase();
        if (!text.isEmpty()) {
            // Ids aller Zeilen, deren Werte den Begriff enthalten
            List ids = new ArrayList();
            // Reads all rows straight from the controller's data for this table and variant, not
            // only those currently shown.
            for (DataboxZeile zeile : controller.getData().getTabelle(tabelle, variante).getZeilen()) {
                if (zeile.getAlleWerte(controller, tabelle, variante).toUpperCase().contains(text)) {
                    ids.add("" + zeile.getId());
                }
            }
            // The condition on column -1 carries the collected row ids as strings; it is only
            // added when the term is non-empty.
            filter.addBedingung(-1, ids);
        }
        // Reloads the model through the updated filter and selects focus when it is not null.
        TmTabelle.refreshTabelle(tableModel, focus, table);
    }

    public void searchActionPerformed(ActionEvent evt) {
        refreshTable(null);
    }

    public void clearActionPerformed(ActionEvent evt) {
        // The field is emptied before the reload so that refreshTable adds no condition.
        searchField.setText("");
        refreshTable(null);
    }

    public void refreshActionPerformed(ActionEvent evt) {
        // Unlike clear, refresh keeps the current search term and applies it again to the reloaded
        // data.
        refreshTable(null);
    }

    public void newActionPerformed(ActionEvent evt) {
        // Passes null where edit passes the selected row.
        new PartnerDialog(controller, null, new CustomerRowListener(this)).setVisible(true);
    }

    /**
     * Opens the form for the one selected customer; any other selection does nothing.
     */
    public void editActionPerformed(ActionEvent evt) {
        List<DataboxZeile> rows = tableModel.getSelectedZeilen();
        // Both no selection and several selected rows end here, since only one customer can be
        // edited.
        if (rows.size() != 1) {
            return;
        }
        new PartnerDialog(controller, rows.get(0), new CustomerRowListener(this)).setVisible(true);
    }

    /**
     * Hands the selected row (a list of rows in a multi-selection mode) to the picker dialog.
     */
    public void selectActionPerformed(ActionEvent evt) {
        // Assumes setParentDialog has been called; parentDialog stays null until then.
        parentDialog.auswahlUebernehmen(table, tableModel);
    }

    public void cancelActionPerformed(ActionEvent evt) {
        // Closes the dialog without handing over any row.
        parentDialog.dispose();
    }

    @Override
    public void setSelectionMode(int selectionMode) {
        // Applies the mode straight to the table, whose selection selectActionPerformed hands
        // over.
        table.setSelectionMode(selectionMode);
    }

    @Override
    public void setParentDialog(DialogSelectAusDict d) {
        this.parentDialog = d;
    }

    @Override
    public JPanel getPanel() {
        return this;
    }
}
