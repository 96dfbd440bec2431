/*
 * Builds one wizard page for a document footer: the user picks how many columns the footer has (1
 * to 4) and edits up to four text blocks for company, address, contact and bank details. The
 * constructor lays out the widgets, then swaps the built-in German sample texts for texts fetched
 * through controller.s and sets the column choice to 4. Changes to the column combo arrive in
 * feldeGeaendert with id 0, which enables the first N text areas and disables the rest. save()
 * then stores the page as a new row in table 10011 and makes it the only active footer.
 */
package lanvitro.footer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.wizard.DialogWizard;
import tmtemplate.gui.wizard.InterfaceWizardPanel;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

public class FooterPanel extends JPanel implements InterfaceWizardPanel, TmListenersInterface {

    private Controller controller;
    /**
     * Stays false while the constructor runs and becomes true only after loadTexts has finished,
     * so isFormInitialisiert reports whether the widgets hold their final start texts.
     */
    private boolean formInitialisiert=false;
    
    private JComboBox columnCombo;
    private JLabel columnLabel;
    private JPanel contentPanel;
    private JPanel columnsPanel;
    private JScrollPane companyScroll;
    private JScrollPane footnoteScroll;
    private JScrollPane addressScroll;
    private JScrollPane contactScroll;
    private JScrollPane bankScroll;
    private JTextArea companyText;
    private JTextArea footnoteText;
    private JTextArea addressText;
    private JTextArea contactText;
    private JTextArea bankText;
    // End of variables declaration//GEN-END:variables

    public FooterPanel(Controller controller) {
        initComponents();
        
        this.controller = controller;
        
        // Must come after initComponents, because it writes into the text areas and combo that
        // initComponents creates.
        loadTexts();
        
        formInitialisiert=true;
    }
    
