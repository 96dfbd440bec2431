/*
 * Builds and runs a Swing form for one customer record: master data, name or company fields that
 * depend on the chosen type, an internal note, an address, and a table of contact persons, split
 * left and right by hauptSplitter. The constructor fixes the order: create widgets, set localized
 * captions and blank values, attach change reporting to editPanel, load the given DataboxZeile (or
 * draw a fresh customer number when it is null), then set up the contact table filtered by the
 * record id. speichereInZeile writes the inputs back into the same column positions that loadZeile
 * reads, and pruefeEingaben checks that the name field required for the selected type is filled.
 * Switching the type radios reaches feldeGeaendert and updateVisibility, which show only the
 * matching fields, and the divider position is kept as a database setting across panels.
 */
package lanvitro.a.listeners;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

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
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.tmUtils.TmZeit;

public class KundenStammdatenPanel
      extends JPanel
      implements InterfaceWaitCursor, TmListenersInterface
{
   /**
    * Static, so every instance shares it; initTexte overwrites it with the localized text for the
    * key allgemein each time a panel is built, so the most recently built panel decides its value.
    */
   public static String bereichName;
   /**
    * Source of localized texts (s), database settings, table data and date and time formats; it is
    * assigned only after initComponents returns, so initComponents cannot use it.
    */
   Controller controller;

   /**
    * Receives the change reports registered in initListeners, with field number 0 for every input.
    */
   private InterfacePanel_Edit editPanel;
   /**
    * Row passed to the constructor; speichereInZeile replaces it with the row it writes into, and
    * loadZeile reads columns 5 to 24 from this field.
    */
   private DataboxZeile datenZeile;
   /**
    * Id of the edited record; loadZeile overwrites it from a non-null row. nummerVergeben uses it
    * to skip the record's own row, and aktualisiereFilter uses it as the filter value for the
    * contact table.
    */
   int datensatzId;
   /**
    * Creation and change timestamps as strings; both start as the construction time in initTexte
    * and are only replaced by non-empty values from a loaded row.
    */
   private String erstelltStempel;
   private String geaendertStempel;
   /**
    * Setting keys built from the customer table name: for a table name T they are num.praefix.T
    * and num.nummer.T, holding the number prefix and the last counter value issued.
    */
   public static String praefixEinstellung = "num.praefix." + KundenPanel.tabellenName;
   public static String nummerEinstellung = "num.nummer." + KundenPanel.tabellenName;

   /**
    * Counter for a new customer number: read from nummerEinstellung, increased in loadZeile until
    * the number is free, then written back.
    */
   private int nummerZaehler;

   // Info ob das Form schon vollständig initialisiert ist
   boolean formInitialisiert = false;
   // TABELLE
   static int tabellenModellId = 3374;
   /**
    * Not assigned in this class, so it stays 0 and initTabelle passes view id 0 together with
    * model id 3374.
    */
   static int tabellenAnsichtId;
   static int ansichtNummer = 4;
   static int spaltenAnzahl = 4;
   private static String statusIconPfad = "16_16/status2_16.png";
   private static List anzeigeSpalten = Arrays.asList(new Integer[] { 4, 5,
         6, 7, 8, 9, 10, 11, 12, 13 });
   /**
    * Filter for the contact table; created in initTabelle before the table model, because
    * aktualisiereFilter writes its conditions into it and setTabMod receives it.
    */
   private PanelEinstellungListe_Filter_BenDef filterPanel;
   /**
    * Null until setTabMod returns in initTabelle; aktualisiereTabelle does nothing while it is
    * null.
    */
   TabellenModell tabellenModell;
   /**
    * Setting key for the divider position of hauptSplitter, read in initTexte and written in
    * onTeilerVerschoben.
    */
   private String teilerEinstellung = "23.kundeallg.split";

   /**
    * The order of the calls matters: initComponents must create every widget before initTexte
    * touches them, initTexte blanks the inputs before initListeners attaches the change reporting,
    * and loadZeile must run before initTabelle because it may replace datensatzId, which the
    * contact filter uses. A null datenZeile means a new customer and triggers the number
    * generation in loadZeile.
    */
   public KundenStammdatenPanel(Controller controller,
         InterfacePanel_Edit editPanel, DataboxZeile datenZeile,
         int datensatzId)
   {
      // die GUI wird erstellt
      initComponents();
      // wir übernehmen controller und anderes
      this.controller = controller;
      this.editPanel = editPanel;
      this.datenZeile = datenZeile;
      // Only the starting value; loadZeile replaces it with the id of datenZeile when that row is
      // not null.
      this.datensatzId = datensatzId;
      // jetzt befüllen wir die Felder
      initTexte();
      // die Listener werden erst NACH initTexte aktiviert
      initListeners();
      // das GUI wird geladen
      loadZeile(datenZeile);
      // Runs after loadZeile so the contact filter is built from the final datensatzId, that is
      // the id of the loaded row rather than the constructor argument.
      initTabelle();
      // ab jetzt gilt das Formular als vollständig initialisiert
      formInitialisiert = true;
   }

   /**
    * Sets every caption from the controller's localized texts, resets each input to its empty
    * default, fills the three combos from databox tables, restores the stored divider position and
    * attaches the context menu to the text inputs. It also records the current time as both
    * creation and change stamp, which loadZeile later replaces for an existing record with
    * non-empty stored values.
    */
   private void initTexte()
   {
      bereichName = controller.s("allgemein");
      // Stammdaten
      ((TitledBorder) stammdatenPanel.getBorder()).setTitle(controller.s(
            "stammdaten"));
      // Labels get a colon appended to the localized word, e.g. the text for nummer becomes that
      // word plus ':'; radio buttons and titled borders get the bare text.
      erstelltLabel.setText(controller.s("createdt") + ":");
      geaendertLabel.setText(controller.s("geaendert") + ":");
      nummerLabel.setText(controller.s("nummer") + ":");
      kategorieLabel.setText(controller.s("kategorie") + ":");
      // Typ
      ((TitledBorder) typPanel.getBorder()).setTitle(controller.s("typ"));
      privatRadio.setText(controller.s("privatperson"));
      anredeLabel.setText(controller.s("anrede") + ":");
      name1Label.setText(controller.s("name1") + ":");
      name2Label.setText(controller.s("name2") + ":");
      name3Label.setText(controller.s("name3") + ":");
      geburtsdatumLabel.setText(controller.s("geburtsdatum") + ":");
      ausweisnummerLabel.setText(controller.s("ausweisnummer") + ":");
      juristischRadio.setText(controller.s("juristische_person"));
      firmennameLabel.setText(controller.s("firmenname") + ":");
      rechtsformLabel.setText(controller.s("rechtsform") + ":");
      // Interne Notiz
      ((TitledBorder) notizPanel.getBorder()).setTitle(controller.s(
            "interne_notiz"));
      // Adresse
      ((TitledBorder) adressPanel.getBorder()).setTitle(controller.s(
            "adresse"));
      empfaenger1Label.setText(controller.s("empfaenger1") + ":");
      empfaenger2Label.setText(controller.s("empfaenger2") + ":");
      strasseLabel.setText(controller.s("strasse") + ":");
      hausnummerLabel.setText(controller.s("hausnummer") + ":");
      plzLabel.setText(controller.s("plz") + ":");
      ortLabel.setText(controller.s("ort") + ":");
      provinzLabel.setText(controller.s("provinz") + ":");
      landLabel.setText(controller.s("land") + ":");
      // Ansprechpartner
      ((TitledBorder) ansprechpartnerPanel.getBorder()).setTitle(controller
            .s("ansprechpartner"));
      // Only the add button receives a caption here; the other table buttons show just their
      // icons, and their hints are handed over in initTabelle.
      hinzufuegenButton.setText(controller.s("hinzufuegen"));
      // die Felder und GUI-Elemente des Formulars werden befüllt
      // aktueller Zeitstempel wird eingetragen
      erstelltStempel = TmTimestamp.getCurTimeStamp();
      // A new record therefore shows identical creation and change date and time until it is first
      // saved.
      geaendertStempel = erstelltStempel;
      // Position des JSplitters wird gesetzt
      int teilerPosition = controller.getDBEinstellungInt(teilerEinstellung);
      // Zero counts as no stored setting, so the designer's 901 pixels from initComponents remain;
      // a divider that was saved at position 0 is therefore not restored either.
      if (teilerPosition != 0)
      {
         // nur setzen, wenn eine Einstellung vorhanden ist
         hauptSplitter.setDividerLocation(teilerPosition);
      }
      // Stammdaten
      nummerFeld.setText("");
      // Private person is the default type; updateVisibility is called directly because the radio
      // listeners that also reach it are attached only later in initListeners.
      privatRadio.setSelected(true);
      updateVisibility();
      // Typ
      Databox_Combobox.fillComboAusDatabox(controller, anredeCombo, 10015, 0,
            2);
      name1Feld.setText("");
      name2Feld.setText("");
      name3Feld.setText("");
      geburtsdatumFeld.setText("");
      ausweisnummerFeld.setText("");
      firmennameFeld.setText("");
      // Each combo is filled from its own databox table, with ids 10015, 3361 and 3362 and the
      // further arguments 0 and 2 passed unchanged; 3361 and 3362 are also the ids opened by
      // onRechtsformDialog and onKategorienDialog.
      Databox_Combobox.fillComboAusDatabox(controller, rechtsformCombo, 3361, 0,
            2);
      // Kategorie
      Databox_Combobox.fillComboAusDatabox(controller, kategorieCombo, 3362, 0,
            2);
      // Notiz
      notizArea.setText("");
      TmTextArea.turnOffTabs(notizArea);
      // Adresse
      empfaenger1Feld.setText("");
      empfaenger2Feld.setText("");
      strasseFeld.setText("");
      hausnummerFeld.setText("");
      plzFeld.setText("");
      ortFeld.setText("");
      provinzFeld.setText("");
      landFeld.setText("");

      // Ab hier wird das Kontextmenü für alle Eingabefelder der GUI
      // definiert
      TmTextEdit.addKontextmenu(controller, name1Feld);
      // Every text input, the note area included, gets the shared context menu; the three combos
      // get none.
      TmTextEdit.addKontextmenu(controller, nummerFeld);
      TmTextEdit.addKontextmenu(controller, name2Feld);
      TmTextEdit.addKontextmenu(controller, name3Feld);
      TmTextEdit.addKontextmenu(controller, geburtsdatumFeld);
      TmTextEdit.addKontextmenu(controller, ausweisnummerFeld);
      TmTextEdit.addKontextmenu(controller, firmennameFeld);
      TmTextEdit.addKontextmenu(controller, notizArea);
      TmTextEdit.addKontextmenu(controller, empfaenger1Feld);
      TmTextEdit.addKontextmenu(controller, empfaenger2Feld);
      TmTextEdit.addKontextmenu(controller, strasseFeld);
      TmTextEdit.addKontextmenu(controller, hausnummerFeld);
      TmTextEdit.addKontextmenu(controller, plzFeld);
      TmTextEdit.addKontextmenu(controller, ortFeld);
      TmTextEdit.addKontextmenu(controller, provinzFeld);
      TmTextEdit.addKontextmenu(controller, landFeld);
   }

   // // // GETTER & SETTER // // //
   // // // Setzen der Werte wenn ein vorhandener Datensatz (zeile) zur
   // Bearbeitung geladen wird // // //
   public void loadZeile(DataboxZeile zeile)
   {
      // falls null, dann wird eine neue Kundennummer gesetzt !
      if (zeile == null)
      {
         // // Kundennummer erzeugen // //
         String praefix = controller.getDBEinstellung(
               praefixEinstellung);
         // A missing prefix becomes empty, so the customer number is then the bare counter value.
         if (praefix == null)
         {
            praefix = "";
         }
         // Holen der Zählnummer
         nummerZaehler = controller.getDBEinstellungInt(nummerEinstellung);
         // Start one past the stored value, then skip each number another row already holds.
         // Example: prefix K, stored counter 41, other records holding K42 and K43: 42 and 43 are
         // taken, so the counter ends at 44 and the field shows K44.
         nummerZaehler++;
         while (nummerVergeben(praefix + nummerZaehler))
         {
            nummerZaehler++;
         }
         // The counter is written back while the form is being loaded, before any save, so a new
         // form uses up its number even if it is later discarded, and two new forms opened one
         // after the other get different numbers.
         controller.setDBEinstellung(
               nummerEinstellung,
               (nummerZaehler + ""));

         // The user can still edit this field; speichereInZeile stores whatever text it holds at
         // save time.
         nummerFeld.setText(praefix + nummerZaehler);
      } else
      {
         // Id und Zeitstempel aus der vorhandenen Zeile übernehmen
         datensatzId = zeile.getId();
         // Empty stored timestamps keep the values set in initTexte, so a row without a stored
         // date shows the time the form was opened.
         if (!zeile.get(0).isEmpty())
         {
            erstelltStempel = zeile.get(0);
         }
         if (!zeile.get(2).isEmpty())
         {
            geaendertStempel = zeile.get(2);
         }
      }
      // jetzt befüllen wir die Felder
      // Stammdaten
      erstelltDatumLabel.setText(TmDatum.getGuiDatumAusTS(
            controller,
            erstelltStempel));
      // Date and time go into separate labels: TmDatum formats the date with the controller's
      // settings, TmZeit formats the time with the controller's long time format.
      erstelltZeitLabel.setText(TmZeit.getGuiZeitAusTS(controller
            .getFormatTmZeitLang(), erstelltStempel));
      geaendertDatumLabel.setText(TmDatum.getGuiDatumAusTS(
            controller,
            geaendertStempel));
      geaendertZeitLabel.setText(TmZeit.getGuiZeitAusTS(controller
            .getFormatTmZeitLang(), geaendertStempel));

      // A new record has no stored values, so the blank defaults from initTexte stay in place
      // after the stamps are shown.
      if (zeile == null)
         return; // wenn dann beenden

      // Column layout shared with speichereInZeile: 4 nummerFeld, 5 type radios, 6 anredeCombo, 7
      // to 9 name1Feld to name3Feld, 10 geburtsdatumFeld, 11 ausweisnummerFeld, 12 firmennameFeld,
      // 13 rechtsformCombo, 14 kategorieCombo, 15 notizArea, 17 to 24 the address fields. Columns
      // 1, 3 and 16 are neither read nor written by these two methods, so what the row holds there
      // stays.
      nummerFeld.setText(zeile.get(4));
      // Only the strings 0 and 1 select a radio; any other value leaves the current selection,
      // which right after construction is privatRadio.
      if (datenZeile.get(5).equals("0"))
      {
         privatRadio.setSelected(true);
      }
      if (datenZeile.get(5).equals("1"))
      {
         juristischRadio.setSelected(true);
      }
      // Re-applies the field visibility for the type just loaded, so a stored company shows
      // firmennameFeld and rechtsformCombo instead of the name fields.
      updateVisibility();
      // Typ
      TmUtils.setComboItem(datenZeile.get(6), anredeCombo);

      name1Feld.setText(datenZeile.get(7));
      name2Feld.setText(datenZeile.get(8));
      name3Feld.setText(datenZeile.get(9));
      geburtsdatumFeld.setText(datenZeile.get(10));
      ausweisnummerFeld.setText(datenZeile.get(11));
      firmennameFeld.setText(datenZeile.get(12));
      // Combo entries are matched by TmUtils.setComboItem; speichereInZeile and the getters read
      // them back with TmUtils.getComboValue, so both sides must agree on the stored form of the
      // value.
      TmUtils.setComboItem(datenZeile.get(13), rechtsformCombo);
      // Kategorie
      TmUtils.setComboItem(datenZeile.get(14), kategorieCombo);
      // Notiz
      notizArea.setText(datenZeile.get(15));
      // Adresse
      empfaenger1Feld.setText(datenZeile.get(17));
      empfaenger2Feld.setText(datenZeile.get(18));
      strasseFeld.setText(datenZeile.get(19));
      hausnummerFeld.setText(datenZeile.get(20));
      plzFeld.setText(datenZeile.get(21));
      ortFeld.setText(datenZeile.get(22));
      provinzFeld.setText(datenZeile.get(23));
      landFeld.setText(datenZeile.get(24));
   }

   /**
    * Inverse of loadZeile: writes the timestamps, the type and every input into the given row,
    * which also becomes datenZeile for the following writes. Column 0 receives erstelltStempel on
    * each save, so a loaded creation stamp is written back unchanged.
    */
   public void speichereInZeile(DataboxZeile zeile)
   {
      // hier erfolgt der umgekehrte Weg, also die Befüllung der Zeile
      // aus den Feldern
      this.datenZeile = zeile;

      zeile.set(0, erstelltStempel); // Createdt
      // Worked case: a new row has an empty column 2, so created and changed receive the same
      // stamp; every later save into a row with a filled column 2 sets it to the time of that
      // save.
      if (zeile.get(2).isEmpty())
      {
         // wenn das Feld ungesetzt ist, dann wird dieses mit createdt
         // initialisiert
         zeile.set(2, erstelltStempel);
      } else
      {
         // sonst wird der aktuelle Zeitstempel gesetzt
         // Bedeutung: Jedes hier verwendete Speichern wird akzeptiert als
         // Aktualisierung
         zeile.set(2, TmTimestamp.getCurTimeStamp());
      }

      // Stammdaten
      zeile.set(4, nummerFeld.getText());
      // privatRadio starts selected and both radios share typGruppe, and this class only ever
      // selects one of them, so one of the two branches sets column 5 to 0 or 1.
      if (privatRadio.isSelected())
      {
         datenZeile.set(5, "0");
      }
      if (juristischRadio.isSelected())
      {
         datenZeile.set(5, "1");
      }

      // Typ
      datenZeile.set(6, TmUtils.getComboValue(anredeCombo));

      // Hidden fields are saved as well: a company still stores whatever name1Feld to
      // ausweisnummerFeld contain, and a private person keeps the content of firmennameFeld and
      // the legal form.
      datenZeile.set(7, name1Feld.getText());
      datenZeile.set(8, name2Feld.getText());
      datenZeile.set(9, name3Feld.getText());
      datenZeile.set(10, geburtsdatumFeld.getText());
      datenZeile.set(11, ausweisnummerFeld.getText());
      datenZeile.set(12, firmennameFeld.getText());
      // anredeCombo is editable, so column 6 can hold typed text, while columns 13 and 14 take the
      // selection of the non-editable rechtsformCombo and kategorieCombo.
      datenZeile.set(13, TmUtils.getComboValue(rechtsformCombo));

      // Kategorie
      datenZeile.set(14, TmUtils.getComboValue(kategorieCombo));

      // Notiz
      datenZeile.set(15, notizArea.getText());

      // adresse
      datenZeile.set(17, empfaenger1Feld.getText());
      datenZeile.set(18, empfaenger2Feld.getText());
      datenZeile.set(19, strasseFeld.getText());
      datenZeile.set(20, hausnummerFeld.getText());
      datenZeile.set(21, plzFeld.getText());
      datenZeile.set(22, ortFeld.getText());
      datenZeile.set(23, provinzFeld.getText());
      datenZeile.set(24, landFeld.getText());
   }

   /**
    * Prüft die Eingabefelder auf Korrektheit und zeigt bei Fehlern eine
    * Fehlermeldung an.
    * 
    * @return liefert <code>true</code> wenn die Eingaben korrekt sind, sonst
    *         <code>false</code>.
    */
   public boolean pruefeEingaben()
   {
      boolean fehlerhaft = false;
      // A new FehlerMeldungController per call, so failures from an earlier check never carry over
      // into this one.
      FehlerMeldungController fehler = new FehlerMeldungController(controller);

      // Only the field shown for the current type is required: name1Feld for a private person,
      // firmennameFeld otherwise; each check receives the localized field name for its message.
      if (privatRadio.isSelected())
      {
         fehler.checkGuiStringLeer(name1Feld, controller.s("name1"));
      } else
      {
         fehler.checkGuiStringLeer(firmennameFeld, controller.s("firmenname"));
      }

      // On a failed check the message is shown here and false goes back to the caller; with no
      // failure nothing is shown and true is returned.
      if (fehler.istFehlerhaft())
      {
         fehler.showFehlermeldung();

         fehlerhaft = true;
      }

      return (!fehlerhaft);
   }

   // // // LISTENER // // //
   // listener initialisieren
   private void initListeners()
   {
      // ein Listener je GUI-Element, der Änderungen an editPanel meldet

      // Stammdaten
      TmListeners.initListener(editPanel, nummerFeld, 0);
      // Typ
      TmListeners.initListener(editPanel, privatRadio, 0);
      // Every input, both radios and all three combos report to editPanel with the same field
      // number 0, so editPanel learns that something changed but not which field.
      TmListeners.initListener(editPanel, juristischRadio, 0);
      TmListeners.initListener(editPanel, anredeCombo, 0);
      TmListeners.initListener(editPanel, name1Feld, 0);
      TmListeners.initListener(editPanel, name2Feld, 0);
      TmListeners.initListener(editPanel, name3Feld, 0);
      TmListeners.initListener(editPanel, geburtsdatumFeld, 0);
      TmListeners.initListener(editPanel, ausweisnummerFeld, 0);
      TmListeners.initListener(editPanel, firmennameFeld, 0);
      TmListeners.initListener(editPanel, rechtsformCombo, 0);
      // Kategorie
      TmListeners.initListener(editPanel, kategorieCombo, 0);
      // Notiz
      TmListeners.initListener(editPanel, notizArea, 0);
      // Adresse
      TmListeners.initListener(editPanel, empfaenger1Feld, 0);
      TmListeners.initListener(editPanel, empfaenger2Feld, 0);
      TmListeners.initListener(editPanel, strasseFeld, 0);
      TmListeners.initListener(editPanel, hausnummerFeld, 0);
      TmListeners.initListener(editPanel, plzFeld, 0);
      TmListeners.initListener(editPanel, ortFeld, 0);
      TmListeners.initListener(editPanel, provinzFeld, 0);
      TmListeners.initListener(editPanel, landFeld, 0);

      // spezial-listener: Typwechsel meldet Feldnummer 10 an dieses Panel
      TmListeners.initListener(this, privatRadio, 10);
      // Both radios also report to this panel with number 10, which feldeGeaendert answers by
      // calling updateVisibility, so switching the type swaps the visible fields at once.
      TmListeners.initListener(this, juristischRadio, 10);
   }

   // // // Sonstige HELPER Methoden // // //
   private boolean nummerVergeben(String testNummer)
   {
      // Fetches the rows of the customer table from the controller's data on every call, so each
      // candidate number tried by the loop in loadZeile costs a full scan of that table.
      List<DataboxZeile> rows = controller.getData()
            .getTabelle(KundenPanel.tabellenName, 0).getZeilen();

      for (DataboxZeile row : rows)
      {
         // The record's own row is excluded by id, so an edited customer does not see its own
         // number as taken. The comparison is exact string equality, so K42 and k42 count as
         // different numbers.
         if (row.get(KundenPanel.spalteNummer).equals(testNummer)
               && row.getId() != datensatzId)
         {
            return true;
         }
      }
      // No other row holds the number, which is also the result for a table without rows.
      return false;
   }

   // // // GUI-Aufbau // // //
   private void initComponents()
   {
      // Creates every widget, sets designer placeholder texts that initTexte and loadZeile
      // overwrite, attaches the button and divider listeners, and nests the GroupLayouts: the left
      // side holds two equal columns (master data with type and note, and the address), the right
      // side holds the contact table with its toolbar.
      typGruppe = new ButtonGroup();
      hauptSplitter = new JSplitPane();
      linksPanel = new JPanel();
      mittePanel = new JPanel();
      stammdatenSpaltePanel = new JPanel();
      stammdatenPanel = new JPanel();
      erstelltLabel = new JLabel();
      geaendertLabel = new JLabel();
      nummerLabel = new JLabel();
      erstelltDatumLabel = new JLabel();
      erstelltZeitLabel = new JLabel();
      geaendertDatumLabel = new JLabel();
      geaendertZeitLabel = new JLabel();
      nummerFeld = new JTextField();
      kategorieLabel = new JLabel();
      kategorieCombo = new JComboBox<>();
      kategorieButton = new JButton();
      notizPanel = new JPanel();
      notizScroll = new JScrollPane();
      notizArea = new JTextArea();
      typPanel = new JPanel();
      privatRadio = new JRadioButton();
      anredeLabel = new JLabel();
      anredeCombo = new JComboBox<>();
      name1Feld = new JTextField();
      name2Feld = new JTextField();
      name3Feld = new JTextField();
      geburtsdatumFeld = new JTextField();
      ausweisnummerFeld = new JTextField();
      juristischRadio = new JRadioButton();
      firmennameLabel = new JLabel();
      rechtsformLabel = new JLabel();
      rechtsformCombo = new JComboBox<>();
      rechtsformButton = new JButton();
      firmennameFeld = new JTextField();
      ausweisnummerLabel = new JLabel();
      geburtsdatumLabel = new JLabel();
      name3Label = new JLabel();
      name2Label = new JLabel();
      name1Label = new JLabel();
      adressWrapperPanel = new JPanel();
      adressPanel = new JPanel();
      empfaenger1Label = new JLabel();
      empfaenger1Feld = new JTextField();
      empfaenger2Label = new JLabel();
      empfaenger2Feld = new JTextField();
      strasseLabel = new JLabel();
      strasseFeld = new JTextField();
      hausnummerLabel = new JLabel();
      hausnummerFeld = new JTextField();
      plzLabel = new JLabel();
      provinzLabel = new JLabel();
      landLabel = new JLabel();
      plzFeld = new JTextField();
      ortLabel = new JLabel();
      ortFeld = new JTextField();
      provinzFeld = new JTextField();
      landFeld = new JTextField();
      rechtsPanel = new JPanel();
      ansprechpartnerPanel = new JPanel();
      hinzufuegenButton = new JButton();
      loeschenButton = new JButton();
      aendernButton = new JButton();
      tabellenScroll = new JScrollPane();
      ansprechpartnerTabelle = new JTable();
      anzahlLabel = new JLabel();
      einstellungenButton = new JButton();
      druckButton = new JButton();
      exportButton = new JButton();
      pdfButton = new JButton();
      aktualisierenButton = new JButton();

      // Initial divider position in pixels; initTexte replaces it with a stored non-zero setting.
      hauptSplitter.setDividerLocation(901);
      // The listener is registered without a property name, so it sees every property change of
      // the split pane, divider moves included.
      hauptSplitter.addPropertyChangeListener(new StammdatenPropertyListener(this));

      // One row with two columns of equal width: if linksPanel is 900 pixels wide, each column
      // gets 450.
      mittePanel.setLayout(new GridLayout(1, 2));

      stammdatenPanel.setBorder(BorderFactory.createTitledBorder("Stammdaten"));

      erstelltLabel.setText("createdt:");

      geaendertLabel.setText("updatedt:");

      nummerLabel.setText("Nummer:");

      erstelltDatumLabel.setText("jLabel4");

      erstelltZeitLabel.setText("jLabel6");

      geaendertDatumLabel.setText("jLabel14");

      geaendertZeitLabel.setText("jLabel15");

      nummerFeld.setText("jTextField2");

      kategorieLabel.setText("Kategorie:");

      // Placeholder items only; initTexte refills the combo from its databox table.
      kategorieCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

      // The leading slash makes getResource look up the icon from the classpath root;
      // kategorieButton and rechtsformButton share this icon.
      kategorieButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
      kategorieButton.addActionListener(new KategorienDialogListener(this));

      // Labels sit in one trailing-aligned column and values in a second; the category combo
      // stretches, its button stays 28 pixels wide, and nummerFeld is fixed at 90 pixels.
      GroupLayout layout1 = new GroupLayout(stammdatenPanel);
      stammdatenPanel.setLayout(layout1);
      layout1.setHorizontalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout1.createSequentialGroup().addContainerGap().addGroup(layout1.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(kategorieLabel).addComponent(nummerLabel).addComponent(geaendertLabel).addComponent(erstelltLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout1.createSequentialGroup().addComponent(kategorieCombo, 0, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(kategorieButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)).addGroup(layout1.createSequentialGroup().addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout1.createSequentialGroup().addComponent(erstelltDatumLabel).addGap(18, 18, 18).addComponent(erstelltZeitLabel)).addGroup(layout1.createSequentialGroup().addComponent(geaendertDatumLabel).addGap(18, 18, 18).addComponent(geaendertZeitLabel)).addComponent(nummerFeld, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));
      layout1.setVerticalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout1.createSequentialGroup().addGap(16, 16, 16).addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(erstelltLabel).addComponent(erstelltDatumLabel).addComponent(erstelltZeitLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(geaendertLabel).addComponent(geaendertDatumLabel).addComponent(geaendertZeitLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nummerLabel).addComponent(nummerFeld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout1.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(kategorieCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(kategorieLabel)).addComponent(kategorieButton)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

      notizPanel.setBorder(BorderFactory.createTitledBorder("Interne Notiz"));

      // Uses the text field font and wraps at word boundaries, so the note matches the other
      // inputs and needs no horizontal scrolling.
      notizArea.setColumns(20);
      notizArea.setFont(UIManager.getFont("TextField.font"));
      notizArea.setLineWrap(true);
      notizArea.setRows(1);
      notizArea.setWrapStyleWord(true);
      notizScroll.setViewportView(notizArea);

      GroupLayout layout2 = new GroupLayout(notizPanel);
      notizPanel.setLayout(layout2);
      layout2.setHorizontalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout2.createSequentialGroup().addContainerGap().addComponent(notizScroll).addContainerGap()));
      layout2.setVerticalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout2.createSequentialGroup().addContainerGap().addComponent(notizScroll, GroupLayout.DEFAULT_SIZE, 68, Short.MAX_VALUE).addContainerGap()));

      typPanel.setBorder(BorderFactory.createTitledBorder("Typ"));

      // Both radios join typGruppe, so selecting one deselects the other.
      typGruppe.add(privatRadio);
      privatRadio.setSelected(true);
      privatRadio.setText("Privatperson");

      anredeLabel.setText("Anrede:");

      // Editable, so a salutation that is not in the list can be typed in.
      anredeCombo.setEditable(true);
      anredeCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

      name1Feld.setText("jTextField1");

      name2Feld.setText("jTextField3");

      name3Feld.setText("jTextField4");

      geburtsdatumFeld.setText("jTextField5");

      ausweisnummerFeld.setText("jTextField6");

      typGruppe.add(juristischRadio);
      juristischRadio.setText("Juristische Person ");

      firmennameLabel.setText("Firmenname:");

      rechtsformLabel.setText("Rechtsform:");

      rechtsformCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

      rechtsformButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png"))); // NOI18N
      rechtsformButton.addActionListener(new RechtsformDialogListener(this));

      firmennameFeld.setText("jTextField7");

      ausweisnummerLabel.setText("Ausweisnummer:");

      geburtsdatumLabel.setText("Geburtdatum:");

      name3Label.setText("Name3:");

      name2Label.setText("Name2:");

      name1Label.setText("Name1:");

      // Private-person fields are indented by 25 pixels and company fields by 28 pixels under
      // their radio; anredeCombo gives the value column a preferred width of 236 pixels and may
      // grow without limit.
      GroupLayout layout3 = new GroupLayout(typPanel);
      typPanel.setLayout(layout3);
      layout3.setHorizontalGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout3.createSequentialGroup().addContainerGap().addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout3.createSequentialGroup().addGap(25, 25, 25).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(name2Label).addComponent(name1Label).addComponent(anredeLabel).addComponent(name3Label).addComponent(geburtsdatumLabel).addComponent(ausweisnummerLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(anredeCombo, 0, 236, Short.MAX_VALUE).addComponent(name1Feld).addComponent(name2Feld).addComponent(name3Feld).addComponent(geburtsdatumFeld).addComponent(ausweisnummerFeld))).addGroup(layout3.createSequentialGroup().addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(juristischRadio).addComponent(privatRadio)).addGap(0, 0, Short.MAX_VALUE)).addGroup(layout3.createSequentialGroup().addGap(28, 28, 28).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(rechtsformLabel).addComponent(firmennameLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout3.createSequentialGroup().addComponent(rechtsformCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(rechtsformButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)).addComponent(firmennameFeld)))).addGap(12, 12, 12)));
      layout3.setVerticalGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout3.createSequentialGroup().addContainerGap().addComponent(privatRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(anredeLabel).addComponent(anredeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(name1Label).addComponent(name1Feld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(name2Label).addComponent(name2Feld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(name3Label).addComponent(name3Feld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(geburtsdatumLabel).addComponent(geburtsdatumFeld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(ausweisnummerLabel).addComponent(ausweisnummerFeld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(layout3.createSequentialGroup().addComponent(juristischRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(firmennameLabel).addComponent(firmennameFeld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(rechtsformLabel).addComponent(rechtsformCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addComponent(rechtsformButton)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

      // Stacks master data, type and note; only the note panel can grow vertically, so it takes
      // all spare height.
      GroupLayout layout4 = new GroupLayout(stammdatenSpaltePanel);
      stammdatenSpaltePanel.setLayout(layout4);
      layout4.setHorizontalGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout4.createSequentialGroup().addContainerGap().addGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(stammdatenPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(notizPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(typPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
      layout4.setVerticalGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout4.createSequentialGroup().addContainerGap().addComponent(stammdatenPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(typPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(notizPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

      // First grid cell of mittePanel; the address wrapper fills the second.
      mittePanel.add(stammdatenSpaltePanel);

      adressPanel.setBorder(BorderFactory.createTitledBorder("Adresse"));

      empfaenger1Label.setText("Empfänger 1:");

      empfaenger2Label.setText("Empfänger 2:");

      strasseLabel.setText("Straße:");

      hausnummerLabel.setText("Hausnummer:");

      plzLabel.setText("PLZ:");

      provinzLabel.setText("Provinz:");

      landLabel.setText("Land:");

      ortLabel.setText("Ort:");

      GroupLayout layout5 = new GroupLayout(adressPanel);
      adressPanel.setLayout(layout5);
      layout5.setHorizontalGroup(layout5.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout5.createSequentialGroup().addContainerGap().addGroup(layout5.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(landLabel).addComponent(provinzLabel).addComponent(plzLabel).addComponent(hausnummerLabel).addComponent(strasseLabel).addComponent(empfaenger2Label).addComponent(empfaenger1Label)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout5.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(empfaenger1Feld, GroupLayout.DEFAULT_SIZE, 262, Short.MAX_VALUE).addComponent(empfaenger2Feld).addComponent(strasseFeld).addGroup(layout5.createSequentialGroup().addComponent(hausnummerFeld, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE)).addGroup(layout5.createSequentialGroup().addComponent(plzFeld, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(ortLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(ortFeld)).addComponent(provinzFeld).addComponent(landFeld)).addContainerGap()));
      layout5.setVerticalGroup(layout5.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout5.createSequentialGroup().addContainerGap().addGroup(layout5.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(empfaenger1Label).addComponent(empfaenger1Feld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout5.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(empfaenger2Label).addComponent(empfaenger2Feld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout5.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(strasseLabel).addComponent(strasseFeld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout5.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(hausnummerLabel).addComponent(hausnummerFeld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout5.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(plzLabel).addComponent(plzFeld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(ortLabel).addComponent(ortFeld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout5.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(provinzLabel).addComponent(provinzFeld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout5.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(landLabel).addComponent(landFeld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

      GroupLayout layout6 = new GroupLayout(adressWrapperPanel);
      adressWrapperPanel.setLayout(layout6);
      layout6.setHorizontalGroup(layout6.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout6.createSequentialGroup().addContainerGap().addComponent(adressPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
      // A gap of at least 445 pixels below the address panel keeps it at the top of its column.
      layout6.setVerticalGroup(layout6.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout6.createSequentialGroup().addContainerGap().addComponent(adressPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(445, Short.MAX_VALUE)));

      mittePanel.add(adressWrapperPanel);

      GroupLayout layout7 = new GroupLayout(linksPanel);
      linksPanel.setLayout(layout7);
      layout7.setHorizontalGroup(layout7.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mittePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
      layout7.setVerticalGroup(layout7.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mittePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

      hauptSplitter.setLeftComponent(linksPanel);

      ansprechpartnerPanel.setBorder(BorderFactory.createTitledBorder("Ansprechpartner"));

      hinzufuegenButton.setIcon(new ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
      hinzufuegenButton.setText("Hinzufügen");
      hinzufuegenButton.setToolTipText("");
      hinzufuegenButton.setName(""); // NOI18N
      hinzufuegenButton.addActionListener(new HinzufuegenListener(this));

      loeschenButton.setIcon(new ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
      loeschenButton.setToolTipText("");
      loeschenButton.addActionListener(new LoeschenListener(this));

      aendernButton.setIcon(new ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
      aendernButton.setToolTipText("");
      aendernButton.addActionListener(new AendernListener(this));

      // Four empty rows with generic titles as designed; the table is later handed to
      // TmTabelle.setTabMod in initTabelle.
      ansprechpartnerTabelle.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
      ansprechpartnerTabelle.setRowHeight(20);
      tabellenScroll.setViewportView(ansprechpartnerTabelle);

      // Row count display; initTabelle and aktualisiereTabelle write the count here as [n].
      anzahlLabel.setText("[0]");

      einstellungenButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
      einstellungenButton.setToolTipText("");
      einstellungenButton.addActionListener(new EinstellungenListener(this));

      druckButton.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
      druckButton.setToolTipText("Drucken");
      druckButton.setFocusPainted(false);
      // Minimum, preferred and maximum are all 57 by 33 pixels for the print button.
      druckButton.setMaximumSize(new Dimension(57, 33));
      druckButton.setMinimumSize(new Dimension(57, 33));
      druckButton.setPreferredSize(new Dimension(57, 33));
      druckButton.addActionListener(new DruckListener(this));

      exportButton.setIcon(new ImageIcon(getClass().getResource("/export_24.png"))); // NOI18N
      exportButton.setToolTipText("Exportieren");
      exportButton.setFocusPainted(false);
      exportButton.addActionListener(new ExportListener(this));

      pdfButton.setIcon(new ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
      pdfButton.setToolTipText("Als pdf-Datei speichern");
      pdfButton.setFocusPainted(false);
      pdfButton.addActionListener(new PdfSpeichernListener(this));

      aktualisierenButton.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
      aktualisierenButton.addActionListener(new AktualisierenListener(this));

      // Toolbar row: the action buttons sit on the left, a stretchable gap of at least 24 pixels
      // pushes the row count and the settings button to the right edge, and the table below takes
      // the remaining height with a preferred 624 pixels.
      GroupLayout layout8 = new GroupLayout(ansprechpartnerPanel);
      ansprechpartnerPanel.setLayout(layout8);
      layout8.setHorizontalGroup(layout8.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout8.createSequentialGroup().addContainerGap().addGroup(layout8.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tabellenScroll).addGroup(layout8.createSequentialGroup().addComponent(hinzufuegenButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(aendernButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(loeschenButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(aktualisierenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(druckButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 24, Short.MAX_VALUE).addComponent(anzahlLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(einstellungenButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
      layout8.setVerticalGroup(layout8.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout8.createSequentialGroup().addGap(14, 14, 14).addGroup(layout8.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout8.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(hinzufuegenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE).addComponent(einstellungenButton, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE).addGroup(layout8.createSequentialGroup().addGap(9, 9, 9).addComponent(anzahlLabel))).addGroup(layout8.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(aendernButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE).addComponent(loeschenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE).addComponent(druckButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE).addGroup(GroupLayout.Alignment.TRAILING, layout8.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE).addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))).addComponent(aktualisierenButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(tabellenScroll, GroupLayout.DEFAULT_SIZE, 624, Short.MAX_VALUE).addContainerGap()));

      GroupLayout layout9 = new GroupLayout(rechtsPanel);
      rechtsPanel.setLayout(layout9);
      layout9.setHorizontalGroup(layout9.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout9.createSequentialGroup().addContainerGap().addComponent(ansprechpartnerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
      layout9.setVerticalGroup(layout9.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout9.createSequentialGroup().addContainerGap().addComponent(ansprechpartnerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

      hauptSplitter.setRightComponent(rechtsPanel);

      // The split pane fills this panel in both directions.
      GroupLayout layout10 = new GroupLayout(this);
      setLayout(layout10);
      layout10.setHorizontalGroup(layout10.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(hauptSplitter));
      layout10.setVerticalGroup(layout10.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(hauptSplitter));
   }

   /**
    * Opens the dictionary dialog for table id 3361, the same id initTexte uses to fill
    * rechtsformCombo. The detail part is hidden and the dialog is sized 550 by 600 pixels; a
    * RechtsformAuswahlCallback built with this panel is handed to the dialog.
    */
   void onRechtsformDialog(ActionEvent e)
   {
      InterfacePanelEinstellungen_Detail detailPanel = null;
      int tabellenModellId = 3361;
      int ansichtsId = 0;
      String titel = controller.s("rechtsform");
      detailPanel = new PE_TAB_Dict_Combo_Detail(
            controller,
            titel,
            tabellenModellId,
            ansichtsId,
            null);
      // The config belongs to the detail panel and is changed before PE_TAB and the dialog are
      // built around that panel.
      PanelEinstellungListeConfig config = detailPanel.getConfig();
      config.setPanelDetailHide(true);
      config.setDialogSize(new Dimension(550, 600));
      // The third argument of PE_TAB is null, as is the last argument of PE_TAB_Dict_Combo_Detail
      // above.
      PE_TAB panelMitTabelle = new PE_TAB(controller, detailPanel, null);
      DialogEinstellungenDict dialog;
      dialog = new DialogEinstellungenDict(
            controller,
            panelMitTabelle,
            new RechtsformAuswahlCallback(this));

      dialog.setVisible(true);
   }

   /**
    * Same steps as onRechtsformDialog, but for table id 3362, which initTexte uses for
    * kategorieCombo, titled with the localized text for kategorien and answered through a
    * KategorienAuswahlCallback.
    */
   void onKategorienDialog(ActionEvent e)
   {
      InterfacePanelEinstellungen_Detail detailPanel = null;
      int tabellenModellId = 3362;
      int ansichtsId = 0;
      String titel = controller.s("kategorien");
      detailPanel = new PE_TAB_Dict_Combo_Detail(
            controller,
            titel,
            tabellenModellId,
            ansichtsId,
            null);
      PanelEinstellungListeConfig config = detailPanel.getConfig();
      config.setPanelDetailHide(true);
      config.setDialogSize(new Dimension(550, 600));
      PE_TAB panelMitTabelle = new PE_TAB(controller, detailPanel, null);
      DialogEinstellungenDict dialog;
      dialog = new DialogEinstellungenDict(
            controller,
            panelMitTabelle,
            new KategorienAuswahlCallback(this));

      dialog.setVisible(true);
   }

   void onEinstellungen(ActionEvent e)
   {

   }

   void onHinzufuegen(ActionEvent e)
   {

   }

   final void onLoeschen(ActionEvent e)
   {

   }

   final void onAendern(ActionEvent e)
   {

   }

   /**
    * Prints the contact table in its current filtered state under the localized title; this panel
    * is passed as the fourth argument of DialogPrintPdf.
    */
   final void onDrucken(ActionEvent e)
   {
      String titel = controller.s("ansprechpartner");
      new DialogPrintPdf(controller, ansprechpartnerTabelle, titel, this)
            .drucken();
   }

   final void onExportieren(ActionEvent e)
   {
      String titel = controller.s("ansprechpartner");
      // The document name is the title, one space and today's date as formatted by TmDatum for the
      // controller.
      String docName = titel + " " + TmDatum.getCurDatum(controller);
      TmExportTabelle.export(controller, ansprechpartnerTabelle, docName);
   }

   /**
    * Same dialog and arguments as onDrucken, but saving the table as a PDF file instead of
    * printing it.
    */
   final void onPdfSpeichern(ActionEvent e)
   {
      String titel = controller.s("ansprechpartner");
      new DialogPrintPdf(controller, ansprechpartnerTabelle, titel, this)
            .speichernAlsPdf();
   }

   final void onRefresh(ActionEvent e)
   {
      // Rebuilds the filter for the current datensatzId and reloads the table without a row to
      // reselect.
      aktualisiereFilter((DataboxZeile) null);
   }

   /**
    * Stores the current divider location under teilerEinstellung, so initTexte can restore it when
    * the next panel is built; a location of 0 is stored but not restored there.
    */
   void onTeilerVerschoben(PropertyChangeEvent evt)
   {
      int teilerPosition = hauptSplitter.getDividerLocation();
      // hier wird die Position in die Datenbank geschrieben
      // damit wird die Position gespeichert
      controller.setDBEinstellung(teilerEinstellung, teilerPosition);
   }

   /**
    * Display name by type: for a private person name1Feld, plus ', ' and name2Feld when that is
    * not empty; otherwise firmennameFeld. Example: name1 X and name2 Y give 'X, Y', name1 X with
    * empty name2 gives 'X'. name3Feld is not used.
    */
   public String getAnzeigeName()
   {
      // je nach Typ wird der Anzeigename anders zusammengesetzt
      String firmenName = "";

      // Wenn Privatperson selektiert ist
      if (privatRadio.isSelected())
      {
         // name1 kommt immer dazu
         firmenName = name1Feld.getText();
         // name2 nur, wenn es ausgefüllt wurde
         if (!name2Feld.getText().isEmpty())
         {
            firmenName += ", " + name2Feld.getText();
         }
      } else
      {
         // wenn nicht privat, dann der Firmenname
         firmenName = firmennameFeld.getText();
      }

      return firmenName;
   }

   /**
    * Set to true only as the last step of the constructor, so it reads false during initTexte,
    * initListeners, loadZeile and initTabelle.
    */
   public boolean isFormInitialisiert()
   {
      return (formInitialisiert);
   }

   // // // Interface TmListenersInterface // // //
   public void feldeGeaendert(int feldNummer)
   {
      if (feldNummer == 1)
      {
      }

      // Number 10 is the one the two radio listeners from initListeners report to this panel.
      if (feldNummer == 10)
         updateVisibility();
   }

   // // // Interface InterfaceWaitCursor // // //
   @Override
   public void setCursorWait()
   {
   }

   public void setCursorDefault()
   {
   }

   // // // sonstige Methoden // // //
   private void updateVisibility()
   {
      // Felder für Name nur bei Privatperson
      boolean istNatuerlichePerson = privatRadio.isSelected();
      // Information über welche Felder angezeigt oder versteckt werden sollen
      anredeLabel.setVisible(istNatuerlichePerson);
      // All private-person labels and inputs follow privatRadio, while firmennameLabel,
      // rechtsformLabel, firmennameFeld and rechtsformCombo take the opposite value, so exactly
      // one of the two groups is visible.
      name1Label.setVisible(istNatuerlichePerson);
      name2Label.setVisible(istNatuerlichePerson);
      name3Label.setVisible(istNatuerlichePerson);
      geburtsdatumLabel.setVisible(istNatuerlichePerson);
      ausweisnummerLabel.setVisible(istNatuerlichePerson);
      // die Controls
      anredeCombo.setVisible(istNatuerlichePerson);
      name1Feld.setVisible(istNatuerlichePerson);
      name2Feld.setVisible(istNatuerlichePerson);
      name3Feld.setVisible(istNatuerlichePerson);
      geburtsdatumFeld.setVisible(istNatuerlichePerson);
      ausweisnummerFeld.setVisible(istNatuerlichePerson);

      // Information über welche Felder angezeigt oder versteckt werden sollen
      firmennameLabel.setVisible(!istNatuerlichePerson);
      rechtsformLabel.setVisible(!istNatuerlichePerson);

      // die Controls
      firmennameFeld.setVisible(!istNatuerlichePerson);
      rechtsformCombo.setVisible(!istNatuerlichePerson);
   }

   // // // TABELLE // // //
   // // // Ansprechpartner // // //
   private void aktualisiereFilter(DataboxZeile selectedRow)
   {
      // der Filter wird neu auf den aktuellen Datensatz gesetzt

      // nehme alle bisherigen Bedingungen weg, da dies ein neuer Filter wird
      filterPanel.removeAllBedingungen();
      // filter nach der Id des aktuellen Datensatzes
      filterPanel.addBedingung(14, "" + datensatzId);

      // der Suchtext der Textsuche ist leer
      String searchText = "";
      if (!searchText.isEmpty())
      {
         filterPanel.addBedingung(anzeigeSpalten, searchText, 6);
      }

      // daten aktualisieren
      aktualisiereTabelle(selectedRow);
   }

   /**
    * Reloads tabellenModell under the current filter and passes selectedRow on to
    * TmTabelle.refreshTabelle; it returns at once while the model does not exist yet, which is the
    * case during the first aktualisiereFilter in initTabelle.
    */
   public void aktualisiereTabelle(DataboxZeile selectedRow)
   {
      // die Tabelle wird auf die Filterkriterien hin aktualisiert
      if (tabellenModell == null)
         return;

      TmTabelle.refreshTabelle(tabellenModell, selectedRow, ansprechpartnerTabelle);

      // Count formatted by TmZahl for the controller and wrapped in brackets, e.g. [3] for three
      // contacts.
      anzahlLabel.setText(
            "[" + TmZahl.getZahlToString(controller, ansprechpartnerTabelle
                  .getRowCount()) + "]");

      // bei genau einer Zeile wird diese ausgewählt
      if (ansprechpartnerTabelle.getRowCount() == 1)
      {
         // With exactly one contact that row is selected and the table takes the focus; with zero
         // or several rows the selection is left to refreshTabelle.
         TmTabelle.selectFirstRow(ansprechpartnerTabelle, 0);
         ansprechpartnerTabelle.requestFocus();
      }
   }

   // Initialisierung der Ansprechpartner-Tabelle
   private void initTabelle()
   {
      // Copies the statics and widgets into locals so the setup calls below share one set of
      // names: model 3374 and view id 0 unless tabellenAnsichtId has been set.
      int tabelleModellId = KundenStammdatenPanel.tabellenModellId;
      int tabelleAnsichtId = KundenStammdatenPanel.tabellenAnsichtId;
      JTable tabelle = this.ansprechpartnerTabelle;
      JButton addButton = this.hinzufuegenButton;
      String addButtonHinweis = controller.s("hinzufuegen");
      JButton delButton = this.loeschenButton;
      String delButtonHinweis = controller.s("loeschen");
      JButton editButton = this.aendernButton;
      String editButtonHinweis = controller.s("aendern");
      JButton einstButton = this.einstellungenButton;
      String einstButtonHinweis = controller.s("einstellungen");
      JLabel anzahlZeilen = this.anzahlLabel;

      // The filter panel must exist before aktualisiereFilter adds the id condition and before
      // setTabMod receives it.
      filterPanel = new PanelEinstellungListe_Filter_BenDef(controller);
      // Only the filter conditions take effect here; the table reload inside returns early because
      // tabellenModell is still null.
      aktualisiereFilter((DataboxZeile) null);

      // From here on tabellenModell is set, so later calls of aktualisiereTabelle, e.g. from
      // onRefresh, do reload the table.
      this.tabellenModell = TmTabelle.setTabMod(controller, tabelleModellId, tabelleAnsichtId, tabelle, filterPanel);

      // Shows the row count right after setTabMod, e.g. [0] for a customer without contacts.
      if (anzahlZeilen != null)
      {
         anzahlZeilen.setText("["
               + TmZahl.getZahlToString(controller, tabelle.getRowCount())
               + "]");
      }

      // These listeners are added next to the ones attached in initComponents; Swing calls every
      // listener registered on a button.
      addButton.addActionListener(new TabellenHinzufuegenListener(this, tabelle));
      delButton.addActionListener(new TabellenLoeschenListener(this, tabelle, tabelleModellId));
      editButton.addActionListener(new TabellenAendernListener(this, tabelle));

      // Einstellungsmenü
      TmTabelle.initEinstPopup(controller, einstButton, tabelleModellId, tabelleAnsichtId, this.tabellenModell, tabelle);

      // initEinstPopup is called a second time, without a button, and its result is passed to
      // setButtons_Event together with the four buttons and their localized hints.
      TmTabelle.setButtons_Event(tabelle,
            TmTabelle.initEinstPopup(controller, null, tabelleModellId, tabelleAnsichtId, this.tabellenModell, tabelle),
            addButton,
            addButtonHinweis,
            delButton,
            delButtonHinweis,
            editButton,
            editButtonHinweis,
            einstButton,
            einstButtonHinweis);
   }

   // Getter für die Werte des Formulars // //

   String getNummer()
   {
      // Returns the same text as getNummerText.
      return (nummerFeld.getText());
   }

   JTable getAnsprechpartnerTabelle()
   {
      return (ansprechpartnerTabelle);
   }

   String getErstelltText()
   {
      // Joins the displayed creation date and time with one space, in the formats loadZeile used
      // to fill the labels.
      return (erstelltDatumLabel.getText() + " " + erstelltZeitLabel.getText());
   }

   String getGeaendertText()
   {
      return (geaendertDatumLabel.getText() + " " + geaendertZeitLabel
            .getText());
   }

   String getNummerText()
   {
      return (nummerFeld.getText());
   }

   String getKategorie()
   {
      // Read the same way speichereInZeile fills column 14.
      return (TmUtils.getComboValue(kategorieCombo));
   }

   String getTypBezeichnung()
   {
      // Returns the localized type name, not the stored 0 or 1.
      if (privatRadio.isSelected())
      {
         return (controller.s("privatperson"));
      } else
      {
         return (controller.s("juristische_person"));
      }
   }

   String getAnrede()
   {
      // Read through TmUtils.getComboValue, as speichereInZeile does for column 6, so typed
      // salutations are included.
      return (TmUtils.getComboValue(anredeCombo));
   }

   String getName1()
   {
      return (name1Feld.getText());
   }

   String getName2()
   {
      return (name2Feld.getText());
   }

   String getName3()
   {
      return (name3Feld.getText());
   }

   String getGeburtsdatum()
   {
      return (geburtsdatumFeld.getText());
   }

   String getAusweisnummer()
   {
      return (ausweisnummerFeld.getText());
   }

   String getFirmenname()
   {
      return (firmennameFeld.getText());
   }

   String getRechtsform()
   {
      return (TmUtils.getComboValue(rechtsformCombo));
   }

   String getInterneNotiz()
   {
      // Returns the note exactly as typed, line breaks included.
      return (notizArea.getText());
   }

   String getEmpfaenger1()
   {
      return (empfaenger1Feld.getText());
   }

   String getEmpfaenger2()
   {
      return (empfaenger2Feld.getText());
   }

   String getStrasse()
   {
      return (strasseFeld.getText());
   }

   String getHausnummer()
   {
      return (hausnummerFeld.getText());
   }

   String getPlz()
   {
      return (plzFeld.getText());
   }

   String getOrt()
   {
      return (ortFeld.getText());
   }

   String getProvinz()
   {
      return (provinzFeld.getText());
   }

   String getLand()
   {
      return (landFeld.getText());
   }

   /**
    * Widgets created in initComponents; of these only kategorieCombo and rechtsformCombo are not
    * private.
    */
   private ButtonGroup typGruppe;
   private JButton aendernButton;
   private JButton aktualisierenButton;
   private JScrollPane notizScroll;
   private JButton pdfButton;
   private JButton druckButton;
   private JButton exportButton;
   private JLabel anredeLabel;
   private JLabel name3Label;
   private JLabel name2Label;
   private JTextField name2Feld;
   private JComboBox anredeCombo;
   private JTextField name3Feld;
   private JTable ansprechpartnerTabelle;
   private JScrollPane tabellenScroll;
   private JButton einstellungenButton;
   private JLabel geburtsdatumLabel;
   private JTextField geburtsdatumFeld;
   private JLabel name1Label;
   private JTextField name1Feld;
   private JLabel ausweisnummerLabel;
   private JTextField ausweisnummerFeld;
   private JLabel anzahlLabel;
   private JButton kategorieButton;
   /**
    * Package-visible, unlike the other widgets, so classes of this package can reach the category
    * combo directly.
    */
   JComboBox kategorieCombo;
   private JLabel kategorieLabel;
   /**
    * Package-visible like kategorieCombo, so classes of this package can reach the legal form
    * combo directly.
    */
   JComboBox rechtsformCombo;
   private JLabel rechtsformLabel;
   private JButton rechtsformButton;
   private JLabel erstelltLabel;
   private JLabel geaendertLabel;
   private JLabel nummerLabel;
   private JLabel erstelltDatumLabel;
   private JLabel erstelltZeitLabel;
   private JLabel geaendertDatumLabel;
   private JLabel geaendertZeitLabel;
   private JTextField nummerFeld;
   private JPanel notizPanel;
   private JPanel typPanel;
   private JPanel stammdatenPanel;
   private JTextArea notizArea;
   private JLabel firmennameLabel;
   private JTextField firmennameFeld;
   private JLabel empfaenger1Label;
   private JTextField empfaenger1Feld;
   private JLabel empfaenger2Label;
   private JTextField empfaenger2Feld;
   private JLabel strasseLabel;
   private JTextField strasseFeld;
   private JLabel hausnummerLabel;
   private JTextField hausnummerFeld;
   private JLabel plzLabel;
   private JLabel ortLabel;
   private JTextField ortFeld;
   private JTextField plzFeld;
   private JTextField provinzFeld;
   private JLabel provinzLabel;
   private JLabel landLabel;
   private JTextField landFeld;
   private JPanel adressPanel;
   private JPanel linksPanel;
   private JPanel stammdatenSpaltePanel;
   /**
    * Shares typGruppe with juristischRadio; its state decides column 5, updateVisibility,
    * pruefeEingaben, getAnzeigeName and getTypBezeichnung.
    */
   private JRadioButton privatRadio;
   private JRadioButton juristischRadio;
   private JPanel adressWrapperPanel;
   private JPanel mittePanel;
   private JPanel ansprechpartnerPanel;
   private JButton hinzufuegenButton;
   private JButton loeschenButton;
   private JPanel rechtsPanel;
   /**
    * Left side is linksPanel, right side rechtsPanel; its divider position is stored under
    * teilerEinstellung.
    */
   private JSplitPane hauptSplitter;

}
