/*
 * Shows a modal form with a name and four amounts (hour, day, week, month) for one price category,
 * filled from the row's columns 4 to 8 when editing. A save click runs validateInput, then
 * writeToRow, then adds the row to, or updates it in, the databox table PanelPriceCategory.tab,
 * passes it to the listener and closes. Amounts are shown in GUI form and are converted by
 * TmBetrag when loaded and when written back.
 */
package lanvitro.article.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Modal dialog to create (row null) or edit one price category of table PanelPriceCategory.tab;
 * on save the row goes to the databox and the given listener.
 */
public class PriceCategoryDialog
         extends JDialog {

     /**
      * Supplies the GUI owner, texts via s(), the currency sign, new rows and the databox.
      */
     private Controller controller;
     /**
      * Null while creating; save() replaces it with a new row.
      */
     private DataboxZeile r;
     /**
      * Called once per successful save, after the databox has been changed and before the dialog
      * closes.
      */
     private IListener listener;
     JTextField nameField;
     JTextField hourPriceField;
     JTextField dayPriceField;
     JTextField weekPriceField;
     JTextField monthPriceField;
     private JPanel formPanel;
     private JButton saveButton;
     private JButton cancelButton;

     public PriceCategoryDialog( final Controller controller, final DataboxZeile r, final IListener listener ) {
          super( controller.getGui(), true ); // true == modal

          this.controller = controller;
          this.r = r;
          this.listener = listener;

          // buildGui ends with pack(), so the dialog has its final size before TmDialog positions
          // it.
          buildGui();
          TmDialog.setEscListener( this );
          TmDialog.setDialogPosition( this );
     }

     private void buildGui() {
          nameField = new JTextField( 25 );
          hourPriceField = new JTextField( 10 );
          dayPriceField = new JTextField( 10 );
          weekPriceField = new JTextField( 10 );
          monthPriceField = new JTextField( 10 );
          formPanel = new JPanel( new GridBagLayout() );
          saveButton = new JButton();
          cancelButton = new JButton();

          setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
          if( this.r == null )
               this.setTitle( controller.s( "anlegen" ) );
          else
               this.setTitle( controller.s( "aendern" ) );

          // addRow takes its grid row from the component count, so the order of these calls is the
          // order of the lines on screen.
          addRow( controller.s( "bezeichnung" ), nameField, false );
          addRow( controller.s( "preis_per_stunde" ), hourPriceField, true );
          addRow( controller.s( "preis_per_tag" ), dayPriceField, true );
          addRow( controller.s( "preis_per_woche" ), weekPriceField, true );
          addRow( controller.s( "preis_per_monat" ), monthPriceField, true );

          // Gespeicherte Werte (DB-Form) in Gui-Form anzeigen
          if( this.r != null ) {
               nameField.setText( r.get( 4 ) );
               hourPriceField.setText( TmBetrag.dbToGui( controller, r.get( 5 ) ) );
               dayPriceField.setText( TmBetrag.dbToGui( controller, r.get( 6 ) ) );
               weekPriceField.setText( TmBetrag.dbToGui( controller, r.get( 7 ) ) );
               monthPriceField.setText( TmBetrag.dbToGui( controller, r.get( 8 ) ) );
          }

          saveButton.setIcon( new ImageIcon( getClass().getResource( "/save 24-24.png" ) ) ); // NOI18N
          saveButton.setText( controller.s( "speichern" ) );
          saveButton.addActionListener( new PriceCategoryDialogSaveListener( this ) );
          cancelButton.setIcon( new ImageIcon( getClass().getResource( "/cancel_24.png" ) ) ); // NOI18N
          cancelButton.setText( controller.s( "abbrechen" ) );
          cancelButton.addActionListener( new PriceCategoryDialogCancelListener( this ) );
          // Makes Enter in any field act as a click on save.
          getRootPane().setDefaultButton( saveButton );

          JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
          buttonPanel.add( saveButton );
          buttonPanel.add( cancelButton );
          getContentPane().setLayout( new BorderLayout() );
          getContentPane().add( formPanel, BorderLayout.CENTER );
          getContentPane().add( buttonPanel, BorderLayout.SOUTH );
          pack();
     }

     /**
      * One line "label: field", amounts followed by the currency sign.
      */
     private void addRow( final String label, final JTextField field, final boolean amount ) {
          GridBagConstraints c = new GridBagConstraints();
          // Each addRow call adds three components, so the count divided by 3 is the next free
          // row. For example, the third call sees 6 components and uses gridy 2.
          c.gridy = formPanel.getComponentCount() / 3;
          c.insets = new Insets( 3, 6, 3, 6 );
          c.anchor = GridBagConstraints.EAST;
          formPanel.add( new JLabel( label + ":" ), c );
          c.gridx = 1;
          c.anchor = GridBagConstraints.WEST;
          // The name field stretches with the dialog, while the amount fields keep their width of
          // 10 columns.
          c.fill = amount ? GridBagConstraints.NONE : GridBagConstraints.HORIZONTAL;
          formPanel.add( field, c );
          c.gridx = 2;
          // The name row also gets a label, which is empty, so every row has three components and
          // the row arithmetic above stays correct.
          formPanel.add( new JLabel( amount ? controller.getWaehrungszeichen() : "" ), c );
     }

     /**
      * The name must not be empty; the amounts may be empty, but must be amounts.
      */
     private boolean validateInput() {
          // All five checks run before istFehlerhaft is asked. If any fails, the message is shown
          // and nothing is written.
          FehlerMeldungController mc = new FehlerMeldungController( controller );
          mc.checkGuiStringLeer( nameField, controller.s( "bezeichnung" ) );
          mc.checkGuiBetrag( hourPriceField, controller.s( "preis_per_stunde" ) );
          mc.checkGuiBetrag( dayPriceField, controller.s( "preis_per_tag" ) );
          mc.checkGuiBetrag( weekPriceField, controller.s( "preis_per_woche" ) );
          mc.checkGuiBetrag( monthPriceField, controller.s( "preis_per_monat" ) );

          if( mc.istFehlerhaft() ) {
               mc.showFehlermeldung();
               return false;
          }
          return true;
     }

     /**
      * Copies the form into r; amounts go in DB form.
      */
     private void writeToRow() {
          // One timestamp serves both columns. Column 0 is set only while it is empty, so a new
          // row gets equal values in 0 and 2, while an edited row keeps its column 0 and gets a
          // fresh column 2. r must not be null here.
          String now = TmTimestamp.getCurTimeStamp();
          if( r.get( 0 ).isEmpty() )
               r.set( 0, now );
          r.set( 2, now );
          // The name is stored trimmed. Each amount goes through TmBetrag.guiToDb, the reverse of
          // the dbToGui used when the form is filled.
          r.set( 4, nameField.getText().trim() );
          r.set( 5, TmBetrag.guiToDb( controller, hourPriceField.getText() ) );
          r.set( 6, TmBetrag.guiToDb( controller, dayPriceField.getText() ) );
          r.set( 7, TmBetrag.guiToDb( controller, weekPriceField.getText() ) );
          r.set( 8, TmBetrag.guiToDb( controller, monthPriceField.getText() ) );
     }

     final void onSave( ActionEvent e ) {
          // After failed validation the dialog stays open with the user's input intact.
          if( !validateInput() ) return;

          if( r == null ) {
               // The new row must exist before writeToRow, which reads its column 0. The same
               // object is then added and handed to the listener.
               r = controller.newDto();
               writeToRow();
               controller.getData().add( PanelPriceCategory.tab, r );
          } else {
               writeToRow();
               controller.getData().updateTabelle( PanelPriceCategory.tab, r );
          }

          // The listener gets the row only after the databox holds the change, so a refresh it
          // triggers shows the saved values.
          listener.updateListener( r );
          dispose();
     }

     /**
      * Only closes the dialog; nothing is written.
      */
     final void onCancel( ActionEvent e ) {
          dispose();
     }
}