    /**
     * Each text area gets a heading line followed by sample lines, joined with "\n" so that each
     * item sits on its own row of the five-row areas.
     */
    private void loadTexts() {
        columnLabel.setText(controller.s("bitte_geben_sie_die_anzahl_der_spalten_in_ihrer_fusszeile_an")+":");
        footnoteText.setText(controller.s("bitte_geben_sie_ihre_fussnote_an")+":");
        companyText.setText(controller.s("firma")+":\n"
                +controller.s("firmenname")+"\n"
                +controller.s("geschaeftsfuehrer")+"\n"
                +controller.s("muster_steuer_nummer")
                );
        addressText.setText(controller.s("anschrift")+":\n"
                +controller.s("briefkastenname")+"\n"
                +controller.s("strasse,_hausnummer")+"\n"
                +controller.s("ihre_plz/ort")+"\n"
                +controller.s("dummy_land")
                );
        contactText.setText(controller.s("kontaktdaten")+":\n"
                +controller.s("telefon")+" 0 (89) 111 11 11\n"
                +controller.s("fax")+" 0 (89) 111 11 12\n"
                +controller.s("e-mail")+"\n"
                +controller.s("internetseite")+" www."
                );
        bankText.setText(controller.s("bankverbindung")+"\n"
                +controller.s("dummy_firma")+"\n"
                +controller.s("iban")+":\n"
                +controller.s("bic")+":\n"
                +controller.s("bankname")+":"
                );
        
        // The combo is preset to four columns before the listener with id 0 is attached, so the
        // page opens with all four text areas in use.
        TmUtils.setComboItem("4", columnCombo);
        TmListeners.initListener(this, columnCombo, 0);        
        
        // Only the footnote line switches to the alternative font; the four column areas keep the
        // font set in initComponents.
        if(controller.showOtherFonts()) {
            footnoteText.setFont(controller.getOtherFont());
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contentPanel = new JPanel();
        footnoteScroll = new JScrollPane();
        footnoteText = new JTextArea();
        columnsPanel = new JPanel();
        companyScroll = new JScrollPane();
        companyText = new JTextArea();
        addressScroll = new JScrollPane();
        addressText = new JTextArea();
        contactScroll = new JScrollPane();
        contactText = new JTextArea();
        bankScroll = new JScrollPane();
        bankText = new JTextArea();
        columnLabel = new JLabel();
        columnCombo = new JComboBox<>();

        setMaximumSize(new Dimension(710, 400));
        setMinimumSize(new Dimension(710, 400));
        setPreferredSize(new Dimension(710, 400));

        footnoteScroll.setBorder(null);

        // The footnote is shown as a read-only text area with the panel background and no border,
        // so it reads like a wrapped label rather than an input field.
        footnoteText.setEditable(false);
        footnoteText.setBackground(UIManager.getDefaults().getColor("Panel.background"));
        footnoteText.setColumns(20);
        footnoteText.setFont(UIManager.getFont("TextField.font"));
        footnoteText.setLineWrap(true);
        footnoteText.setRows(2);
        footnoteText.setText("Bitte geben Sie Ihre Fu\u00dfnote an:");
        footnoteText.setWrapStyleWord(true);
        footnoteText.setBorder(null);
        footnoteScroll.setViewportView(footnoteText);

        // The grid always has four cells, so a column that is switched off stays visible and only
        // becomes disabled.
        columnsPanel.setLayout(new GridLayout(1, 4));

        companyText.setColumns(15);
        companyText.setFont(new Font("Arial Unicode MS", 0, 11));
        companyText.setRows(5);
        companyText.setTabSize(5);
        companyText.setText("Firma:\nFirmenname\nGesch\u00e4ftsf\u00fchrer\nHRB-");
        companyText.setAutoscrolls(false);
        companyScroll.setViewportView(companyText);

        columnsPanel.add(companyScroll);

        addressText.setColumns(15);
        addressText.setFont(new Font("Arial Unicode MS", 0, 11));
        addressText.setRows(5);
        addressText.setTabSize(5);
        addressText.setText("Anschrift:\nBriefkastenname\nStra\u00dfe Hausnummer\nPLZ Ort\nDeutschland");
        addressText.setAutoscrolls(false);
        addressScroll.setViewportView(addressText);

        columnsPanel.add(addressScroll);

        contactText.setColumns(15);
        contactText.setFont(new Font("Arial Unicode MS", 0, 11));
        contactText.setRows(5);
        contactText.setTabSize(5);
        contactText.setText("Kontakt:\nTelefon: +49 ()\nFax: +49 ()\nE-Mail:\nWeb: www.");
        contactText.setAutoscrolls(false);
        contactScroll.setViewportView(contactText);

        columnsPanel.add(contactScroll);

        bankText.setColumns(15);
        bankText.setFont(new Font("Arial Unicode MS", 0, 11));
        bankText.setRows(5);
        bankText.setTabSize(5);
        bankText.setText("Bankverbindung:\nMax Mustermann\nIBAN:\nBIC:\nBank:");
        bankText.setAutoscrolls(false);
        bankScroll.setViewportView(bankText);

        columnsPanel.add(bankScroll);

        columnLabel.setText("Bitte geben Sie die Anzahl der Spalten in Ihrer Fu\u00dfzeile an:");

        // The combo items are the strings "1" to "4"; save stores the selected string, and
        // feldeGeaendert parses it into a number.
        columnCombo.setModel(new DefaultComboBoxModel(new String[] { "1", "2", "3", "4" }));

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        // Left to right: the column label and combo in one row, then the footnote, then the
        // four-column grid, each stretching to the panel's width.
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(columnsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(footnoteScroll, GroupLayout.DEFAULT_SIZE, 702, Short.MAX_VALUE)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addComponent(columnLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(columnCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(columnLabel)
                    .addComponent(columnCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(footnoteScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(columnsPanel, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(143, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public String getTitel() {
        return controller.s("fusszeile");
    }

    @Override
    public void refreshLang() {
        
    }

    @Override
    public JPanel getPanel() {
        // The wizard places this panel itself as the page content.
        return this;
    }

    @Override
    public void setWizard(DialogWizard dw) {
    
    }

    @Override
    public void save() {
        // The new footer is named after the translated word for "standard". If "standard" and
        // "standard (2)" already exist, the loop tries "standard (2)" at i=2, finds it taken, and
        // settles on "standard (3)" at i=3.
        String standardName=controller.s("standard");
        String newName=standardName;
        
        // the first numbered name tried is "(2)"
        int i=1;
        while(nameExists(newName)) {
            i++;
            newName=standardName+" ("+i+")";
        }
        
        // deactivate every active footer before the new one becomes active
        List<DataboxZeile> zeilen=controller.getData().getTabelle(10011, 0).getZeilen();        
        // Each row changed here is written back through updateTabelle right away, before the new
        // row is added.
        for (DataboxZeile zeile:zeilen) {
            if(zeile.get(4).equals("J")) {
                zeile.set(4, "N");
                controller.getData().updateTabelle(10011, zeile);
            }
        }
        
        // In the new row, columns 0 and 2 hold the current timestamp, 4 holds the active flag "J",
        // 5 the unique name, 6 the chosen column count as a string, and 7 to 10 the four text
        // blocks. All four texts are stored whatever the column count.
        DataboxZeile zeile=controller.newDto();
        zeile.set(0, TmTimestamp.getCurTimeStamp());
        zeile.set(2, TmTimestamp.getCurTimeStamp());
        zeile.set(4, "J");
        zeile.set(5, newName);
        zeile.set(6, TmUtils.getComboValue(columnCombo));
        zeile.set(7, companyText.getText());
        zeile.set(8, addressText.getText());
        zeile.set(9, contactText.getText());
        zeile.set(10, bankText.getText());
        controller.getData().add(10011, zeile);
    }
    
    /**
     * Scans every row of table 10011 and compares column 5 with equals, so the match is exact and
     * case-sensitive.
     */
    private boolean nameExists(String name) {
        List<DataboxZeile> zeilen=controller.getData().getTabelle(10011, 0).getZeilen();        
        for (DataboxZeile zeile : zeilen) {
            if(zeile.get(5).equals(name))
                return true;
        }
        
        return false;
    }

    @Override
    public boolean isFormInitialisiert() {
        return formInitialisiert;
    }

    @Override
    public void feldeGeaendert(int i) {
        if(i==0) {
            // 4 is passed to pars along with the combo value. A count outside 1 to 3 matches no
            // branch below, so all four areas stay enabled.
            int columnCount=TmUtils.pars(TmUtils.getComboValue(columnCombo), 4);
            
            // Every area is enabled first, so that moving from a smaller count to a larger one
            // enables the areas again. For example, choosing 2 leaves company and address enabled
            // and disables contact and bank.
            TmUtils.setEnabled(companyText);
            TmUtils.setEnabled(addressText);
            TmUtils.setEnabled(contactText);
            TmUtils.setEnabled(bankText);
            
            if(columnCount==1) {
                TmUtils.setDisabled(addressText);
                TmUtils.setDisabled(contactText);
                TmUtils.setDisabled(bankText);
            }
            else if(columnCount==2) {
                TmUtils.setDisabled(contactText);
                TmUtils.setDisabled(bankText);
            }
            else if(columnCount==3) {
                TmUtils.setDisabled(bankText);
            }
        }
    }
}
