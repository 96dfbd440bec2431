package lanvitro.partner;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * The contact persons (table 3374) of one customer as a picker inside DialogSelectAusDict: select
 * or a double-click hands the row (a list of rows in a multi-selection mode) to the dialog, cancel
 * closes it.
 */
public class CustomerAddressDict extends JPanel implements InterfaceFuerDict {

    private static int tabelle = 3374;

    private Controller controller;
    private DialogSelectAusDict parentDialog;
    private TabellenModell tableModel;
    private JTable table;
    private JButton selectButton;

    /**
     * Mode 1 is the picker; it shows the list view (variant 1) of table 3374. Only rows whose
     * column 14 holds customerId are listed.
     */
    public CustomerAddressDict(Controller controller, int mode, int customerId) {
        // controller is set first because initComponents reads it for the button texts.
        this.controller = controller;
        // The table and the select button are created here, and setTabMod and setDoppelClick_Event
        // below need both.
        initComponents();
        PanelEinstellungListe_Filter_BenDef filter = new PanelEinstellungListe_Filter_BenDef(controller);
        // The id goes in as text, e.g. customerId 57 becomes "57". The condition is added before
        // the filter is handed to setTabMod.
        filter.addBedingung(14, "" + customerId);
        // Any mode other than 1 uses variant 0.
        tableModel = TmTabelle.setTabMod(controller, tabelle, mode == 1 ? 1 : 0, table, filter);
        // Doppelklick waehlt aus
        TmTabelle.setDoppelClick_Event(table, selectButton);
    }

    private void initComponents() {
        table = new JTable();
        table.setRowHeight(20);
        selectButton = new JButton(controller.s("uebernehmen"));
        selectButton.addActionListener(new AddressSelectListener(this));
        JButton cancelButton = new JButton(controller.s("abbrechen"), new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.addActionListener(new AddressCancelListener(this));

        JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottomPanel.add(selectButton);
        bottomPanel.add(cancelButton);

        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(bottomPanel, BorderLayout.SOUTH);
    }

    /**
     * Hands the selected row to the picker dialog; several selected rows go as a list.
     */
    final void onSelect(ActionEvent evt) {
        List<DataboxZeile> rows = tableModel.getSelectedZeilen();
        // Without a selection nothing is handed over and the dialog stays open.
        if (rows.isEmpty()) {
            return;
        }
        // One row goes as the row itself and several go as the list, so the dialog receives
        // different argument types.
        if (rows.size() == 1) {
            parentDialog.auswahlUebernehmen(rows.get(0));
        } else {
            parentDialog.auswahlUebernehmen(rows);
        }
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
        // This has to be called before select or cancel, because onSelect and onCancel use
        // parentDialog.
        this.parentDialog = d;
    }

    @Override
    public JPanel getPanel() {
        return this;
    }
}
