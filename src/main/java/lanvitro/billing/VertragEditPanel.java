/*
 * Swing form for editing one contract record held in a DataboxZeile: master data, the assigned
 * customer, a begin, duration and end period, net and gross totals, and a filtered table of the
 * contract's positions. The constructor builds the widgets, sets localized texts and defaults,
 * copies the row into the fields (or draws a fresh contract number when the row is null), binds
 * the positions table and only then attaches listeners. Listener code 1 (begin or duration edited)
 * recomputes the end, code 2 (end edited) recomputes the duration and code 5 reloads the table,
 * while the data fields also report code 0 to the surrounding edit panel. saveToZeile writes the
 * fields back by column index, and pruefeEingaben checks the dates and the period.
 */
package lanvitro.billing;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;

import lanvitro.partner.CustomerSelectDict;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmDatum_Rechner;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.tmUtils.TmZeit;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Passed as the listener target (this) in registerListeners together with codes 1, 2 and 5, which
 * feldeGeaendert handles; the edit panel receives code 0 for the same fields. Both interfaces are
 * satisfied by methods further down in this class.
 */
public class VertragEditPanel extends javax.swing.JPanel implements InterfaceWaitCursor, TmListenersInterface {

    /**
     * Static and overwritten on every construction by initTexte, so all instances share the text
     * resolved by the panel built most recently.
     */
    public static String allgemeinText;
    Controller controller;
    /**
     * Receives code 0 from every registered data field. editWerbeflaeche, loadWerbeflaecheById and
     * updateBetraege cast it to TabbedEditPanel and call save(), so on those paths it must be of
     * that type or the cast throws.
     */
    InterfacePanel_Edit editPanel;

    /**
     * Row being edited; null for a new contract. loadZeile reads columns partly through this
     * field, and saveToZeile rebinds it to whatever row it is asked to write.
     */
    private DataboxZeile zeile;

    /**
     * Also the link to positions: reloadTabelle filters column 0 of the positions table by this
     * id, updateBetraege sums rows whose column 0 equals it, and isNummerTaken skips the row with
     * this id. For a new contract it keeps the value the constructor was given.
     */
    int zeileId; // ID dieses Datensatzes
    /**
     * Localized title of the positions panel, reused as the title for printing, CSV export and PDF
     * saving.
     */
    private String werbeflaechenTitel;
    /**
     * Creation and change timestamps as text; initTexte sets both to the current time and
     * loadZeile replaces each with column 0 or 2 of an existing row when that column is non-empty.
     */
    private String erstelltTs;
    private String geaendertTs;
    /**
     * Settings keys for the number prefix and for the last issued number, both scoped by
     * ContractTabPanel.tableId; loadZeile reads both for a new contract and writes the number key
     * back.
     */
    public static String numPraefixKey = "num.praefix." + ContractTabPanel.tableId;
    public static String numNummerKey = "num.nummer." + ContractTabPanel.tableId;
    /**
     * Numeric part of the number issued to a new contract; only the null branch of loadZeile sets
     * it.
     */
    private int naechsteNummer;

    // false, solange Felder programmatisch gesetzt werden
    boolean formInitialisiert = false;

    /**
     * Holds the customer's row id as text. loadKundeZeile sets it from a selected customer,
     * loadZeile reads it from column 18, and saveToZeile writes it back to column 18.
     */
    private String objId = ""; // wird bei Kundenzuweisung gesetzt
    /**
     * Databox table of the contract positions: initTabelle binds the JTable to it and
     * updateBetraege sums its rows. tabellenUnterId has no initializer, so as a static int it is
     * 0.
     */
    static int zeilenTabelleId = 3310, tabellenUnterId;
    static int defaultSpalte = 6;
    private static String statusIconPfad = "16_16/status2_16.png";
    /**
     * Filter types handed to addBedingung together with the search text and the value 6 whenever
     * reloadTabelle applies a non-empty search term.
     */
    private static List zulaessigeFilterTypen = Arrays.asList(1, 2, 3, 5, 6, 7, 8, 9);
    /**
     * Created in initTabelle; reloadTabelle clears and rebuilds its conditions on each call, so it
     * must exist before any code-5 event or resetFilter, which the constructor order ensures.
     */
    private PanelEinstellungListe_Filter_BenDef filterEinstellungen;
    /**
     * Null until TmTabelle.setTabMod returns in initTabelle; refreshTabelle returns early while it
     * is null.
     */
    TabellenModell tabellenModell;

