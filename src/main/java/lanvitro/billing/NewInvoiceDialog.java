/*
 * Modal dialog that proposes a billing period for the row of table 3311 with id rowId, and on
 * confirmation creates an invoice from it. The constructor builds the form, loads the row, centres
 * the dialog and fills the fields. fillFields takes the start from the row and derives the end by
 * adding the row's cycle to the start. createInvoice validates both dates, stores the invoice in
 * table 10000 and its positions in table 10001 through InvoiceBuilder, recomputes totals, reloads
 * the main frame's invoices, hands the start text to the listener and hides the dialog.
 */
package lanvitro.billing;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

import lanvitro.ui.MainFrame;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmUtils;

public class NewInvoiceDialog extends JDialog {

    private Controller controller;
    /**
     * Id of the source row; also passed to InvoiceBuilder.createPositions.
     */
    private int rowId;
    /**
     * Loaded once in the constructor and read by both fillFields and createInvoice.
     */
    private DataboxZeile row;
    /**
     * Called only after a successful create; closeDialog does not notify it.
     */
    private IListener listener;
    private boolean initialized = false;

    /**
     * Order matters: super makes the dialog modal over the controller's window, and initComponents
     * must run before fillFields, which writes into the components it creates.
     */
    public NewInvoiceDialog(Controller controller, int rowId, IListener listener) {
        super(controller.getGui(), true);
        initComponents();
        this.controller = controller;
        this.rowId = rowId;
        this.listener = listener;

        // Must be loaded before fillFields, which reads columns 10, 11, 12, 13 and 30 of this row.
        row = controller.getData().getTabelle(3311, 0).getObjById(rowId);

        // Centring relies on the size fixed by pack() in initComponents; it also installs the ESC
        // binding.
        this.centerOnScreen();
        fillFields();

        initialized = true;

    }

