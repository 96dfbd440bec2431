/*
 * Shows a modal form for creating or editing one article row: name, price with a gross/net choice,
 * category, quantity with unit, tax rate, and created/updated timestamps. The constructor runs in
 * a fixed order. buildGui creates the components, fillFields writes labels and defaults, and
 * loadData either overlays an existing row's values or reserves an id for a new one; only then are
 * the Enter listeners attached and the form marked initialised. Save, by button or by Enter,
 * validates the inputs, writes them into row columns 0 to 10, adds or updates the row in the
 * PriceTab.tab table, passes it to the caller's IListener and hides the dialog. The select button
 * opens a category list, and the chosen category returns through ArticleListener into the category
 * combo.
 */
package lanvitro.article.gui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import lanvitro.price.PriceSettings;
import lanvitro.settings.ZusatzleistungKategorienPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZeit;

/**
 * Implements TmListenersInterface so the Enter listeners can report field 0 to feldeGeaendert and
 * can query isFormInitialisiert.
 */
public class ArticleDialog
         extends JDialog
         implements TmListenersInterface {

     /**
      * Supplies the localized strings, formats, settings and data tables that every step reads or
      * writes.
      */
     private Controller controller;
     /**
      * Row being edited, or null while creating a new article. For a null row, save puts a new row
      * here before writing, so after a first save this field holds the stored row.
      */
     private DataboxZeile r;
     /**
      * Id of the row. It is copied from an existing row; for a new article it comes from a row
      * obtained through controller.newDto() in loadData and is set on the row that save creates.
      */
     private int id;
     /**
      * writeToRow stores this under settingNumNummer only when it is not 0.
      */
     private int settingNum;
     // Settings-Schluessel wo die aktuellen letzte Nummer hinterlegt ist.
     public static String settingNumPraefix = "num.praefix." + PriceTab.tab;
     /**
      * Key built from PriceTab.tab; writeToRow uses it to store settingNum.
      */
     public static String settingNumNummer = "num.nummer." + PriceTab.tab;
     /**
      * Creation timestamp string. It starts as the current time and is replaced by column 0 of an
      * existing row when that column is not empty; writeToRow always writes it to column 0.
      */
     private String created;
     /**
      * Update timestamp, used only for display in the form; writeToRow computes column 2 itself
      * instead of reading this field.
      */
     private String updated;
     /**
      * False while the constructor runs and while ArticleListener changes the category combo;
      * isFormInitialisiert returns it. It is package-private so ArticleListener can toggle it.
      */
     boolean tmListenersInit = false;
     /**
      * Holds both radios in one group, so selecting one deselects the other.
      */
     private ButtonGroup bruttoNettoButtonGroup;
     private JButton cancelButton;
     private JButton saveButton;
     private JButton selectButton;
     /**
      * Editable, so the user can type a unit that has no row yet; ensureUnitRow adds such a unit
      * on save.
      */
     private JComboBox unitCombo;
     /**
      * Package-private so ArticleListener can select the category chosen in the category list.
      */
     JComboBox categoryCombo;
     private JLabel nameLabel;
     private JLabel createdTimeLabel;
     private JLabel updatedLabel;
     private JLabel updatedDateLabel;
     private JLabel updatedTimeLabel;
     private JLabel currencyLabel;
     private JLabel priceLabel;
     private JLabel quantityLabel;
     private JLabel categoryLabel;
     private JLabel typeLabel;
     private JLabel taxRateLabel;
     private JLabel percentLabel;
     private JLabel createdLabel;
     private JLabel createdDateLabel;
     private JPanel formPanel;
     /**
      * A selected gross radio is written as "0" to column 5; netRadio is written as "1".
      */
     private JRadioButton grossRadio;
     private JRadioButton netRadio;
     private JTextField nameField;
     private JTextField priceField;
     private JTextField taxRateField;
     private JTextField quantityField;

     /**
      * Requires a non-null controller, because it is dereferenced at once to get the dialog's
      * owner. A null r opens the form for a new article.
      */
     public ArticleDialog( final Controller controller, final DataboxZeile r, final IListener listener ) {
          super( controller.getGui(), true ); // true == modal

          // Runs first because every later step writes into the components it creates. It needs no
          // controller, which is assigned only afterwards.
          buildGui();

          this.controller = controller;
          this.r = r;
          this.listener = listener;
          TmDialog.setEscListener( this );
          TmDialog.setDialogPosition( this );
          // fillFields must come before loadData. Defaults are written first and loadData
          // overwrites only what the existing row provides, so a new article keeps all the
          // defaults.
          fillFields();
          loadData();
          initEnterListeners();

          // Set last, so isFormInitialisiert reports false during the whole setup above.
          this.tmListenersInit = true;
     }

     /**
      * Replaces the texts buildGui set with localized ones and picks the title by whether r is
      * null. It then fills the defaults: empty name and price, quantity from TmBetrag(1L), tax
      * rate and gross/net from PriceSettings, and the current time as both timestamps. Both combos
      * are filled from tables 10032 and 10031, with the row marked "J" in column 4 preselected.
      */
     private void fillFields() {
          // Labels setzen
          this.nameLabel.setText( controller.s( "bezeichnung" ) + ":" );
          this.priceLabel.setText( controller.s( "preis" ) + ":" );
          // The currency symbol comes from the controller and replaces the fixed text set in
          // buildGui.
          this.currencyLabel.setText( controller.getWaehrungszeichen() );
          this.typeLabel.setText( controller.s( "typ" ) + ":" );
          this.categoryLabel.setText( controller.s( "kategorie" ) + ":" );
          this.quantityLabel.setText( controller.s( "anzahl" ) + ":" );
          this.createdLabel.setText( controller.s( "createdt" ) + ":" );
          this.updatedLabel.setText( controller.s( "updatedt" ) + ":" );
          this.grossRadio.setText( controller.s( "brutto" ) );
          this.netRadio.setText( controller.s( "netto" ) );
          this.taxRateLabel.setText( controller.s( "umsatzsteuersatz" ) + ":" );
          this.selectButton.setText( controller.s( "auswaehlen..." ) );
          this.cancelButton.setText( controller.s( "abbrechen" ) );
          this.saveButton.setText( controller.s( "speichern" ) );

          // Fenstertitel setzen
          if( this.r == null )
               this.setTitle( controller.s( "anlegen" ) );
          else
               this.setTitle( controller.s( "aendern" ) );

          // Default-Werte in die Felder schreiben.
          this.created = TmTimestamp.getCurTimeStamp();
          // A new article starts with identical created and updated times.
          this.updated = created;
          this.nameField.setText( "" );
          // Counterpart of PriceSettings.setPriceTypeFromButton, which writeToRow calls on every
          // save.
          PriceSettings.selectPriceTypeButton( controller, this.grossRadio, this.netRadio );
          this.priceField.setText( "" );
          this.quantityField.setText( (new TmBetrag( 1L )).getTmbetragToGui( controller ) );
          // Counterpart of PriceSettings.setUstRate, which writeToRow calls on every save with the
          // entered rate.
          this.taxRateField.setText( PriceSettings.getUstRate( controller ) );

          // Einheiten (Combobox)
          Databox_Combobox.fillComboAusDatabox( controller, this.unitCombo, 10032, 0, 6 );

          // Default-Einheit vorbelegen
          DataboxZeile r =
         controller.getData().getTabelle( 10032, 0 ).suchen( 4, "J" );
          // Table 10032 is searched for a row whose column 4 is "J"; that row's column 6 text is
          // selected in the unit combo. When no row matches, the combo keeps whatever
          // fillComboAusDatabox selected. The local r declared above shadows the field, which
          // still holds the edited row.
          if( r != null ) TmUtils.setComboItem( r.get( 6 ), this.unitCombo );

          // Kategorien (Combobox)
          Databox_Combobox.fillComboAusDatabox( controller, this.categoryCombo, 10031, 0, 6 );

          // Default-Kategorie vorbelegen
          r = controller.getData().getTabelle( 10031, 0 ).suchen( 4, "J" );
          // The same rule applies to categories in table 10031, reusing the local r for the
          // lookup.
          if( r != null ) TmUtils.setComboItem( r.get( 6 ), this.categoryCombo );

          // Datums/Zeit
          this.created = TmTimestamp.getCurTimeStamp();
          // The timestamps are taken again just before display. For an existing row, loadData
          // replaces them and draws them again.
          this.updated = created;
          // Date and time are formatted separately, the time with the controller's long time
          // format.
          this.createdDateLabel.setText( TmDatum.getGuiDatumAusTS( controller, this.created ) );
          this.createdTimeLabel.setText( TmZeit.getGuiZeitAusTS( controller.getFormatTmZeitLang(), this.created ) );
          this.updatedDateLabel.setText( TmDatum.getGuiDatumAusTS( controller, this.updated ) );
          this.updatedTimeLabel.setText( TmZeit.getGuiZeitAusTS( controller.getFormatTmZeitLang(), this.updated ) );

     }

     /**
      * For a new article, this only reserves an id and keeps the defaults. For an existing row, it
      * copies columns 0, 2 and 4 to 10 into the form, converting amounts from database to GUI
      * format.
      */
     private void loadData() {

          if( r == null ) {
               // Only the id of this row is kept; save creates another row and gives it this id.
               this.id = controller.newDto().getId();
               return;
          }

          // An existing row keeps its id, because save writes back into this same row object.
          this.id = r.getId();

          // Datums/Zeiten fuellen, soweit DB-Daten vorhanden,
          // ansonsten Datums/Zeiten von JETZT nutzen.
          if( !r.get( 0 ).isEmpty() )
               this.created = r.get( 0 );
          if( !r.get( 2 ).isEmpty() )
               this.updated = r.get( 2 );

          // Gui: Datums/Zeiten darstellen
          this.createdDateLabel.setText( TmDatum.getGuiDatumAusTS( controller, this.created ) );
          // Drawn again because created or updated may now come from the row.
          this.createdTimeLabel.setText( TmZeit.getGuiZeitAusTS( controller.getFormatTmZeitLang(), this.created ) );
          this.updatedDateLabel.setText( TmDatum.getGuiDatumAusTS( controller, this.updated ) );
          this.updatedTimeLabel.setText( TmZeit.getGuiZeitAusTS( controller.getFormatTmZeitLang(), this.updated ) );

          // Gui: sonstige Felder
          nameField.setText( r.get( 4 ) );

          // Brutto/Netto
          if( r.get( 5 ).equals( "0" ) ) this.grossRadio.setSelected( true );
          // Column 5 holds "0" for gross and "1" for net. Any other value leaves the selection
          // fillFields made from PriceSettings.
          if( r.get( 5 ).equals( "1" ) ) this.netRadio.setSelected( true );

          // Gui: Preis + Mengen als DB-in-Gui umrechnen
          this.priceField.setText( TmBetrag.dbToGui( controller, r.get( 6 ) ) );
          // Columns 6 and 7 hold price and quantity in database format; TmBetrag.guiToDb in
          // writeToRow performs the reverse step.
          this.quantityField.setText( TmBetrag.dbToGui( controller, r.get( 7 ) ) );

          // Einheit setzen
          TmUtils.setComboItem( r.get( 8 ), this.unitCombo );

          // Kategorie setzen
          TmUtils.setComboItem( r.get( 9 ), this.categoryCombo );

          // USt Satz als DB-in-Gui umrechnen
          this.taxRateField.setText( TmBetrag.dbToGui( controller, r.get( 10 ) ) );
     }

     /**
      * Copies the form into r, which must not be null; save creates the row first when needed.
      * Before writing the columns, it stores the tax rate and gross/net choice as settings, adds a
      * typed unit that has no row, and stores settingNum when set. Only save calls it, and only
      * after validateInput has passed.
      */
     private void writeToRow() {
          // USt. Satz sichern
          PriceSettings.setUstRate( controller, taxRateField.getText() );
          // Brutto/Netto sichern (Boolean)
          PriceSettings.setPriceTypeFromButton( controller, grossRadio );

          // Einheit in Datenbox sichern (nur, wenn neu)
          ensureUnitRow();

          // falls Belegnumerierung vergeben, Nummer in den Settings speichern
          if( settingNum != 0 )
               controller.setDBEinstellung( settingNumNummer, settingNum + "" );

          // An existing row gets its stored creation time back, or the time the dialog opened if
          // its column 0 was empty.
          r.set( 0, created );
          // Example: a row whose column 2 is empty gets created, so both times match. A row that
          // already has an update time gets the current timestamp, which marks this edit.
          if( r.get( 2 ).isEmpty() )
               r.set( 2, created );
          else
               r.set( 2, TmTimestamp.getCurTimeStamp() );
          // Stored as typed, including surrounding spaces; validateInput trims only to test
          // whether the field is blank.
          r.set( 4, nameField.getText() );
          // The radios share a group, so at most one of these two writes happens. If neither is
          // selected, column 5 keeps its old value.
          if( grossRadio.isSelected() ) r.set( 5, "0" );
          if( netRadio.isSelected() ) r.set( 5, "1" );
          // Amounts go back to database format, the reverse of dbToGui in loadData.
          r.set( 6, TmBetrag.guiToDb( controller, priceField.getText() ) );
          r.set( 7, TmBetrag.guiToDb( controller, quantityField.getText() ) );
          // The unit may be text typed into the editable combo; ensureUnitRow has already added a
          // row for it above.
          r.set( 8, TmUtils.getComboValue( unitCombo ) );
          r.set( 9, TmUtils.getComboValue( categoryCombo ) );
          // The tax rate uses the same amount conversion as price and quantity.
          r.set( 10, TmBetrag.guiToDb( controller, taxRateField.getText() ) );
     }

     /**
      * Diese Methode prueft die Einheit.
      * Wenn kein Eintrag vorhanden, wird er neu angelegt
      * und in der Datenbox vorgemerkt.
      */
     private void ensureUnitRow() {
          // Example: a typed unit that no row in table 10032 holds in column 6 adds exactly one
          // row with that text. A unit that is already present, or an empty combo value, adds
          // nothing.
          String unit = TmUtils.getComboValue( this.unitCombo );
          if( unit.isEmpty() ) return;

          // Exact match on column 6. This local r shadows the article row field, which stays
          // unaffected.
          DataboxZeile r = controller.getData().getTabelle( 10032, 0 ).suchen( 6, unit );
          if( r == null ) {
               // The new unit row gets current timestamps in columns 0 and 2.
               r = controller.newDto();
               r.set( 0, TmTimestamp.getCurTimeStamp() );
               r.set( 2, TmTimestamp.getCurTimeStamp() );
               // With "N" in column 4, the new unit is not the "J" row that fillFields preselects.
               r.set( 4, "N" );
               r.set( 6, unit );
               // Neue Unit in Datenbox vormerken
               controller.getData().add( 10032, r );
          }
     }

     /**
      * Diese Methode prueft die eingegebenen Daten auf Gueltigkeit.
      * Diese Pruefung betrifft nur die Daten in den Eingabefeldern,
      * nicht die Rueckgabewerte aus den Dialogen.
      * 
      * @return true - Daten sind OK
      *         false - Daten mindestens teilweise fehlerhaft
      */
     private boolean validateInput() {
          // All failed checks are collected in this one object, so the user sees every problem in
          // a single message.
          FehlerMeldungController mc = new FehlerMeldungController(controller);

          // Bezeichnung: nicht leer?
          if( this.nameField.getText().trim().isEmpty() )
               mc.addFehlerLeeresFeld( controller.s( "bezeichnung" ) );

          // Preis: nicht leer?
          if( this.priceField.getText().trim().isEmpty() ) {
               mc.addFehlerLeeresFeld( controller.s( "preis" ) );
          } else {
               // The amount format is checked only for a non-blank field, so a blank price
               // produces the empty-field error alone.
               mc.checkGuiBetrag( this.priceField, controller.s( "preis" ) );
          }

          // Anzahl: nicht leer?
          if( this.quantityField.getText().trim().isEmpty() ) {
               // A blank quantity is reported as empty and is not checked as an amount.
               mc.addFehlerLeeresFeld( controller.s( "anzahl" ) );
          } else {
               // USt. Satz nicht leer?
               if( taxRateField.getText().trim().isEmpty() )
                    mc.addFehlerLeeresFeld( controller.s( "umsatzsteuersatz" ) );
               else
                    mc.checkGuiBetrag( taxRateField, controller.s( "umsatzsteuersatz" ) );

               // Anzahl als Betrag pruefen
               mc.checkGuiBetrag( this.quantityField, controller.s( "anzahl" ) );
          }

          // USt. Satz nicht leer?
          if( taxRateField.getText().trim().isEmpty() )
               mc.addFehlerLeeresFeld( controller.s( "umsatzsteuersatz" ) );
          else
               mc.checkGuiBetrag( taxRateField, controller.s( "umsatzsteuersatz" ) );

          // Any recorded error shows the message and returns false. Save then stops before
          // touching the row, and the dialog stays open.
          if( mc.istFehlerhaft() ) {
               mc.showFehlermeldung();
               return false;
          } else {
               return true;
          }
     }

     // Enter in den Eingabefeldern meldet Feld 0 (-> Speichern).
     private void initEnterListeners() {
          // Only the four text fields get Enter listeners; the combos and radios do not.
          TmListeners.initEnterListener( this, nameField, 0 );
          TmListeners.initEnterListener( this, priceField, 0 );
          TmListeners.initEnterListener( this, quantityField, 0 );
          TmListeners.initEnterListener( this, taxRateField, 0 );
     }

     /**
      * This method is called from within the constructor to
      * initialize the form.
      */
     private void buildGui() {

          // Creates every component and sets texts that fillFields and loadData later overwrite.
          // It wires the three buttons to their listener classes and lays the form out in two
          // GroupLayouts: labels and inputs inside formPanel, and formPanel above the buttons in
          // the content pane.
          bruttoNettoButtonGroup = new ButtonGroup();
          cancelButton = new JButton();
          saveButton = new JButton();
          formPanel = new JPanel();
          nameLabel = new JLabel();
          priceLabel = new JLabel();
          nameField = new JTextField();
          priceField = new JTextField();
          categoryLabel = new JLabel();
          currencyLabel = new JLabel();
          categoryCombo = new JComboBox<>();
          selectButton = new JButton();
          quantityLabel = new JLabel();
          quantityField = new JTextField();
          unitCombo = new JComboBox<>();
          grossRadio = new JRadioButton();
          netRadio = new JRadioButton();
          typeLabel = new JLabel();
          taxRateLabel = new JLabel();
          percentLabel = new JLabel();
          createdDateLabel = new JLabel();
          createdTimeLabel = new JLabel();
          createdLabel = new JLabel();
          updatedLabel = new JLabel();
          updatedDateLabel = new JLabel();
          updatedTimeLabel = new JLabel();
          taxRateField = new JTextField();

          // Closing the window disposes the dialog, while cancel and save only hide it with
          // setVisible(false).
          setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );

          // The icon is loaded by resource name from the classpath root.
          cancelButton.setIcon( new ImageIcon( getClass().getResource( "/cancel_24.png" ) ) ); // NOI18N
          cancelButton.setText( "Abbrechen" );
          // CancelListener, SaveListener and SelectListener only forward the event to onCancel,
          // onSave and onSelect.
          cancelButton.addActionListener( new CancelListener( this ) );

          saveButton.setIcon( new ImageIcon( getClass().getResource( "/save 24-24.png" ) ) ); // NOI18N
          saveButton.setText( "Speichern" );
          saveButton.addActionListener( new SaveListener( this ) );

          nameLabel.setText( "Bezeichnung:" );

          priceLabel.setText( "Preis:" );

          // fillFields overwrites this text in the constructor, as it does for the other text
          // fields and the date and time labels.
          nameField.setText( "jTextField1" );

          priceField.setText( "jTextField2" );

          categoryLabel.setText( "Kategorie:" );

          currencyLabel.setText( "EUR" );

          // fillFields passes this combo to Databox_Combobox.fillComboAusDatabox with table 10031;
          // unitCombo gets table 10032 the same way.
          categoryCombo.setModel( new DefaultComboBoxModel<>( new String[] { "Item 1", "Item 2", "Item 3", "Item 4" } ) );

          selectButton.setText( "auswählen..." );
          selectButton.addActionListener( new SelectListener( this ) );

          quantityLabel.setText( "Anzahl:" );

          quantityField.setText( "jTextField4" );

          // Editable so that a unit missing from the list can be typed; ensureUnitRow stores it.
          unitCombo.setEditable( true );
          unitCombo.setModel( new DefaultComboBoxModel<>( new String[] { "Item 1", "Item 2", "Item 3", "Item 4" } ) );

          bruttoNettoButtonGroup.add( grossRadio );
          // fillFields afterwards passes both radios to PriceSettings.selectPriceTypeButton, and
          // loadData applies column 5 of an existing row.
          grossRadio.setSelected( true );
          grossRadio.setText( "Brutto" );

          bruttoNettoButtonGroup.add( netRadio );
          netRadio.setText( "Netto" );

          typeLabel.setText( "Typ:" );

          taxRateLabel.setText( "Umsatzsteuersatz:" );

          percentLabel.setText( "%" );

          createdDateLabel.setText( "jLabel9" );

          createdTimeLabel.setText( "jLabel10" );

          createdLabel.setText( "createdt:" );

          updatedLabel.setText( "updatedt:" );

          updatedDateLabel.setText( "jLabel12" );

          updatedTimeLabel.setText( "jLabel13" );

          taxRateField.setText( "jTextField3" );

          GroupLayout formPanelLayout = new GroupLayout( formPanel );
          formPanel.setLayout( formPanelLayout );
          // Horizontally, the labels sit in one trailing-aligned column so their colons line up,
          // and the inputs sit in a second column. The category combo stretches (preferred 242)
          // beside the select button, and the price field stays 93 wide. The quantity and tax rate
          // fields share one width next to the unit combo (160) and the percent sign.
          formPanelLayout.setHorizontalGroup(
                  formPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
                          .addGroup( formPanelLayout.createSequentialGroup()
                                  .addContainerGap()
                                  .addGroup( formPanelLayout.createParallelGroup( GroupLayout.Alignment.TRAILING )
                                          .addComponent( updatedLabel )
                                          .addComponent( taxRateLabel )
                                          .addComponent( priceLabel )
                                          .addComponent( nameLabel )
                                          .addComponent( categoryLabel )
                                          .addComponent( quantityLabel )
                                          .addComponent( typeLabel )
                                          .addComponent( createdLabel ) )
                                  .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                                  .addGroup( formPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                          .addComponent( nameField )
                                          .addGroup( formPanelLayout.createSequentialGroup()
                                                  .addComponent( categoryCombo, 0, 242, Short.MAX_VALUE )
                                                  .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                                  .addComponent( selectButton ) )
                                          .addGroup( formPanelLayout.createSequentialGroup()
                                                  .addGroup( formPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                                          .addGroup( formPanelLayout.createSequentialGroup()
                                                                  .addComponent( createdDateLabel )
                                                                  .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                                                  .addComponent( createdTimeLabel ) )
                                                          .addGroup( formPanelLayout.createSequentialGroup()
                                                                  .addComponent( priceField, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE )
                                                                  .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                                                  .addComponent( currencyLabel ) )
                                                          .addGroup( formPanelLayout.createSequentialGroup()
                                                                  .addComponent( grossRadio )
                                                                  .addGap( 18, 18, 18 )
                                                                  .addComponent( netRadio ) )
                                                          .addGroup( formPanelLayout.createSequentialGroup()
                                                                  .addComponent( updatedDateLabel )
                                                                  .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                                                  .addComponent( updatedTimeLabel ) )
                                                          .addGroup( formPanelLayout.createSequentialGroup()
                                                                  .addGroup( formPanelLayout.createParallelGroup( GroupLayout.Alignment.TRAILING, false )
                                                                          .addComponent( taxRateField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE )
                                                                          .addComponent( quantityField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE ) )
                                                                  .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                                                  .addGroup( formPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                                                          .addComponent( unitCombo, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE )
                                                                          .addComponent( percentLabel ) ) ) )
                                          .addGap( 0, 0, Short.MAX_VALUE ) ) )
                                  .addContainerGap() )
          );
          // Vertically, the rows run name, price, gross/net, category, quantity with unit, tax
          // rate, created, updated, each baseline-aligned, with a larger gap after the price row.
          formPanelLayout.setVerticalGroup(
                  formPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
                          .addGroup( GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                                  .addContainerGap()
                                  .addGroup( formPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                          .addComponent( nameLabel )
                                          .addComponent( nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) )
                                  .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                  .addGroup( formPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                          .addComponent( priceLabel )
                                          .addComponent( priceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                          .addComponent( currencyLabel ) )
                                  .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                                  .addGroup( formPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                          .addComponent( grossRadio )
                                          .addComponent( netRadio )
                                          .addComponent( typeLabel ) )
                                  .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                  .addGroup( formPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                          .addComponent( categoryCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                          .addComponent( selectButton )
                                          .addComponent( categoryLabel ) )
                                  .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                  .addGroup( formPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                          .addComponent( quantityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                          .addComponent( unitCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                          .addComponent( quantityLabel ) )
                                  .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                  .addGroup( formPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                          .addComponent( taxRateLabel )
                                          .addComponent( taxRateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                          .addComponent( percentLabel ) )
                                  .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                  .addGroup( formPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                          .addComponent( createdDateLabel )
                                          .addComponent( createdTimeLabel )
                                          .addComponent( createdLabel ) )
                                  .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                  .addGroup( formPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                          .addGroup( formPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                                  .addComponent( updatedTimeLabel )
                                                  .addComponent( updatedDateLabel ) )
                                          .addComponent( updatedLabel ) )
                                  .addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
          );

          GroupLayout layout = new GroupLayout( getContentPane() );
          getContentPane().setLayout( layout );
          // A leading container gap of at least 255 pushes save and cancel to the right edge,
          // while formPanel spans the full width.
          layout.setHorizontalGroup(
                  layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                          .addGroup( layout.createSequentialGroup()
                                  .addContainerGap( 255, Short.MAX_VALUE )
                                  .addComponent( saveButton )
                                  .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                  .addComponent( cancelButton )
                                  .addContainerGap() )
                          .addComponent( formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
          );
          // formPanel keeps its preferred height, and the buttons follow beneath it in one
          // baseline-aligned row.
          layout.setVerticalGroup(
                  layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                          .addGroup( layout.createSequentialGroup()
                                  .addComponent( formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                  .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                  .addGroup( layout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                          .addComponent( cancelButton )
                                          .addComponent( saveButton ) )
                                  .addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
          );

          // Sizes the dialog to the layouts' preferred sizes before the constructor positions it.
          pack();
     }

    /**
     * Hides the dialog without saving: the row and the listener stay untouched, and the dialog is
     * not disposed.
     */
    final void onCancel(ActionEvent e) {
        setVisible(false);
    }

    final void onSave(ActionEvent e) {
        // Every save, including the Enter path through feldeGeaendert, goes through save.
        save();
    }

    final void onSelect(ActionEvent e) {
          // Opens the category list from ZusatzleistungKategorienPanel with the detail panel
          // hidden, table variant 1 and a size of 550 by 600. The chosen row comes back through
          // ArticleListener, which selects its column 6 in categoryCombo.
          InterfacePanelEinstellungen_Detail config = new ZusatzleistungKategorienPanel( controller );
          PanelEinstellungListeConfig cfg = config.getConfig();
          cfg.setPanelDetailHide( true );
          cfg.setTabellenVariante( 1 );
          cfg.setDialogSize( new Dimension( 550, 600 ) );
          new DialogEinstellungenDict(
                 controller,
                 new PE_TAB( controller, config, null ),
                 new ArticleListener(this)).setVisible( true );
     }

     /**
      * Reports tmListenersInit: false while the constructor runs and while ArticleListener sets
      * the category.
      */
     @Override
     public boolean isFormInitialisiert() {
          return this.tmListenersInit;
     }

     /**
      * Field number 0 comes from the Enter listeners on the four text fields; any other number
      * does nothing.
      */
     @Override
     public void feldeGeaendert( int nr ) {
          // Enter in einem Eingabefeld speichert
          if( nr == 0 ) save();
     }
     
     /**
      * Receives the saved row through updateListener after each successful save.
      */
     private IListener listener;
     
     /**
      * Validates first. A new article then gets a created row with the reserved id, which is
      * filled and added to the PriceTab.tab table; an existing row is filled and updated there.
      * The listener is called only after the table holds the row, and the dialog hides only on
      * success, so invalid input keeps the form open.
      */
     private void save() {
          // Daten pruefen
          if( !validateInput() ) return;

          // Daten in Datenbox schreiben
          if( r == null ) {
               // Assigned to the field before writeToRow, which writes into this.r.
               r = controller.newDto();
               // Uses the id reserved in loadData when the dialog opened for a new article.
               r.setId( id );
               writeToRow();
               controller.getData().add( PriceTab.tab, r );
          } else {
               // Daten-Array fuellen
               writeToRow();
               controller.getData().updateTabelle( PriceTab.tab, r );
          }

          // Called with the row that now sits in the table.
          listener.updateListener( r );
          setVisible( false );
     }
}