    /**
     * Creates new form VertragEditPanel
     */
    public VertragEditPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile zeile, int zeileId) {
        // The widgets must exist before anything below touches them; controller and editPanel are
        // assigned right after because initTexte and the listeners use them.
        initComponents();
        this.controller = controller;
        this.editPanel = editPanel;
        this.zeile = zeile;
        this.zeileId = zeileId;

        // Order matters: initTexte fills the contract type and month combos that loadZeile selects
        // from, loadZeile sets zeileId that initTabelle filters by, and listeners are attached
        // last, so none of the values set during setup can reach them as edits.
        initTexte();
        loadZeile(this.zeile);
        initTabelle();

        registerListeners();
        // Set only after every listener is attached; feldeGeaendert clears it and restores it
        // around its own recalculations.
        formInitialisiert = true;
    }

    /**
     * Replaces the initial widget texts with localized ones and puts the form into the state of a
     * new contract: current timestamps, today's date, active status, empty number, label, amounts
     * and customer, begin at the current time rounded down to a quarter hour and end equal to
     * begin. Fields whose values are derived elsewhere are switched off for input at the end.
     * loadZeile runs afterwards and overrides these defaults for an existing row.
     */
    private void initTexte() {

        allgemeinText = controller.s("allgemein");
        // Stammdaten
        ((TitledBorder) panelStammdaten.getBorder()).setTitle(controller.s("stammdaten"));
        lblCreatedLabel.setText(controller.s("createdt") + ":");
        lblUpdatedLabel.setText(controller.s("geaendert") + ":");
        lblNummerLabel.setText(controller.s("nummer") + ":");
        lblBezeichnungLabel.setText(controller.s("bezeichnung") + ":");
        lblVertragsartLabel.setText(controller.s("vertragsart") + ":");
        lblStatusLabel.setText(controller.s("status") + ":");
        lblDatumLabel.setText(controller.s("datum") + ":");
        aktivCheckBox.setText(controller.s("aktiv"));

        // Kunde
        ((TitledBorder) panelKunde.getBorder()).setTitle(controller.s("kunde"));
        lblKundeNummerLabel.setText(controller.s("nummer") + ":");
        lblAnredeLabel.setText(controller.s("anrede") + ":");
        lblName1Label.setText(controller.s("name1") + ":");
        lblName2Label.setText(controller.s("name2") + ":");
        lblName3Label.setText(controller.s("name3") + ":");
        lblFirmennameLabel.setText(controller.s("firmenname") + ":");
        lblRechtsformLabel.setText(controller.s("rechtsform") + ":");
        lblInterneNotizLabel.setText(controller.s("interne_notiz") + ":");

        // Beginn
        ((TitledBorder) panelBeginn.getBorder()).setTitle(controller.s("beginn"));
        lblBeginnDatumLabel.setText(controller.s("datum") + ":");
        lblBeginnUhrzeitLabel.setText(controller.s("uhrzeit") + ":");
        lblBeginnWochentagLabel.setText(controller.s("wochentag") + ":");

        // Dauer
        ((TitledBorder) panelDauer.getBorder()).setTitle(controller.s("dauer"));
        lblMinutenLabel.setText(controller.s("minuten"));
        lblTageLabel.setText(controller.s("tag(e)"));
        lblMonateLabel.setText(controller.s("monat(e)"));
        lblStundenLabel.setText(controller.s("stunden"));
        lblWochenLabel.setText(controller.s("woche(n)"));
        lblJahreLabel.setText(controller.s("jahr(e)"));

        // Ende
        ((TitledBorder) panelEnde.getBorder()).setTitle(controller.s("ende"));
        lblEndeDatumLabel.setText(controller.s("datum") + ":");
        lblEndeUhrzeitLabel.setText(controller.s("uhrzeit") + ":");
        lblEndeWochentagLabel.setText(controller.s("wochentag") + ":");

        // Summe
        ((TitledBorder) panelSumme.getBorder()).setTitle(controller.s("summe"));
        lblNettoLabel.setText(controller.s("netto") + ":");
        lblBruttoLabel.setText(controller.s("brutto") + ":");
        // Both currency labels take the controller's currency symbol instead of their fixed
        // initial text.
        lblNettoWaehrung.setText(controller.getWaehrungszeichen());
        lblBruttoWaehrung.setText(controller.getWaehrungszeichen());

        // Werbeflaechen
        ((TitledBorder) panelWerbeflaechen.getBorder()).setTitle(controller.s("werbeflaechen"));
        // Kept apart from the border title because druckenTabelle, exportTabelleCsv and
        // speichereTabelleAlsPdf read it later.
        werbeflaechenTitel = controller.s("werbeflaechen");
        werbeflaecheAddButton.setText(controller.s("werbeflaeche"));
        zusatzleistungButton.setText(controller.s("zusatzleistung"));
        aendernButton.setToolTipText(controller.s("aendern"));
        loeschenButton.setToolTipText(controller.s("loeschen"));
        aktualisierenButton.setToolTipText(controller.s("aktualisieren"));
        // Leading spaces keep the filter label apart from the PDF button placed just before it in
        // the toolbar row.
        lblFilterLabel.setText("   " + controller.s("filterbegriff") + ":");
        filterFeld.setText("");
        druckButton.setToolTipText(controller.s("tabelle_ausdrucken"));
        exportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
        pdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
        einstellungenButton.setToolTipText(controller.s("tabelleneinstellungen"));

        // Both timestamps start at the current time. For an existing row loadZeile overrides them;
        // for a new row saveToZeile writes erstelltTs to column 0 and, because column 2 is still
        // empty then, to column 2 as well.
        erstelltTs = TmTimestamp.getCurTimeStamp();
        geaendertTs = erstelltTs;
        nummerFeld.setText("");
        bezeichnungFeld.setText("");
        // Fills the contract type combo from databox table 3312, the same table
        // openVertragsartEinstellungen edits; the combo must be filled before loadZeile selects
        // the stored type in it.
        Databox_Combobox.fillComboAusDatabox(controller, vertragsartCombo, 3312, 0, 2);

        // Defaults of a new contract: active, dated today, no amounts and no customer, so objId
        // stays empty until a customer is chosen.
        aktivCheckBox.setSelected(true);
        datumFeld.setText(TmDatum.getCurDatum(controller));
        nettoFeld.setText("");
        bruttoFeld.setText("");
        objId = ""; // wird bei Kundenzuweisung gesetzt
        kundeNummerFeld.setText("");
        anredeFeld.setText("");
        name1Feld.setText("");
        name2Feld.setText("");
        name3Feld.setText("");
        firmennameFeld.setText("");
        rechtsformFeld.setText("");

        filterFeld.setText("");

        // With name 1 and company still empty this hides the name and company rows until a
        // customer is assigned.
        updateVisibility();
        // Monate mit Namen fuellen
        TmUtils.fillComboMitMonaten(controller, beginnMonatCombo);
        TmUtils.fillComboMitMonaten(controller, endeMonatCombo);
        // The month combos above must already be filled, because setBeginnDate selects the month
        // by index. A fresh Date is passed since setBeginnDate rounds its argument in place; at
        // 10:07 the begin shows hour 10 and minute 00.
        setBeginnDate(new Date());
        // The duration fields are still empty, which counts as zero, so the end starts equal to
        // the begin.
        calcEndeFromDauer();

        // Kontextmenues
        TmTextEdit.addKontextmenu(controller, datumFeld);
        TmTextEdit.addKontextmenu(controller, nettoFeld);
        TmTextEdit.addKontextmenu(controller, bruttoFeld);
        TmTextEdit.addKontextmenu(controller, kundeNummerFeld);
        TmTextEdit.addKontextmenu(controller, anredeFeld);
        TmTextEdit.addKontextmenu(controller, name1Feld);
        TmTextEdit.addKontextmenu(controller, name2Feld);
        TmTextEdit.addKontextmenu(controller, name3Feld);
        TmTextEdit.addKontextmenu(controller, firmennameFeld);
        TmTextEdit.addKontextmenu(controller, rechtsformFeld);
        // These fields are filled only by code: customer data by loadKundeZeile and loadZeile,
        // totals by updateBetraege, weekdays by setBeginnDate, setEndeDate and feldeGeaendert, and
        // minutes by calcDauerFromRange, so they are switched off for typing.
        TmTextEdit.setEnabled(kundeNummerFeld, false);
        TmTextEdit.setEnabled(anredeFeld, false);
        TmTextEdit.setEnabled(name1Feld, false);
        TmTextEdit.setEnabled(name2Feld, false);
        TmTextEdit.setEnabled(name3Feld, false);
        TmTextEdit.setEnabled(firmennameFeld, false);
        TmTextEdit.setEnabled(rechtsformFeld, false);
        TmTextEdit.setEnabled(nettoFeld, false);
        TmTextEdit.setEnabled(bruttoFeld, false);
        TmTextEdit.setEnabled(beginnWochentagFeld, false);
        TmTextEdit.setEnabled(endeWochentagFeld, false);
        TmTextEdit.setEnabled(dauerMinutenFeld, false);
    }

    /**
     * For a null row draws the next free contract number and sets number and label; for an
     * existing row takes id and timestamps, then copies columns 4 to 35 into the fields. The
     * timestamp labels are refreshed in both branches. The duration is not read from the row but
     * recomputed from begin and end by calcDauerFromRange at the end.
     */
    public void loadZeile(DataboxZeile zeile) {
        if (zeile == null) {
            // A missing prefix setting becomes empty, so numbers are then plain digits.
            String numPraefix = controller.getDBEinstellung(numPraefixKey);
            if (numPraefix == null) {
                numPraefix = "";
            }
            // Starts one above the stored counter and skips any number another record already
            // uses. Example: prefix "V-" and stored 41 try "V-42"; if another row holds it, "V-43"
            // is tried next, issued if free, and 43 is stored.
            naechsteNummer = controller.getDBEinstellungInt(numNummerKey) + 1;
            // sicherstellen, daß es die Nummer noch nicht gibt
            while (isNummerTaken(numPraefix + naechsteNummer)) {
                naechsteNummer++;
            }
            // naechste Nummer in den Einstellungen speichern:
            controller.setDBEinstellung(numNummerKey, naechsteNummer + "");

            nummerFeld.setText(numPraefix + naechsteNummer);
            // The default label is the contract label, a space and the full number including
            // prefix.
            bezeichnungFeld.setText(ContractTabPanel.contractLabel + " " + numPraefix + naechsteNummer);
        } else {
            this.zeileId = zeile.getId();
            // Empty timestamp columns keep the current-time defaults set in initTexte.
            if (!zeile.get(0).isEmpty()) {
                erstelltTs = zeile.get(0);
            }
            if (!zeile.get(2).isEmpty()) {
                geaendertTs = zeile.get(2);
            }
        }
        // Runs for both branches, showing either the stored timestamps or the current-time
        // defaults as separate date and time labels.
        lblCreatedDate.setText(TmDatum.getGuiDatumAusTS(controller, erstelltTs));
        lblCreatedTime.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), erstelltTs));
        lblUpdatedDate.setText(TmDatum.getGuiDatumAusTS(controller, geaendertTs));
        lblUpdatedTime.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), geaendertTs));

        // Feldinhalte uebernehmen:
        if (zeile == null) {
            // A new row keeps the initTexte defaults apart from the number and label set above.
            return;
        }
        // Column layout shared with saveToZeile: 4 number, 5 label, 6 type, 7 active flag, 9 date,
        // 14 net, 17 gross, 18 customer id, 19 to 25 customer number, salutation, three names,
        // company and legal form. Column 8 holds only the localized status text and is written but
        // not read.
        nummerFeld.setText(zeile.get(4));
        bezeichnungFeld.setText(zeile.get(5));
        TmUtils.setComboItem(this.zeile.get(6), vertragsartCombo);
        TmUtils.setCheckboxItem(this.zeile.get(7), aktivCheckBox);

        datumFeld.setText(TmDatum.dbToGui(controller, this.zeile.get(9)));
        nettoFeld.setText(TmBetrag.dbToGui(controller, this.zeile.get(14)));
        bruttoFeld.setText(TmBetrag.dbToGui(controller, this.zeile.get(17)));
        objId = this.zeile.get(18);
        kundeNummerFeld.setText(this.zeile.get(19));
        anredeFeld.setText(this.zeile.get(20));
        name1Feld.setText(this.zeile.get(21));
        name2Feld.setText(this.zeile.get(22));
        name3Feld.setText(this.zeile.get(23));
        firmennameFeld.setText(this.zeile.get(24));
        rechtsformFeld.setText(this.zeile.get(25));

        // setBeginnDate also fills hour and minute from the stored date, so columns 31 and 32 are
        // applied afterwards to override them; the end works the same way with columns 33 to 35.
        setBeginnDate(TmDatum.dbToDate(zeile.get(30)));
        beginnStundeFeld.setText(zeile.get(31));
        TmUtils.setComboItem(zeile.get(32), beginnMinutenCombo);
        setEndeDate(TmDatum.dbToDate(zeile.get(33)));
        endeStundeFeld.setText(zeile.get(34));
        TmUtils.setComboItem(zeile.get(35), endeMinutenCombo);

        // Recomputes the duration fields from the loaded begin and end; the stored duration
        // columns 36 to 41 are not used for this.
        calcDauerFromRange();
        updateVisibility();
    }

    /**
     * Writes the form into the given row by column index and makes that row the panel's row. Date
     * and amounts are converted from display to database form; the six duration fields are stored
     * as shown, which is empty for a zero unit, in columns 36 to 41.
     */
    public void saveToZeile(DataboxZeile zeile) {
        this.zeile = zeile;
        zeile.set(0, erstelltTs);
        // An empty column 2 marks a row that was never saved, so it gets the creation time; any
        // later save records the current time as the change.
        if (zeile.get(2).isEmpty()) {
            // create Timestamp
            zeile.set(2, erstelltTs);
        } else {
            // update Timestamp
            zeile.set(2, TmTimestamp.getCurTimeStamp());
        }
        zeile.set(4, nummerFeld.getText());
        zeile.set(5, bezeichnungFeld.getText());
        this.zeile.set(6, TmUtils.getComboValue(vertragsartCombo));
        this.zeile.set(7, TmUtils.getCheckboxValue(aktivCheckBox));
        // Column 8 receives the localized text of the status whose flag went into column 7, the
        // same text getAktivStatus returns.
        if (aktivCheckBox.isSelected()) {
            this.zeile.set(8, controller.s("aktiv"));
        } else {
            this.zeile.set(8, controller.s("nicht_aktiv"));
        }

        // The display date and the two amounts pass through TmDatum and TmBetrag conversions to
        // their database form.
        this.zeile.set(9, TmDatum.guiToDb_onheNull(controller, datumFeld.getText()));
        this.zeile.set(14, TmBetrag.parseGuiToTmbetrag_OhneException(controller, nettoFeld.getText()).getTmbetragToDb());
        this.zeile.set(17, TmBetrag.parseGuiToTmbetrag_OhneException(controller, bruttoFeld.getText()).getTmbetragToDb());
        this.zeile.set(18, objId);
        this.zeile.set(19, kundeNummerFeld.getText());
        this.zeile.set(20, anredeFeld.getText());
        this.zeile.set(21, name1Feld.getText());
        this.zeile.set(22, name2Feld.getText());
        this.zeile.set(23, name3Feld.getText());
        this.zeile.set(24, firmennameFeld.getText());
        this.zeile.set(25, rechtsformFeld.getText());

        // Begin and end dates come from the parsed five-part inputs; hour and minute are
        // additionally stored separately as typed and selected, which is what loadZeile reads
        // back.
        zeile.set(30, TmDatum.dateToDb(parseBeginnDate()));
        zeile.set(31, beginnStundeFeld.getText());
        zeile.set(32, TmUtils.getComboValue(beginnMinutenCombo));
        zeile.set(33, TmDatum.dateToDb(parseEndeDate()));
        zeile.set(34, endeStundeFeld.getText());
        zeile.set(35, TmUtils.getComboValue(endeMinutenCombo));
        zeile.set(36, dauerMinutenFeld.getText());
        zeile.set(37, dauerStundenFeld.getText());
        zeile.set(38, dauerTageFeld.getText());
        zeile.set(39, dauerWochenFeld.getText());
        zeile.set(40, dauerMonateFeld.getText());
        zeile.set(41, dauerJahreFeld.getText());
    }

    /**
     * Collects all errors in one FehlerMeldungController, shows them together and returns false if
     * any was found, otherwise true. A begin or end that cannot be parsed counts as an invalid
     * field, an end before the begin marks the end, and an active contract also needs the end
     * strictly after the begin. Example: active with begin equal to end yields only the duration
     * error, because after() is false for equal dates; an end before the begin yields both errors.
     */
    public boolean pruefeEingaben() {
        FehlerMeldungController fehlerController = new FehlerMeldungController(controller);
        fehlerController.checkGuiDatum(datumFeld, controller.s("datum"));
        Date beginnDatum = parseBeginnDate();
        if (beginnDatum == null) {
            fehlerController.addFehlerInkorrektesFeld(controller.s("beginn"));
        }
        Date endeDatum = parseEndeDate();
        if (endeDatum == null) {
            fehlerController.addFehlerInkorrektesFeld(controller.s("ende"));
        }

        // Both dates must have parsed before they are compared; a begin later than the end marks
        // the end field.
        if (beginnDatum != null && endeDatum != null && beginnDatum.after(endeDatum)) {
            fehlerController.addFehlerInkorrektesFeld(controller.s("ende"));
        }

        // aktive Vertraege brauchen eine Dauer groesser 0
        if (aktivCheckBox.isSelected() && beginnDatum != null && endeDatum != null && !beginnDatum.before(endeDatum)) {
            fehlerController.addFehlerInkorrektesFeld(controller.s("dauer"));
        }

        if (bezeichnungFeld.getText().isEmpty()) {

        }

        if (fehlerController.istFehlerhaft()) {
            fehlerController.showFehlermeldung();
            return false;
        } else {
            return true;
        }

    }

    /**
     * Code 0 goes to editPanel for each data field; codes 1, 2 and 5 come back to this panel and
     * are handled by feldeGeaendert. Begin, duration and end inputs are therefore registered
     * twice. The filter field reports only code 5, and row selection in the positions table goes
     * to ContractSelectionListener.
     */
    private void registerListeners() {
        // eigene Listeners:
        TmListeners.initListener(editPanel, nummerFeld, 0);
        TmListeners.initListener(editPanel, bezeichnungFeld, 0);
        TmListeners.initListener(editPanel, vertragsartCombo, 0);
        TmListeners.initListener(editPanel, aktivCheckBox, 0);
        TmListeners.initListener(editPanel, datumFeld, 0);
        TmListeners.initListener(editPanel, nettoFeld, 0);
        TmListeners.initListener(editPanel, bruttoFeld, 0);
        TmListeners.initListener(editPanel, kundeNummerFeld, 0);
        TmListeners.initListener(editPanel, anredeFeld, 0);
        TmListeners.initListener(editPanel, name1Feld, 0);
        TmListeners.initListener(editPanel, name2Feld, 0);
        TmListeners.initListener(editPanel, name3Feld, 0);
        TmListeners.initListener(editPanel, firmennameFeld, 0);
        TmListeners.initListener(editPanel, rechtsformFeld, 0);

        TmListeners.initListener(editPanel, beginnTagFeld, 0);
        TmListeners.initListener(editPanel, beginnMonatCombo, 0);
        TmListeners.initListener(editPanel, beginnJahrFeld, 0);
        TmListeners.initListener(editPanel, beginnStundeFeld, 0);
        TmListeners.initListener(editPanel, beginnMinutenCombo, 0);
        TmListeners.initListener(editPanel, dauerMinutenFeld, 0);
        TmListeners.initListener(editPanel, dauerTageFeld, 0);
        TmListeners.initListener(editPanel, dauerMonateFeld, 0);
        TmListeners.initListener(editPanel, dauerStundenFeld, 0);
        TmListeners.initListener(editPanel, dauerWochenFeld, 0);
        TmListeners.initListener(editPanel, dauerJahreFeld, 0);
        TmListeners.initListener(editPanel, endeTagFeld, 0);
        TmListeners.initListener(editPanel, endeMonatCombo, 0);
        TmListeners.initListener(editPanel, endeJahrFeld, 0);
        TmListeners.initListener(editPanel, endeStundeFeld, 0);
        TmListeners.initListener(editPanel, endeMinutenCombo, 0);

        // this-Listeners (1 = Beginn/Dauer geaendert):
        TmListeners.initListener(this, beginnTagFeld, 1);
        TmListeners.initListener(this, beginnMonatCombo, 1);
        TmListeners.initListener(this, beginnJahrFeld, 1);
        TmListeners.initListener(this, beginnStundeFeld, 1);
        TmListeners.initListener(this, beginnMinutenCombo, 1);
        TmListeners.initListener(this, dauerMinutenFeld, 1);
        TmListeners.initListener(this, dauerTageFeld, 1);
        TmListeners.initListener(this, dauerMonateFeld, 1);
        TmListeners.initListener(this, dauerStundenFeld, 1);
        TmListeners.initListener(this, dauerWochenFeld, 1);
        TmListeners.initListener(this, dauerJahreFeld, 1);

        // 2 = Ende geaendert
        TmListeners.initListener(this, endeTagFeld, 2);
        TmListeners.initListener(this, endeMonatCombo, 2);
        TmListeners.initListener(this, endeJahrFeld, 2);
        TmListeners.initListener(this, endeStundeFeld, 2);
        TmListeners.initListener(this, endeMinutenCombo, 2);

        // 5 = Tabelle neu laden
        TmListeners.initListener(this, filterFeld, 5);
        tabelle.getSelectionModel().addListSelectionListener(new ContractSelectionListener(this));
    }

    /**
     * Scans all rows of the contract table ContractTabPanel.tableId and compares the column at
     * index ContractTabPanel.fieldCount with the candidate number. The row with the current
     * zeileId is excluded, so an existing record's own number does not count as taken. The scan is
     * linear in the row count and runs once per candidate tried in loadZeile.
     */
    private boolean isNummerTaken(String nummer) {
        for (DataboxZeile zeile : controller.getData().getTabelle(ContractTabPanel.tableId, 0).getZeilen()) {
            if (zeile.get(ContractTabPanel.fieldCount).equals(nummer)
                    //  wenn ein anderer Datensatz diese Nummer hat, ist sie belegt:
                    && zeile.getId() != zeileId) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

	buttonGroupA = new javax.swing.ButtonGroup();
	buttonGroupB = new javax.swing.ButtonGroup();

	panelLinks = new javax.swing.JPanel();
	panelStammdaten = new javax.swing.JPanel();
	lblCreatedLabel = new javax.swing.JLabel();
	lblUpdatedLabel = new javax.swing.JLabel();
	lblNummerLabel = new javax.swing.JLabel();
	lblBezeichnungLabel = new javax.swing.JLabel();
	lblCreatedDate = new javax.swing.JLabel();
	lblCreatedTime = new javax.swing.JLabel();
	lblUpdatedDate = new javax.swing.JLabel();
	lblUpdatedTime = new javax.swing.JLabel();
	nummerFeld = new javax.swing.JTextField();
	bezeichnungFeld = new javax.swing.JTextField();
	vertragsartButton = new javax.swing.JButton();
	vertragsartCombo = new javax.swing.JComboBox<>();
	lblVertragsartLabel = new javax.swing.JLabel();
	lblStatusLabel = new javax.swing.JLabel();
	aktivCheckBox = new javax.swing.JCheckBox();
	lblDatumLabel = new javax.swing.JLabel();
	datumFeld = new javax.swing.JTextField();
	panelKunde = new javax.swing.JPanel();
	lblKundeNummerLabel = new javax.swing.JLabel();
	kundeNummerFeld = new javax.swing.JTextField();
	kundeButton = new javax.swing.JButton();
	lblAnredeLabel = new javax.swing.JLabel();
	lblName1Label = new javax.swing.JLabel();
	lblName2Label = new javax.swing.JLabel();
	lblName3Label = new javax.swing.JLabel();
	lblFirmennameLabel = new javax.swing.JLabel();
	lblRechtsformLabel = new javax.swing.JLabel();
	name1Feld = new javax.swing.JTextField();
	name2Feld = new javax.swing.JTextField();
	name3Feld = new javax.swing.JTextField();
	firmennameFeld = new javax.swing.JTextField();
	rechtsformFeld = new javax.swing.JTextField();
	anredeFeld = new javax.swing.JTextField();
	lblInterneNotizLabel = new javax.swing.JLabel();
	notizScroll = new javax.swing.JScrollPane();
	interneNotizArea = new javax.swing.JTextArea();
	panelRechts = new javax.swing.JPanel();
	panelBeginn = new javax.swing.JPanel();
	lblBeginnDatumLabel = new javax.swing.JLabel();
	beginnTagFeld = new javax.swing.JTextField();
	beginnMonatCombo = new javax.swing.JComboBox<>();
	beginnJahrFeld = new javax.swing.JTextField();
	lblBeginnUhrzeitLabel = new javax.swing.JLabel();
	beginnStundeFeld = new javax.swing.JTextField();
	beginnMinutenCombo = new javax.swing.JComboBox<>();
	lblBeginnWochentagLabel = new javax.swing.JLabel();
	beginnWochentagFeld = new javax.swing.JTextField();
	panelDauer = new javax.swing.JPanel();
	panelDauerEinheiten = new javax.swing.JPanel();
	dauerMinutenFeld = new javax.swing.JTextField();
	dauerTageFeld = new javax.swing.JTextField();
	dauerMonateFeld = new javax.swing.JTextField();
	lblMinutenLabel = new javax.swing.JLabel();
	lblTageLabel = new javax.swing.JLabel();
	lblMonateLabel = new javax.swing.JLabel();
	panelDauerWerte = new javax.swing.JPanel();
	lblJahreLabel = new javax.swing.JLabel();
	lblWochenLabel = new javax.swing.JLabel();
	lblStundenLabel = new javax.swing.JLabel();
	dauerStundenFeld = new javax.swing.JTextField();
	dauerWochenFeld = new javax.swing.JTextField();
	dauerJahreFeld = new javax.swing.JTextField();
	panelEnde = new javax.swing.JPanel();
	lblEndeUhrzeitLabel = new javax.swing.JLabel();
	lblEndeDatumLabel = new javax.swing.JLabel();
	endeTagFeld = new javax.swing.JTextField();
	endeMonatCombo = new javax.swing.JComboBox<>();
	endeJahrFeld = new javax.swing.JTextField();
	endeStundeFeld = new javax.swing.JTextField();
	endeMinutenCombo = new javax.swing.JComboBox<>();
	lblEndeWochentagLabel = new javax.swing.JLabel();
	endeWochentagFeld = new javax.swing.JTextField();
	panelSumme = new javax.swing.JPanel();
	lblNettoLabel = new javax.swing.JLabel();
	lblBruttoLabel = new javax.swing.JLabel();
	nettoFeld = new javax.swing.JTextField();
	bruttoFeld = new javax.swing.JTextField();
	lblNettoWaehrung = new javax.swing.JLabel();
	lblBruttoWaehrung = new javax.swing.JLabel();
	panelWerbeflaechen = new javax.swing.JPanel();
	werbeflaecheAddButton = new javax.swing.JButton();
	loeschenButton = new javax.swing.JButton();
	aendernButton = new javax.swing.JButton();
	tabelleScroll = new javax.swing.JScrollPane();
	tabelle = new javax.swing.JTable();
	lblAnzahl = new javax.swing.JLabel();
	einstellungenButton = new javax.swing.JButton();
	lblFilterLabel = new javax.swing.JLabel();
	filterFeld = new javax.swing.JTextField();
	druckButton = new javax.swing.JButton();
	exportButton = new javax.swing.JButton();
	pdfButton = new javax.swing.JButton();
	aktualisierenButton = new javax.swing.JButton();
	zusatzleistungButton = new javax.swing.JButton();

	panelStammdaten.setBorder(javax.swing.BorderFactory.createTitledBorder("Stammdaten"));

	lblCreatedLabel.setText("createdt:");

	lblUpdatedLabel.setText("updatedt:");

	lblNummerLabel.setText("Nummer:");

	lblBezeichnungLabel.setText("Bezeichnung:");

	lblCreatedDate.setText("jLabel4");

	lblCreatedTime.setText("jLabel6");

	lblUpdatedDate.setText("jLabel14");

	lblUpdatedTime.setText("jLabel15");

	nummerFeld.setText("jTextField2");

	bezeichnungFeld.setText("jTextField1");

	vertragsartButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
	// Button clicks are delegated to small listener classes that receive this panel.
	vertragsartButton.addActionListener(new VertragsartButtonListener(this));

	// Initial items only; initTexte refills this combo from databox table 3312.
	vertragsartCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

	lblVertragsartLabel.setText("Vertragsart:");

	lblStatusLabel.setText("Status:");

	aktivCheckBox.setText("Aktiv");

	lblDatumLabel.setText("Datum:");

	datumFeld.setText("jTextField3");

	javax.swing.GroupLayout panelStammdatenLayout = new javax.swing.GroupLayout(panelStammdaten);
	panelStammdaten.setLayout(panelStammdatenLayout);
	panelStammdatenLayout.setHorizontalGroup(
		panelStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelStammdatenLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
				.addComponent(lblDatumLabel)
				.addComponent(lblStatusLabel)
				.addComponent(lblBezeichnungLabel)
				.addComponent(lblNummerLabel)
				.addComponent(lblUpdatedLabel)
				.addComponent(lblCreatedLabel)
				.addComponent(lblVertragsartLabel))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(panelStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(bezeichnungFeld)
				.addGroup(panelStammdatenLayout.createSequentialGroup()
					.addComponent(vertragsartCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(vertragsartButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGroup(panelStammdatenLayout.createSequentialGroup()
					.addGroup(panelStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(panelStammdatenLayout.createSequentialGroup()
							.addComponent(lblCreatedDate)
							.addGap(18, 18, 18)
							.addComponent(lblCreatedTime))
						.addGroup(panelStammdatenLayout.createSequentialGroup()
							.addComponent(lblUpdatedDate)
							.addGap(18, 18, 18)
							.addComponent(lblUpdatedTime))
						.addComponent(nummerFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addComponent(aktivCheckBox)
						.addComponent(datumFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
					.addGap(0, 94, Short.MAX_VALUE)))
			.addContainerGap())
	);
	panelStammdatenLayout.setVerticalGroup(
		panelStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelStammdatenLayout.createSequentialGroup()
			.addGap(16, 16, 16)
			.addGroup(panelStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblCreatedLabel)
				.addComponent(lblCreatedDate)
				.addComponent(lblCreatedTime))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblUpdatedLabel)
				.addComponent(lblUpdatedDate)
				.addComponent(lblUpdatedTime))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblNummerLabel)
				.addComponent(nummerFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblBezeichnungLabel)
				.addComponent(bezeichnungFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
				.addGroup(panelStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(vertragsartCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(lblVertragsartLabel))
				.addComponent(vertragsartButton))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblStatusLabel)
				.addComponent(aktivCheckBox))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelStammdatenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblDatumLabel)
				.addComponent(datumFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);

	panelKunde.setBorder(javax.swing.BorderFactory.createTitledBorder("Kunde"));

	lblKundeNummerLabel.setText("Nummer:");

	kundeNummerFeld.setText("jTextField10");

	kundeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
	kundeButton.addActionListener(new KundeButtonListener(this));

	lblAnredeLabel.setText("Anrede:");

	lblName1Label.setText("Name 1:");

	lblName2Label.setText("Name 2:");

	lblName3Label.setText("Name 3:");

	lblFirmennameLabel.setText("Firmenname:");

	lblRechtsformLabel.setText("Rechtsform:");

	name1Feld.setText("jTextField12");

	name2Feld.setText("jTextField13");

	name3Feld.setText("jTextField14");

	firmennameFeld.setText("jTextField15");

	rechtsformFeld.setText("jTextField16");

	anredeFeld.setText("jTextField11");

	lblInterneNotizLabel.setText("Interne Notiz:");

	interneNotizArea.setColumns(20);
	interneNotizArea.setFont(javax.swing.UIManager.getFont("TextField.font"));
	interneNotizArea.setLineWrap(true);
	interneNotizArea.setRows(1);
	interneNotizArea.setWrapStyleWord(true);
	notizScroll.setViewportView(interneNotizArea);

	javax.swing.GroupLayout panelKundeLayout = new javax.swing.GroupLayout(panelKunde);
	panelKunde.setLayout(panelKundeLayout);
	panelKundeLayout.setHorizontalGroup(
		panelKundeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelKundeLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelKundeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
				.addComponent(lblInterneNotizLabel)
				.addComponent(lblRechtsformLabel)
				.addComponent(lblFirmennameLabel)
				.addComponent(lblName3Label)
				.addComponent(lblName2Label)
				.addComponent(lblName1Label)
				.addComponent(lblAnredeLabel)
				.addComponent(lblKundeNummerLabel))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(panelKundeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(anredeFeld)
				.addComponent(name1Feld)
				.addComponent(name2Feld)
				.addComponent(name3Feld)
				.addComponent(firmennameFeld)
				.addComponent(rechtsformFeld)
				.addGroup(panelKundeLayout.createSequentialGroup()
					.addComponent(kundeNummerFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(kundeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addGap(0, 0, Short.MAX_VALUE))
				.addComponent(notizScroll))
			.addContainerGap())
	);
	panelKundeLayout.setVerticalGroup(
		panelKundeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelKundeLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelKundeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
				.addComponent(kundeButton)
				.addGroup(panelKundeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(lblKundeNummerLabel)
					.addComponent(kundeNummerFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelKundeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblAnredeLabel)
				.addComponent(anredeFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelKundeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblName1Label)
				.addComponent(name1Feld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelKundeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblName2Label)
				.addComponent(name2Feld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelKundeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblName3Label)
				.addComponent(name3Feld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelKundeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblFirmennameLabel)
				.addComponent(firmennameFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelKundeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblRechtsformLabel)
				.addComponent(rechtsformFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelKundeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(panelKundeLayout.createSequentialGroup()
					.addComponent(lblInterneNotizLabel)
					.addGap(0, 0, Short.MAX_VALUE))
				.addComponent(notizScroll))
			.addContainerGap())
	);

	javax.swing.GroupLayout panelLinksLayout = new javax.swing.GroupLayout(panelLinks);
	panelLinks.setLayout(panelLinksLayout);
	panelLinksLayout.setHorizontalGroup(
		panelLinksLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelLinksLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelLinksLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(panelStammdaten, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(panelKunde, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
	);
	panelLinksLayout.setVerticalGroup(
		panelLinksLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelLinksLayout.createSequentialGroup()
			.addContainerGap()
			.addComponent(panelStammdaten, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(panelKunde, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addContainerGap())
	);

	panelBeginn.setBorder(javax.swing.BorderFactory.createTitledBorder("Beginn"));

	lblBeginnDatumLabel.setText("Datum:");

	// Initial texts of the begin fields are replaced by setBeginnDate during initTexte.
	beginnTagFeld.setText("22");

	// Up to 14 rows show without a scrollbar; the initial items are replaced by
	// TmUtils.fillComboMitMonaten.
	beginnMonatCombo.setMaximumRowCount(14);
	beginnMonatCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

	beginnJahrFeld.setText("2017");

	lblBeginnUhrzeitLabel.setText("Uhrzeit:");

	beginnStundeFeld.setText("00");

	// Only the four quarter-hour minutes exist as items, which is why setBeginnDate and
	// setEndeDate round the minutes before selecting one; the end combo uses the same items.
	beginnMinutenCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"00", "15", "30", "45"}));

	lblBeginnWochentagLabel.setText("Wochentag:");

	beginnWochentagFeld.setText("jTextField25");

	javax.swing.GroupLayout panelBeginnLayout = new javax.swing.GroupLayout(panelBeginn);
	panelBeginn.setLayout(panelBeginnLayout);
	panelBeginnLayout.setHorizontalGroup(
		panelBeginnLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelBeginnLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelBeginnLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
				.addComponent(lblBeginnWochentagLabel)
				.addComponent(lblBeginnUhrzeitLabel)
				.addComponent(lblBeginnDatumLabel))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelBeginnLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(panelBeginnLayout.createSequentialGroup()
					.addComponent(beginnTagFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(beginnMonatCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(beginnJahrFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGroup(panelBeginnLayout.createSequentialGroup()
					.addComponent(beginnStundeFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(beginnMinutenCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addComponent(beginnWochentagFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);
	panelBeginnLayout.setVerticalGroup(
		panelBeginnLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelBeginnLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelBeginnLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblBeginnDatumLabel)
				.addComponent(beginnTagFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(beginnMonatCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(beginnJahrFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelBeginnLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblBeginnUhrzeitLabel)
				.addComponent(beginnStundeFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(beginnMinutenCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelBeginnLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblBeginnWochentagLabel)
				.addComponent(beginnWochentagFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);

	panelDauer.setBorder(javax.swing.BorderFactory.createTitledBorder("Dauer"));

	lblMinutenLabel.setText("Minuten");

	lblTageLabel.setText("Tage");

	lblMonateLabel.setText("Monate");

	// The duration inputs are split over two sub-panels: minutes, days and months in this one,
	// hours, weeks and years in panelDauerWerte, each row pairing a 40-pixel field with its unit
	// label.
	javax.swing.GroupLayout panelDauerEinheitenLayout = new javax.swing.GroupLayout(panelDauerEinheiten);
	panelDauerEinheiten.setLayout(panelDauerEinheitenLayout);
	panelDauerEinheitenLayout.setHorizontalGroup(
		panelDauerEinheitenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelDauerEinheitenLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelDauerEinheitenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(panelDauerEinheitenLayout.createSequentialGroup()
					.addComponent(dauerMinutenFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(lblMinutenLabel))
				.addGroup(panelDauerEinheitenLayout.createSequentialGroup()
					.addComponent(dauerTageFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(lblTageLabel))
				.addGroup(panelDauerEinheitenLayout.createSequentialGroup()
					.addComponent(dauerMonateFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(lblMonateLabel)))
			.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);
	panelDauerEinheitenLayout.setVerticalGroup(
		panelDauerEinheitenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelDauerEinheitenLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelDauerEinheitenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(dauerMinutenFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(lblMinutenLabel))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelDauerEinheitenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(dauerTageFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(lblTageLabel))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelDauerEinheitenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(dauerMonateFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(lblMonateLabel))
			.addContainerGap(17, Short.MAX_VALUE))
	);

	lblJahreLabel.setText("Jahre");

	lblWochenLabel.setText("Wochen");

	lblStundenLabel.setText("Stunden");

	javax.swing.GroupLayout panelDauerWerteLayout = new javax.swing.GroupLayout(panelDauerWerte);
	panelDauerWerte.setLayout(panelDauerWerteLayout);
	panelDauerWerteLayout.setHorizontalGroup(
		panelDauerWerteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelDauerWerteLayout.createSequentialGroup()
			.addGroup(panelDauerWerteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(panelDauerWerteLayout.createSequentialGroup()
					.addComponent(dauerStundenFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(lblStundenLabel))
				.addGroup(panelDauerWerteLayout.createSequentialGroup()
					.addComponent(dauerWochenFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(lblWochenLabel))
				.addGroup(panelDauerWerteLayout.createSequentialGroup()
					.addComponent(dauerJahreFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(lblJahreLabel)))
			.addGap(0, 15, Short.MAX_VALUE))
	);
	panelDauerWerteLayout.setVerticalGroup(
		panelDauerWerteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelDauerWerteLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelDauerWerteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(dauerStundenFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(lblStundenLabel))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelDauerWerteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(dauerWochenFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(lblWochenLabel))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelDauerWerteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(dauerJahreFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(lblJahreLabel))
			.addContainerGap(17, Short.MAX_VALUE))
	);

	javax.swing.GroupLayout panelDauerLayout = new javax.swing.GroupLayout(panelDauer);
	panelDauer.setLayout(panelDauerLayout);
	panelDauerLayout.setHorizontalGroup(
		panelDauerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelDauerLayout.createSequentialGroup()
			.addComponent(panelDauerEinheiten, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addGap(8, 8, 8)
			.addComponent(panelDauerWerte, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
	);
	panelDauerLayout.setVerticalGroup(
		panelDauerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addComponent(panelDauerEinheiten, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
		.addComponent(panelDauerWerte, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
	);

	panelEnde.setBorder(javax.swing.BorderFactory.createTitledBorder("Ende"));

	lblEndeUhrzeitLabel.setText("Uhrzeit:");

	lblEndeDatumLabel.setText("Datum:");

	endeTagFeld.setText("22");

	endeMonatCombo.setMaximumRowCount(14);
	endeMonatCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

	endeJahrFeld.setText("2017");

	endeMinutenCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"00", "15", "30", "45"}));

	endeStundeFeld.setText("00");

	lblEndeWochentagLabel.setText("Wochentag:");

	endeWochentagFeld.setText("jTextField26");

	javax.swing.GroupLayout panelEndeLayout = new javax.swing.GroupLayout(panelEnde);
	panelEnde.setLayout(panelEndeLayout);
	panelEndeLayout.setHorizontalGroup(
		panelEndeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelEndeLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelEndeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
				.addComponent(lblEndeWochentagLabel)
				.addComponent(lblEndeUhrzeitLabel)
				.addComponent(lblEndeDatumLabel))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelEndeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(panelEndeLayout.createSequentialGroup()
					.addComponent(endeTagFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(endeMonatCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(endeJahrFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGroup(panelEndeLayout.createSequentialGroup()
					.addComponent(endeStundeFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(endeMinutenCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addComponent(endeWochentagFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);
	panelEndeLayout.setVerticalGroup(
		panelEndeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelEndeLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelEndeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblEndeDatumLabel)
				.addComponent(endeTagFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(endeMonatCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(endeJahrFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelEndeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblEndeUhrzeitLabel)
				.addComponent(endeStundeFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(endeMinutenCombo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelEndeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblEndeWochentagLabel)
				.addComponent(endeWochentagFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);

	panelSumme.setBorder(javax.swing.BorderFactory.createTitledBorder("Summe"));

	lblNettoLabel.setText("Netto:");

	lblBruttoLabel.setText("Brutto:");

	nettoFeld.setText("jTextField8");

	bruttoFeld.setText("jTextField9");

	lblNettoWaehrung.setText("EUR");

	lblBruttoWaehrung.setText("EUR");

	javax.swing.GroupLayout panelSummeLayout = new javax.swing.GroupLayout(panelSumme);
	panelSumme.setLayout(panelSummeLayout);
	panelSummeLayout.setHorizontalGroup(
		panelSummeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelSummeLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelSummeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
				.addComponent(lblBruttoLabel)
				.addComponent(lblNettoLabel))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(panelSummeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
				.addComponent(nettoFeld, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
				.addComponent(bruttoFeld))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelSummeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(lblNettoWaehrung)
				.addComponent(lblBruttoWaehrung))
			.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);
	panelSummeLayout.setVerticalGroup(
		panelSummeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelSummeLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelSummeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblNettoLabel)
				.addComponent(nettoFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(lblNettoWaehrung))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelSummeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(lblBruttoLabel)
				.addComponent(bruttoFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(lblBruttoWaehrung))
			.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);

	javax.swing.GroupLayout panelRechtsLayout = new javax.swing.GroupLayout(panelRechts);
	panelRechts.setLayout(panelRechtsLayout);
	panelRechtsLayout.setHorizontalGroup(
		panelRechtsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelRechtsLayout.createSequentialGroup()
			.addComponent(panelBeginn, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(panelDauer, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(panelEnde, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(panelSumme, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addContainerGap())
	);
	panelRechtsLayout.setVerticalGroup(
		panelRechtsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelRechtsLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelRechtsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
				.addComponent(panelSumme, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(panelBeginn, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(panelDauer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(panelEnde, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);

	panelWerbeflaechen.setBorder(javax.swing.BorderFactory.createTitledBorder("Werbeflächen"));

	// This button gets WerbeflaecheButtonListener here and AddContractListener in initTabelle;
	// Swing calls every registered listener on a click.
	werbeflaecheAddButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
	werbeflaecheAddButton.setText("Werbefläche");
	werbeflaecheAddButton.setToolTipText("");
	werbeflaecheAddButton.setName(""); // NOI18N
	werbeflaecheAddButton.addActionListener(new WerbeflaecheButtonListener(this));

	loeschenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
	loeschenButton.setToolTipText("");
	loeschenButton.addActionListener(new LoeschenButtonListener(this));

	aendernButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
	aendernButton.setToolTipText("");
	aendernButton.addActionListener(new AendernButtonListener(this));

	// Initial model with four empty rows; initTabelle passes the table to TmTabelle.setTabMod
	// together with the filter settings.
	tabelle.setModel(new javax.swing.table.DefaultTableModel(
		new Object[][]{
		    {null, null, null, null},
		    {null, null, null, null},
		    {null, null, null, null},
		    {null, null, null, null}
		},
		new String[]{
		    "Title 1", "Title 2", "Title 3", "Title 4"
		}
	));
	tabelle.setRowHeight(20);
	tabelleScroll.setViewportView(tabelle);

	// Row count display; initTabelle and refreshTabelle rewrite it as "[n]".
	lblAnzahl.setText("[0]");

	einstellungenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
	einstellungenButton.setToolTipText("");
	einstellungenButton.addActionListener(new EinstellungenButtonListener(this));

	lblFilterLabel.setText("Filter:");

	filterFeld.setText("jGuiTextEditFilter_1");

	druckButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
	druckButton.setToolTipText("Drucken");
	druckButton.setFocusPainted(false);
	druckButton.setMaximumSize(new java.awt.Dimension(57, 33));
	druckButton.setMinimumSize(new java.awt.Dimension(57, 33));
	druckButton.setPreferredSize(new java.awt.Dimension(57, 33));
	druckButton.addActionListener(new DruckButtonListener(this));

	exportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png"))); // NOI18N
	exportButton.setToolTipText("Exportieren");
	exportButton.setFocusPainted(false);
	exportButton.addActionListener(new ExportButtonListener(this));

	pdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
	pdfButton.setToolTipText("Als pdf-Datei speichern");
	pdfButton.setFocusPainted(false);
	pdfButton.addActionListener(new ContractActionListener(this));

	aktualisierenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
	aktualisierenButton.addActionListener(new BillingActionListener(this));

	zusatzleistungButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
	zusatzleistungButton.setText("Zusatzleistung");
	zusatzleistungButton.setToolTipText("");
	zusatzleistungButton.setName(""); // NOI18N
	zusatzleistungButton.addActionListener(new ExtrasActionListener(this));

	javax.swing.GroupLayout panelWerbeflaechenLayout = new javax.swing.GroupLayout(panelWerbeflaechen);
	panelWerbeflaechen.setLayout(panelWerbeflaechenLayout);
	panelWerbeflaechenLayout.setHorizontalGroup(
		panelWerbeflaechenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelWerbeflaechenLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelWerbeflaechenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(tabelleScroll)
				.addGroup(panelWerbeflaechenLayout.createSequentialGroup()
					.addComponent(werbeflaecheAddButton)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(zusatzleistungButton)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(aendernButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(loeschenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(aktualisierenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(druckButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(exportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(lblFilterLabel)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(filterFeld, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(lblAnzahl)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(einstellungenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)))
			.addContainerGap())
	);
	panelWerbeflaechenLayout.setVerticalGroup(
		panelWerbeflaechenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelWerbeflaechenLayout.createSequentialGroup()
			.addGap(14, 14, 14)
			.addGroup(panelWerbeflaechenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(panelWerbeflaechenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
					.addGroup(panelWerbeflaechenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
						.addComponent(werbeflaecheAddButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addComponent(zusatzleistungButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
					.addComponent(einstellungenButton, javax.swing.GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
					.addGroup(panelWerbeflaechenLayout.createSequentialGroup()
						.addGap(9, 9, 9)
						.addComponent(lblAnzahl)))
				.addGroup(panelWerbeflaechenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
					.addComponent(aendernButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(loeschenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(druckButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addGroup(panelWerbeflaechenLayout.createSequentialGroup()
						.addGap(5, 5, 5)
						.addGroup(panelWerbeflaechenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(lblFilterLabel)
							.addComponent(filterFeld, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)))
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelWerbeflaechenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(exportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)))
				.addComponent(aktualisierenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(tabelleScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 474, Short.MAX_VALUE)
			.addContainerGap())
	);

	// The left column spans the full height, while the right column stacks panelRechts at its
	// preferred height over the positions panel, which takes the remaining space.
	javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
	this.setLayout(layout);
	layout.setHorizontalGroup(
		layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
			.addComponent(panelLinks, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(panelRechts, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(panelWerbeflaechen, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addContainerGap())
	);
	layout.setVerticalGroup(
		layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addComponent(panelLinks, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		.addGroup(layout.createSequentialGroup()
			.addComponent(panelRechts, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(panelWerbeflaechen, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addContainerGap())
	);
    }

    /**
     * Opens the dictionary settings dialog for table 3312, the table the contract type combo is
     * filled from, with the detail panel hidden and a 550 by 600 window. ComboUpdateListener for
     * this panel is passed to the dialog as its callback.
     */
    void openVertragsartEinstellungen(java.awt.event.ActionEvent evt) {
        InterfacePanelEinstellungen_Detail dk = new PE_TAB_Dict_Combo_Detail(controller, controller.s("vertragsart"), 3312, 0, null);
        PanelEinstellungListeConfig config = dk.getConfig();
        config.setPanelDetailHide(true);
        config.setDialogSize(new Dimension(550, 600));
        (new DialogEinstellungenDict(controller, new PE_TAB(controller, dk, null), new ComboUpdateListener(this))).setVisible(true);

    }

    /**
     * Opens the customer selection dialog in selection mode 0 with a 600 by 700 size. The
     * dictionary learns its parent dialog only after that dialog exists, because the dialog is
     * built from the dictionary; DataUpdateListener for this panel receives the result.
     */
    void openDictAuswahl(ActionEvent evt) {
        InterfaceFuerDict dk = new CustomerSelectDict(controller, 1);
        dk.setSelectionMode(0);
        DialogSelectAusDict ds = new DialogSelectAusDict(controller, dk, new DataUpdateListener(this));
        dk.setParentDialog(ds);
        ds.setDialogDimension(new Dimension(600, 700));
        ds.showDia();
    }

    /**
     * Copies a customer row into the customer fields and takes its row id as objId. The customer
     * row's column layout differs from the contract's: 4 number, 6 salutation, 7 to 9 names, 12
     * company, 13 legal form. updateVisibility then shows or hides the name and company rows to
     * match.
     */
    void loadKundeZeile(DataboxZeile zeile) {

        objId = zeile.getId() + "";
        kundeNummerFeld.setText(zeile.get(4));
        anredeFeld.setText(zeile.get(6));
        name1Feld.setText(zeile.get(7));
        name2Feld.setText(zeile.get(8));
        name3Feld.setText(zeile.get(9));
        firmennameFeld.setText(zeile.get(12));
        rechtsformFeld.setText(zeile.get(13));

        updateVisibility();
    }

    void onKundeAuswahlClick(ActionEvent evt) {

    }

    void onWerbeflaecheAendernClick(ActionEvent evt) {

    }

    void onWerbeflaecheLoeschenClick(ActionEvent evt) {

    }

    final void onHinzufuegenClick(ActionEvent evt) {

    }

    /**
     * Prints the positions table through DialogPrintPdf under the localized positions title.
     */
    final void druckenTabelle(ActionEvent evt) {
        String titel = werbeflaechenTitel;
        new DialogPrintPdf(controller, tabelle, titel, this).drucken();
    }

    /**
     * The export name is the positions title, a space and today's date as TmDatum.getCurDatum
     * formats it.
     */
    final void exportTabelleCsv(ActionEvent evt) {
        String titel = werbeflaechenTitel;
        String name = titel + " " + TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, tabelle, name);
    }

    final void speichereTabelleAlsPdf(ActionEvent evt) {
        String titel = werbeflaechenTitel;
        new DialogPrintPdf(controller, tabelle, titel, this).speichernAlsPdf();
    }

    /**
     * Clears the search text and rebuilds the filter, so the table again shows every position of
     * this contract.
     */
    final void resetFilter(ActionEvent evt) {
        filterFeld.setText("");
        reloadTabelle((DataboxZeile) null);
    }

    final void onAktualisierenClick(ActionEvent evt) {

    }

    public String getBezeichnung() {
        return bezeichnungFeld.getText();
    }

    /**
     * True except during construction and while feldeGeaendert rewrites derived fields.
     */
    public boolean isFormInitialisiert() {
        return formInitialisiert;
    }

    // 1 = Beginn/Dauer geaendert, 2 = Ende geaendert, 5 = Tabelle neu laden
    public void feldeGeaendert(int feldNummer) {
        if (feldNummer == 1) {
            formInitialisiert = false;
            calcEndeFromDauer();
            Date beginn = parseBeginnDate();
            if (beginn != null) {
                // The weekday is refreshed only for a parseable begin; an invalid entry leaves the
                // previous weekday shown.
                beginnWochentagFeld.setText(TmDatum.getWochentagKurz_ausDate(controller, beginn));
            }
            formInitialisiert = true;
        } else if (feldNummer == 2) {
            formInitialisiert = false;
            calcDauerFromRange();
            Date ende = parseEndeDate();
            if (ende != null) {
                endeWochentagFeld.setText(TmDatum.getWochentagKurz_ausDate(controller, ende));
            }
            formInitialisiert = true;
        } else if (feldNummer == 5) {
            reloadTabelle((DataboxZeile) null);
        }
    }

    public void setCursorWait() {
    }

    public void setCursorDefault() {
    }

    // Namens- bzw. Firmenfelder nur zeigen, wenn sie belegt sind
    private void updateVisibility() {
        boolean hatName = true;
        if (name1Feld.getText().isEmpty()) {
            hatName = false;
        }

        lblAnredeLabel.setVisible(hatName);
        lblName1Label.setVisible(hatName);
        lblName2Label.setVisible(hatName);
        lblName3Label.setVisible(hatName);

        anredeFeld.setVisible(hatName);
        name1Feld.setVisible(hatName);
        name2Feld.setVisible(hatName);
        name3Feld.setVisible(hatName);

        boolean hatFirma = true;
        if (firmennameFeld.getText().isEmpty()) {
            hatFirma = false;
        }

        lblFirmennameLabel.setVisible(hatFirma);
        lblRechtsformLabel.setVisible(hatFirma);
        firmennameFeld.setVisible(hatFirma);
        rechtsformFeld.setVisible(hatFirma);

    }

    /**
     * Null is ignored. The date is rounded in place, so the caller's Date object changes. Day,
     * month index, year and hour come from TmDatum; the minute text is padded to two digits so it
     * matches a combo item, for example "0" becomes "00". The weekday field is updated last.
     */
    public void setBeginnDate(Date beginnDatum) {
        if (beginnDatum == null) {
            return;
        }
        // Minuten auf Viertelstunde abrunden
        roundToQuarter(beginnDatum);
        beginnTagFeld.setText(TmDatum.getdd_ausDate(beginnDatum));
        // The month combo is selected by the index TmDatum returns, and parseBeginnDate reads that
        // index back, so the combo order must match TmDatum's month numbering for a date to
        // round-trip.
        beginnMonatCombo.setSelectedIndex(TmDatum.getMM_int_ausDate(beginnDatum));
        beginnJahrFeld.setText(TmDatum.getYYYY_ausDate(beginnDatum));
        beginnStundeFeld.setText(TmDatum.getHH_ausDate(beginnDatum));
        String minuten = TmDatum.getMIN_ausDate(beginnDatum);
        if (minuten.length() == 1) {
            minuten = "0" + minuten;
        }
        TmUtils.setComboItem(minuten, beginnMinutenCombo);
        beginnWochentagFeld.setText(TmDatum.getWochentagKurz_ausDate(controller, beginnDatum));
    }

    /**
     * Rounds the minutes down to 0, 15, 30 or 45 by calling setMinutes on the given Date; exact
     * quarter values are left as they are. Examples: 7 becomes 0, 37 becomes 30, 59 becomes 45.
     * Seconds are not touched.
     */
    private void roundToQuarter(Date date) {
        int minuten = TmUtils.pars(TmDatum.getMIN_ausDate(date), 0);
        if (minuten > 0 && minuten < 15) {
            date.setMinutes(00);
        } else if (minuten > 15 && minuten < 30) {
            date.setMinutes(15);
        } else if (minuten > 30 && minuten < 45) {
            date.setMinutes(30);
        } else if (minuten > 45 && minuten < 60) {
            date.setMinutes(45);
        }
    }

    /**
     * Builds the begin from day, month index, year, hour and selected minute; every caller treats
     * a null result as unparseable input.
     */
    private Date parseBeginnDate() {
        return TmDatum.getDateFrom_String(beginnTagFeld.getText(), beginnMonatCombo.getSelectedIndex() + "", beginnJahrFeld.getText(),
                beginnStundeFeld.getText(), TmUtils.getComboValue(beginnMinutenCombo));
    }

    // Ende aus Beginn plus Dauer berechnen
    private void calcEndeFromDauer() {
        Date beginn = parseBeginnDate();
        if (beginn == null) {
            return;
        }
        try {
            // Each unit starts as a new TmBetrag and is replaced only when its field holds text.
            TmBetrag minuten = new TmBetrag();
            if (!dauerMinutenFeld.getText().isEmpty()) {
                minuten = TmBetrag.getGuiToTmbetrag(controller, dauerMinutenFeld.getText());
            }
            TmBetrag stunden = new TmBetrag();
            if (!dauerStundenFeld.getText().isEmpty()) {
                stunden = TmBetrag.getGuiToTmbetrag(controller, dauerStundenFeld.getText());
            }
            TmBetrag tage = new TmBetrag();
            if (!dauerTageFeld.getText().isEmpty()) {
                tage = TmBetrag.getGuiToTmbetrag(controller, dauerTageFeld.getText());
            }
            if (!dauerWochenFeld.getText().isEmpty()) {
                tage = tage.plus(TmBetrag.getGuiToTmbetrag(controller, dauerWochenFeld.getText()).multiplizieren(7L));
            }
            TmBetrag monate = new TmBetrag();
            if (!dauerMonateFeld.getText().isEmpty()) {
                monate = TmBetrag.getGuiToTmbetrag(controller, dauerMonateFeld.getText());
            }
            TmBetrag jahre = new TmBetrag();
            if (!dauerJahreFeld.getText().isEmpty()) {
                jahre = TmBetrag.getGuiToTmbetrag(controller, dauerJahreFeld.getText());
            }
            TmBetrag stdAlsMin = stunden.multiplizieren(60L);
            TmBetrag tageAlsMin = tage.multiplizieren(24L).multiplizieren(60L);
            // aus beginn plus dauer = ende (Minuten, dann Monate, dann Jahre)
            Date ende = TmDatum.getDatum_Plus(beginn, 12, (int) (minuten.getEuro() + stdAlsMin.getEuro() + tageAlsMin.getEuro()));
            ende = TmDatum.getDatum_Plus(ende, 2, (int) monate.getEuro());
            ende = TmDatum.getDatum_Plus(ende, 1, (int) jahre.getEuro());
            setEndeDate(ende);
        } catch (Exception ex) {
            return;
        }

    }

    /**
     * Mirrors setBeginnDate for the end fields, including the in-place rounding of the argument
     * and the two-digit minute padding.
     */
    public void setEndeDate(Date endeDatum) {

        if (endeDatum == null) {
            return;
        }
        // Minuten auf Viertelstunde abrunden
        roundToQuarter(endeDatum);
        endeTagFeld.setText(TmDatum.getdd_ausDate(endeDatum));
        endeMonatCombo.setSelectedIndex(TmDatum.getMM_int_ausDate(endeDatum));
        endeJahrFeld.setText(TmDatum.getYYYY_ausDate(endeDatum));
        endeStundeFeld.setText(TmDatum.getHH_ausDate(endeDatum));
        String minuten = TmDatum.getMIN_ausDate(endeDatum);
        if (minuten.length() == 1) {
            minuten = "0" + minuten;
        }
        TmUtils.setComboItem(minuten, endeMinutenCombo);
        endeWochentagFeld.setText(TmDatum.getWochentagKurz_ausDate(controller, endeDatum));
    }

    /**
     * Splits the span between begin and end into years, months, weeks, days, hours and minutes,
     * stripping the largest unit first from the end backwards. Example: 1 Jan 10:00 to 15 Feb
     * 12:30 gives 0 years, 1 month (back to 15 Jan 12:30), 2 weeks (back to 1 Jan 12:30), 0 days,
     * 2 hours and 30 minutes. Zero units become empty fields, which calcEndeFromDauer reads as
     * zero again. Nothing changes if a date does not parse or the end lies before the begin.
     */
    private void calcDauerFromRange() {
        Date beginn = parseBeginnDate();
        if (beginn == null) {
            return;
        }
        Date ende = parseEndeDate();
        if (ende == null) {
            return;
        }
        if (ende.before(beginn)) {
            return;
        }

        long milliDauer = ende.getTime() - beginn.getTime();
        TmBetrag dauer = new TmBetrag(milliDauer);
        System.out.println("Dates: " + beginn + "-" + ende + " Diff: " + dauer);
        try {
            // schrittweise Jahre, Monate, Wochen, Tage und Stunden abziehen, der Rest sind Minuten
            // 1. Jahre runterrechnen:
            int jahre = countIntervals(beginn, ende, 1, 1);
            // rangeTmp moves from the end toward the begin; each unit is removed before the next
            // smaller one is counted, so smaller units only cover the remainder.
            Date rangeTmp = TmDatum_Rechner.getDatum_Plus(ende, 1, -1 * jahre);
            // 2. Monate runterrechnen:
            int monate = countIntervals(beginn, rangeTmp, 2, 1);
            rangeTmp = TmDatum_Rechner.getDatum_Plus(rangeTmp, 2, -1 * monate);
            // 3. Wochen runterrechnen:
            int wochen = countIntervals(beginn, rangeTmp, 5, 7);
            rangeTmp = TmDatum_Rechner.getDatum_Plus(rangeTmp, 5, -7 * wochen);
            // 4. Tage runterrechnen:
            int tage = countIntervals(beginn, rangeTmp, 5, 1);
            rangeTmp = TmDatum_Rechner.getDatum_Plus(rangeTmp, 5, -1 * tage);
            // 5. Stunden runterrechnen:
            int stunden = countIntervals(beginn, rangeTmp, 10, 1);
            rangeTmp = TmDatum_Rechner.getDatum_Plus(rangeTmp, 10, -1 * stunden);
            // 6. Minuten, die verbleiben
            int minuten = countIntervals(beginn, rangeTmp, 12, 1);
            // Ergebnis speichern
            if (minuten > 0) {
                dauerMinutenFeld.setText("" + minuten);
            } else {
                dauerMinutenFeld.setText("");
            }
            if (stunden > 0) {
                dauerStundenFeld.setText("" + stunden);
            } else {
                dauerStundenFeld.setText("");
            }
            if (tage > 0) {
                dauerTageFeld.setText("" + tage);
            } else {
                dauerTageFeld.setText("");
            }
            if (wochen > 0) {
                dauerWochenFeld.setText("" + wochen);
            } else {
                dauerWochenFeld.setText("");
            }
            if (monate > 0) {
                dauerMonateFeld.setText("" + monate);
            } else {
                dauerMonateFeld.setText("");
            }
            if (jahre > 0) {
                dauerJahreFeld.setText("" + jahre);
            } else {
                dauerJahreFeld.setText("");
            }
        } catch (Exception ex) {
            // The counts are all taken before any field is written, so an exception leaves the
            // duration fields unchanged and only shows the controller's unexpected-error message.
            controller.showUnerwartetenFehler();
        }
    }

    // zaehlt, wie oft vielfaches * einheit von endeDatum abgezogen werden kann, ohne beginnDatum zu unterschreiten
    // liefert 0, wenn endeDatum vor beginnDatum liegt
    private int countIntervals(Date beginnDatum, Date endeDatum, int einheit, int vielfaches) {
        if (endeDatum.before(beginnDatum)) {
            // Ende liegt vor Beginn, keine Intervalle
            return 0;
        }
        Date endeTmp = endeDatum;
        int intervalle = -1;
        while (true) {
            // Einheiten abziehen, bis der Beginn unterschritten ist
            endeTmp = TmDatum_Rechner.getDatum_Plus(endeTmp, einheit, -1 * vielfaches);
            intervalle++;
            if (endeTmp.before(beginnDatum)) {
                break;
            }
        }

        if (endeTmp.before(beginnDatum)) {
            // Rueck-Addieren, wenn ergebnis vor Stardatum liegt
            endeTmp = TmDatum_Rechner.getDatum_Plus(endeTmp, einheit, vielfaches);
        }

        return intervalle;
    }

    /**
     * Same five-part parse as parseBeginnDate, reading the end inputs.
     */
    private Date parseEndeDate() {
        return TmDatum.getDateFrom_String(endeTagFeld.getText(), endeMonatCombo.getSelectedIndex() + "", endeJahrFeld.getText(),
                endeStundeFeld.getText(), TmUtils.getComboValue(endeMinutenCombo));
    }

    /**
     * Rebuilds the filter so the table shows positions whose column 0 holds this contract's id,
     * narrowed by the trimmed search text when there is one, then refreshes. The parameter is only
     * passed on to refreshTabelle.
     */
    private void reloadTabelle(DataboxZeile databoxZeile) {
        // alle Bedingungen loeschen und neu setzen
        filterEinstellungen.removeAllBedingungen();
        // Column 0 is the same link updateBetraege checks, so the table and the totals cover the
        // same positions.
        filterEinstellungen.addBedingung(0, zeileId + "");
        // Suchbegriff eintragen, falls vorhanden
        String filter = filterFeld.getText().trim();
        if (!filter.isEmpty()) {
            filterEinstellungen.addBedingung(zulaessigeFilterTypen, filter, 6);
        }

        refreshTabelle(databoxZeile);

    }

    /**
     * Does nothing before initTabelle has created the model. Otherwise refreshes through
     * TmTabelle, shows the row count as "[n]" and, when exactly one row remains, selects it and
     * moves the focus to the table.
     */
    public void refreshTabelle(DataboxZeile dataZeile) {
        if (tabellenModell == null) {
            return;
        }

        TmTabelle.refreshTabelle(tabellenModell, dataZeile, tabelle);
        lblAnzahl.setText("[" + TmZahl.getZahlToString(controller, tabelle.getRowCount()) + "]");

        if (tabelle.getRowCount() == 1) {
            TmTabelle.selectFirstRow(tabelle, 0);
            tabelle.requestFocus();

        }
    }

    /**
     * The filter is set up before the model: reloadTabelle runs while tabellenModell is still
     * null, so it only fills the filter conditions that setTabMod then receives. Afterwards the
     * row count is shown and the buttons, settings popup and double click are connected to the
     * table.
     */
    private void initTabelle() {
        int tabId = zeilenTabelleId, unterId = tabellenUnterId;
        JTable tabelleTmp = tabelle;
        JButton neKnopfTmp = werbeflaecheAddButton;
        String neToolTipTmp = controller.s("hinzufuegen");
        werbeflaecheAddButton.setToolTipText(neToolTipTmp);
        JButton loeKnopfTmp = loeschenButton;
        String loeToolTipTmp = controller.s("loeschen");
        JButton aenKnopfTmp = aendernButton;
        String aenToolTipTmp = controller.s("aendern");
        JButton einKnopfTmp = einstellungenButton;
        String einToolTipTmp = controller.s("einstellungen");
        JLabel anzahlLableTmp = lblAnzahl;

        filterEinstellungen = new PanelEinstellungListe_Filter_BenDef(controller);
        reloadTabelle((DataboxZeile) null);
        tabellenModell = TmTabelle.setTabMod(controller, tabId, unterId, tabelleTmp, filterEinstellungen);

        // Anzahl
        if (anzahlLableTmp != null) {
            anzahlLableTmp.setText("[" + TmZahl.getZahlToString(controller, tabelleTmp.getRowCount()) + "]");
        }
        // The add, extras, delete and change buttons already received a listener in
        // initComponents; these add a second one, so a click runs both.
        neKnopfTmp.addActionListener(new AddContractListener(this, tabelleTmp));
        zusatzleistungButton.addActionListener(new AddBillingListener(this, tabelleTmp));
        loeKnopfTmp.addActionListener(new DeleteRowsListener(this, tabelleTmp, tabId));
        aenKnopfTmp.addActionListener(new EditRowListener(this, tabelleTmp));

        // The settings popup is set up once for the settings button and once without a button to
        // obtain the value setButtons_Event expects.
        TmTabelle.initEinstPopup(controller, einKnopfTmp, tabId, unterId, tabellenModell, tabelleTmp);
        TmTabelle.setButtons_Event(tabelleTmp, TmTabelle.initEinstPopup(controller, null, tabId, unterId, tabellenModell, tabelleTmp), neKnopfTmp, neToolTipTmp, loeKnopfTmp,
                loeToolTipTmp, aenKnopfTmp, aenToolTipTmp, einKnopfTmp, einToolTipTmp);
        TmTabelle.setDoppelClick_Event(tabelleTmp, aenKnopfTmp);
    }

    public Date getBeginnDate() {
        return parseBeginnDate();
    }

    String getNummer() {
        return nummerFeld.getText();
    }

    /**
     * Saves the contract through the edit panel first, then opens the position dialog with this
     * contract's id, number, label and type. If hasArea() is false after loadArea(dataId), the
     * dialog is not shown; otherwise the price dialog is opened before the position dialog becomes
     * visible.
     */
    void editWerbeflaeche(int dataId) {
        ((TabbedEditPanel) editPanel).save();
        WerbeflaecheDialog dialog = new WerbeflaecheDialog(controller, null, new ClearFieldsListener(this), zeileId + "", nummerFeld.getText(), bezeichnungFeld.getText(),
                TmUtils.getComboValue(vertragsartCombo));
        dialog.loadArea(dataId);
        if (!dialog.hasArea()) {
            return;
        }
        dialog.openPriceDialog();
        dialog.setVisible(true);
    }

    /**
     * Reads a row of databox table 3360 by id, copies it through loadKundeZeile into the customer
     * fields and saves through the edit panel, which must be a TabbedEditPanel.
     */
    void loadWerbeflaecheById(int zeileId2) {
        DataboxZeile zeileTmp = controller.getData().getTabelle(3360, 0).getObjById(zeileId2);
        loadKundeZeile(zeileTmp);
        ((TabbedEditPanel) editPanel).save();
    }

    /**
     * Sums columns 12 (net) and 15 (gross) of every position row whose column 0 equals this
     * contract's id, shows both totals and saves. Example: two positions of 100 and 50 net give
     * 150 net. If any amount cannot be converted, an error is shown and the method returns before
     * fields or record change.
     */
    final void updateBetraege() {
        TmBetrag summeNetto = new TmBetrag();
        TmBetrag summeBrutto = new TmBetrag();
        for (DataboxZeile databoxZeile : controller.getData().getTabelle(zeilenTabelleId, 0).getZeilen()) {
            // The id is compared as text, the same value reloadTabelle uses as its column 0
            // condition.
            if (!databoxZeile.get(0).equals(zeileId + "")) {
                // Position gehoert zu einem anderen Vertrag
                continue;
            }
            try {
                summeNetto = summeNetto.plus(TmBetrag.getDbToTmbetrag(databoxZeile.get(12)));
                summeBrutto = summeBrutto.plus(TmBetrag.getDbToTmbetrag(databoxZeile.get(15)));
            } catch (Exception ex) {
                controller.showFehler();
                return;
            }
        }

        nettoFeld.setText(summeNetto.getTmbetragToGui(controller));
        bruttoFeld.setText(summeBrutto.getTmbetragToGui(controller));

        ((TabbedEditPanel) editPanel).save();
    }

    /**
     * Date and time labels joined by a space, as loadZeile formatted them from the creation
     * timestamp.
     */
    String getErstelltText() {
        return lblCreatedDate.getText() + " " + lblCreatedTime.getText();
    }

    String getGeaendertText() {
        return lblUpdatedDate.getText() + " " + lblUpdatedTime.getText();
    }

    String getNummerText() {
        return nummerFeld.getText();
    }

    String getBezeichnungText() {
        return bezeichnungFeld.getText();
    }

    String getVertragsartValue() {
        return TmUtils.getComboValue(vertragsartCombo);
    }

    /**
     * Same localized status text that saveToZeile writes to column 8.
     */
    String getAktivStatus() {
        if (aktivCheckBox.isSelected()) {
            return controller.s("aktiv");
        } else {
            return controller.s("nicht_aktiv");
        }
    }

    String getDatumText() {
        return datumFeld.getText();
    }

    String getKundeNummer() {
        return kundeNummerFeld.getText();
    }

    String getAnrede() {
        return anredeFeld.getText();
    }

    String getName1() {
        return name1Feld.getText();
    }

    String getName2() {
        return name2Feld.getText();
    }

    String getName3() {
        return name3Feld.getText();
    }

    String getFirmenname() {
        return firmennameFeld.getText();
    }

    String getRechtsform() {
        return rechtsformFeld.getText();
    }

    String getInterneNotiz() {
        return interneNotizArea.getText();
    }

    /**
     * Reformats the parsed begin for display instead of echoing the three input fields.
     */
    String getBeginnDatumGui() {
        Date beginn = parseBeginnDate();
        return TmDatum.dateToGui(controller, beginn);
    }

    /**
     * Hour as typed plus the selected minute, for example "9" and "15" give "9:15".
     */
    String getBeginnUhrzeitText() {
        return beginnStundeFeld.getText() + ":" + TmUtils.getComboValue(beginnMinutenCombo);
    }

    String getBeginnWochentag() {
        return beginnWochentagFeld.getText();
    }

    String getEndeDatumGui() {
        Date ende = parseEndeDate();
        return TmDatum.dateToGui(controller, ende);
    }

    String getEndeUhrzeitText() {
        return endeStundeFeld.getText() + ":" + TmUtils.getComboValue(endeMinutenCombo);
    }

    String getEndeWochentag() {
        return endeWochentagFeld.getText();
    }

    /**
     * Lists the non-empty units from years down to minutes, each as a leading space, the number, a
     * space and the localized unit label; 1 year and 3 days give " 1 " plus the year label plus "
     * 3 " plus the day label. The result is empty when every duration field is empty.
     */
    String getDauerText() {
        String dauerText = "";
        if (!dauerJahreFeld.getText().isEmpty()) {
            dauerText += " " + dauerJahreFeld.getText() + " " + lblJahreLabel.getText();
        }
        if (!dauerMonateFeld.getText().isEmpty()) {
            dauerText += " " + dauerMonateFeld.getText() + " " + lblMonateLabel.getText();
        }
        if (!dauerWochenFeld.getText().isEmpty()) {
            dauerText += " " + dauerWochenFeld.getText() + " " + lblWochenLabel.getText();
        }
        if (!dauerTageFeld.getText().isEmpty()) {
            dauerText += " " + dauerTageFeld.getText() + " " + lblTageLabel.getText();
        }
        if (!dauerStundenFeld.getText().isEmpty()) {
            dauerText += " " + dauerStundenFeld.getText() + " " + lblStundenLabel.getText();
        }
        if (!dauerMinutenFeld.getText().isEmpty()) {
            dauerText += " " + dauerMinutenFeld.getText() + " " + lblMinutenLabel.getText();
        }

        return dauerText;
    }

    String getNetto() {
        return nettoFeld.getText();
    }

    String getBrutto() {
        return bruttoFeld.getText();
    }

    /**
     * Gives same-package code access to the positions table.
     */
    JTable getTabelle2() {
        return tabelle;
    }
    // Variables declaration - do not modify                     
    private javax.swing.JButton aendernButton;
    private javax.swing.ButtonGroup buttonGroupA;
    private javax.swing.ButtonGroup buttonGroupB;
    private javax.swing.JButton aktualisierenButton;
    private javax.swing.JCheckBox aktivCheckBox;
    private javax.swing.JTextField anredeFeld;
    private javax.swing.JTextField beginnJahrFeld;
    private javax.swing.JComboBox<String> beginnMinutenCombo;
    private javax.swing.JComboBox<String> beginnMonatCombo;
    private javax.swing.JTextField beginnStundeFeld;
    private javax.swing.JTextField beginnTagFeld;
    private javax.swing.JTextField beginnWochentagFeld;
    /**
     * Package-private, unlike most widgets, so same-package classes can read it directly;
     * nummerFeld and vertragsartCombo are declared the same way.
     */
    javax.swing.JTextField bezeichnungFeld;
    private javax.swing.JTextField bruttoFeld;
    private javax.swing.JTextField datumFeld;
    private javax.swing.JTextField dauerJahreFeld;
    private javax.swing.JTextField dauerMinutenFeld;
    private javax.swing.JTextField dauerMonateFeld;
    private javax.swing.JTextField dauerStundenFeld;
    private javax.swing.JTextField dauerTageFeld;
    private javax.swing.JTextField dauerWochenFeld;
    private javax.swing.JButton druckButton;
    private javax.swing.JButton einstellungenButton;
    private javax.swing.JTextField endeJahrFeld;
    private javax.swing.JComboBox<String> endeMinutenCombo;
    private javax.swing.JComboBox<String> endeMonatCombo;
    private javax.swing.JTextField endeStundeFeld;
    private javax.swing.JTextField endeTagFeld;
    private javax.swing.JTextField endeWochentagFeld;
    private javax.swing.JButton exportButton;
    private javax.swing.JTextField filterFeld;
    private javax.swing.JTextField firmennameFeld;
    private javax.swing.JTextArea interneNotizArea;
    private javax.swing.JButton kundeButton;
    private javax.swing.JTextField kundeNummerFeld;
    private javax.swing.JLabel lblAnredeLabel;
    private javax.swing.JLabel lblAnzahl;
    private javax.swing.JLabel lblBeginnDatumLabel;
    private javax.swing.JLabel lblBeginnUhrzeitLabel;
    private javax.swing.JLabel lblBeginnWochentagLabel;
    private javax.swing.JLabel lblBezeichnungLabel;
    private javax.swing.JLabel lblBruttoLabel;
    private javax.swing.JLabel lblBruttoWaehrung;
    private javax.swing.JLabel lblCreatedDate;
    private javax.swing.JLabel lblCreatedLabel;
    private javax.swing.JLabel lblCreatedTime;
    private javax.swing.JLabel lblDatumLabel;
    private javax.swing.JLabel lblEndeDatumLabel;
    private javax.swing.JLabel lblEndeUhrzeitLabel;
    private javax.swing.JLabel lblEndeWochentagLabel;
    private javax.swing.JLabel lblFilterLabel;
    private javax.swing.JLabel lblFirmennameLabel;
    private javax.swing.JLabel lblInterneNotizLabel;
    private javax.swing.JLabel lblJahreLabel;
    private javax.swing.JLabel lblKundeNummerLabel;
    private javax.swing.JLabel lblMinutenLabel;
    private javax.swing.JLabel lblMonateLabel;
    private javax.swing.JLabel lblName1Label;
    private javax.swing.JLabel lblName2Label;
    private javax.swing.JLabel lblName3Label;
    private javax.swing.JLabel lblNettoLabel;
    private javax.swing.JLabel lblNettoWaehrung;
    private javax.swing.JLabel lblNummerLabel;
    private javax.swing.JLabel lblRechtsformLabel;
    private javax.swing.JLabel lblStatusLabel;
    private javax.swing.JLabel lblStundenLabel;
    private javax.swing.JLabel lblTageLabel;
    private javax.swing.JLabel lblUpdatedDate;
    private javax.swing.JLabel lblUpdatedLabel;
    private javax.swing.JLabel lblUpdatedTime;
    private javax.swing.JLabel lblVertragsartLabel;
    private javax.swing.JLabel lblWochenLabel;
    private javax.swing.JButton loeschenButton;
    private javax.swing.JTextField name1Feld;
    private javax.swing.JTextField name2Feld;
    private javax.swing.JTextField name3Feld;
    private javax.swing.JTextField nettoFeld;
    private javax.swing.JScrollPane notizScroll;
    javax.swing.JTextField nummerFeld;
    private javax.swing.JButton pdfButton;
    private javax.swing.JPanel panelBeginn;
    private javax.swing.JPanel panelDauer;
    private javax.swing.JPanel panelDauerEinheiten;
    private javax.swing.JPanel panelDauerWerte;
    private javax.swing.JPanel panelEnde;
    private javax.swing.JPanel panelKunde;
    private javax.swing.JPanel panelLinks;
    private javax.swing.JPanel panelRechts;
    private javax.swing.JPanel panelStammdaten;
    private javax.swing.JPanel panelSumme;
    private javax.swing.JPanel panelWerbeflaechen;
    private javax.swing.JTextField rechtsformFeld;
    private javax.swing.JTable tabelle;
    private javax.swing.JScrollPane tabelleScroll;
    private javax.swing.JButton vertragsartButton;
    javax.swing.JComboBox<String> vertragsartCombo;
    private javax.swing.JButton werbeflaecheAddButton;
    private javax.swing.JButton zusatzleistungButton;
    // End of variables declaration                   
}