    /**
     * fills all fields and initialially loads some data
     */
    private void fillFields() {

        // Localized captions overwrite the fixed German texts set in initComponents.
        setTitle(controller.s("neue_rechnung"));
        ((TitledBorder) periodPanel.getBorder()).setTitle(controller.s("periode"));
        startLabel.setText(controller.s("beginn") + ":");
        endLabel.setText(controller.s("ende") + ":");
        createButton.setText(controller.s("rechnung_erstellen"));
        cancelButton.setText(controller.s("abbrechen"));

        //von/bis
        java.util.Date dStart = row.get(12).isEmpty() ? null : TmDatum.dbToDate(row.get(13));
        // The start date comes from column 13 once a last billing date (column 12) exists, else
        // from column 30, the contract begin; it may still be null after both.
        java.util.Date dEnde = null;

        if (dStart == null) {
            dStart = TmDatum.dbToDate(row.get(30));
        }

        // Written before the end is worked out, so the start shows even when no end can be
        // derived.
        startField.setText(TmDatum.dateToGui(controller, dStart));

        //intervall ermitteln um bis zu bestimmen
        boolean error = false;
        // Column 10 gives how many units one cycle spans and column 11 the unit code; 0 is the
        // fallback handed to pars.
        int zyklus = TmUtils.pars(row.get(10), 0);
        int einheit = TmUtils.pars(row.get(11), 0);

        // Without a positive count, a positive unit code and a start date, no end is proposed and
        // the else branch clears the end field.
        if (zyklus <= 0 || einheit <= 0 || dStart == null) {
            error = true;
        }

        if (!error) {

            dEnde = new java.util.Date();
            // Unit codes map to Calendar fields: 1 minutes, 2 hours, 3 days, 4 weeks (count times
            // 7 days), 5 months, 6 years; for example, count 3 with unit 4 adds 21 days.
            if (einheit == 1) {
                dEnde = TmDatum.getDatum_Plus(dStart, Calendar.MINUTE, zyklus);

            } else if (einheit == 2) {
                dEnde = TmDatum.getDatum_Plus(dStart, Calendar.HOUR, zyklus);
            } else if (einheit == 3) {
                dEnde = TmDatum.getDatum_Plus(dStart, Calendar.DATE, zyklus);
            } else if (einheit == 4) {
                dEnde = TmDatum.getDatum_Plus(dStart, Calendar.DATE, zyklus * 7);
            } else if (einheit == 5) {
                dEnde = TmDatum.getDatum_Plus(dStart, Calendar.MONTH, zyklus);
            } else if (einheit == 6) {
                dEnde = TmDatum.getDatum_Plus(dStart, Calendar.YEAR, zyklus);
            }

            // One day is taken off, so a start on the 1st with count 1 and unit 5 ends on the last
            // day of that same month.
            dEnde = TmDatum.getDatum_Plus(dEnde, Calendar.DATE, -1);

            //das Ende muss nach dem anfang liegen sonst wieder leerer String:
            if (dEnde.after(dStart)) {
                endField.setText(TmDatum.dateToGui(controller, dEnde));
            } else {
                // Short cycles land here: count 1 with unit 3 gives start plus one day minus one
                // day, equal to the start, and count 30 with unit 1 ends almost a day before the
                // start.
                endField.setText("");
            }

        } else {
            endField.setText("");
        }

        // Focus goes to the first empty field; when both are filled it goes to the create button.
        if (startField.getText().isEmpty()) {
            startField.requestFocus();
        } else if (endField.getText().isEmpty()) {
            endField.requestFocus();
        } else {
            createButton.requestFocus();
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        periodPanel = new JPanel();
        startLabel = new JLabel();
        endLabel = new JLabel();
        startField = new JTextField();
        endField = new JTextField();
        createButton = new JButton();
        cancelButton = new JButton();

        // Closing through the window frame disposes the dialog, while closeDialog only hides it.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        periodPanel.setBorder(BorderFactory.createTitledBorder("Periode"));

        startLabel.setText("Beginn:");

        endLabel.setText("Ende:");

        // Placeholder text only; fillFields replaces both field texts in every branch.
        startField.setText("jTextField1");

        endField.setText("jTextField2");

        GroupLayout periodPanelLayout = new GroupLayout(periodPanel);
        periodPanel.setLayout(periodPanelLayout);
        periodPanelLayout.setHorizontalGroup(
                periodPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(periodPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(periodPanelLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(startLabel)
                        .addComponent(endLabel))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(periodPanelLayout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(startField, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                        .addComponent(endField))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        periodPanelLayout.setVerticalGroup(
                periodPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(periodPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(periodPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(startLabel)
                        .addComponent(startField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(periodPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(endLabel)
                        .addComponent(endField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Icons are loaded from the classpath root, and the names must match the resource files
        // exactly, including the space.
        createButton.setIcon(new ImageIcon(getClass().getResource("/start_mig_button 24-24.png"))); // NOI18N
        createButton.setText("Rechnung erstellen");
        // Both buttons delegate to small listener classes constructed with this dialog.
        createButton.addActionListener(new OuterBRelayListener(this));

        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new CloseDialogListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                            .addGap(0, 0, Short.MAX_VALUE)
                            .addComponent(createButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(cancelButton))
                        .addComponent(periodPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(periodPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(createButton)
                        .addComponent(cancelButton))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack() fixes the size here, which centerOnScreen then reads.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hides the dialog without disposing it and without calling listener, so no invoice is
     * created.
     */
    final void closeDialog(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * Delegates to createInvoice, which keeps the dialog open when validation fails.
     */
    final void onCreateClicked(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed

        createInvoice();
    }//GEN-LAST:event_okButtonActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cancelButton;
    private JButton createButton;
    private JLabel endLabel;
    private JTextField endField;
    private JPanel periodPanel;
    private JLabel startLabel;
    private JTextField startField;
    // End of variables declaration//GEN-END:variables

    /**
     * centers the position of the Dialog on the screen
     */
    private void centerOnScreen() {
        // The ESC binding is set up here as part of centring, so it exists once the constructor
        // has finished.
        registerEscapeKey();
        Toolkit kit = Toolkit.getDefaultToolkit();
        Dimension dim = kit.getScreenSize();
        // Places the top-left corner so the centres align: a 400×200 dialog on a 1920×1080 screen
        // lands at (760, 440).
        this.setLocation((dim.width - this.getWidth()) / 2, (dim.height - this.getHeight()) / 2);
    }

    /**
     * registers ESC key to close dialog
     */
    private void registerEscapeKey() {

        CloseDialogListener cancelListener = new CloseDialogListener(this);

        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // Condition 2 is JComponent.WHEN_IN_FOCUSED_WINDOW, so ESC works whichever component in
        // the dialog has focus.
        this.getRootPane().registerKeyboardAction(cancelListener, stroke, 2);
    }

    public boolean validateInput() {
        // Both date checks run before istFehlerhaft is read, so one message can report errors in
        // both fields.
        FehlerMeldungController fmc = new FehlerMeldungController(controller);

        fmc.checkGuiDatum(startField, controller.s("beginn"));
        fmc.checkGuiDatum(endField, controller.s("ende"));
        if (fmc.istFehlerhaft()) {

            fmc.showFehlermeldung();
            return false;
        } else {
            return true;
        }

    }

    private void createInvoice() {

        //daten korrekt?
        if (this.validateInput() == false) {
            // Invalid dates leave the dialog open with the user's input intact.
            return;
        }

        //read values in db format
        String dbStart = TmDatum.guiToDb_onheNull(controller, startField.getText());
        // Converted from the GUI format to the database format that InvoiceBuilder receives.
        String dbEnd = TmDatum.guiToDb_onheNull(controller, endField.getText());

        //Rechnungszeile erzeugen
        DataboxZeile rechnung = InvoiceBuilder.createInvoice(controller, row, dbStart, dbEnd);
        //füge diese sofort ein
        controller.getData().add(10000, rechnung);

        //rechnungspositionen erzeugen
        List<DataboxZeile> positions = InvoiceBuilder.createPositions(controller, rowId, rechnung.getId());

        //persistiere die Rechnungspositionen
        for (DataboxZeile pos : positions) {
            // Each position goes into table 10001; the invoice was added before createPositions,
            // which is given rechnung.getId().
            controller.getData().add(10001, pos);
        }

        // Recomputed only after every position is stored; the other position paths in this package
        // follow the same order, changing rows first and then calling updateTotals.
        InvoiceBuilder.updateTotals(controller, rechnung);

        //Datenneuladen der Rechnungen
        ((MainFrame) controller.getGui()).refreshRechnung();

        //send info
        Object dat = startField.getText();
        this.listener.updateListener(dat);

        // Hidden, not disposed, the same as closeDialog.
        this.setVisible(false);

    }
}
