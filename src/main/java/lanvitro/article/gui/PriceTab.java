package lanvitro.article.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Articles and extra services (table 10033, written by ArticleDialog). Mode 0 is the sub-tab of
 * TariffsPanel with new, edit, delete, copy, up, down, export and refresh; mode 1 is the article
 * picker inside DialogSelectAusDict (InvoiceItemDialog, ZusatzleistungDialog), where select or a
 * double-click hands the row to the dialog.
 */
public class PriceTab
         extends JPanel
         implements InterfaceFuerDict {

     /**
      * Id used to read and write the rows in the databox and to load the stored table settings.
      */
     public static int tab = 10033;
     /**
      * Static, so every new instance overwrites the title shared by all instances.
      */
     public static String tabTitle;
     /**
      * Position of the row in the list (1, 2, ...); the stored sorting of table 10033
      * (TableSetup10033) sorts by it first, so up and down swap it between neighbours.
      */
     public static int orderColumn = 11;

     protected Controller controller;
     private int mode;
     private DialogSelectAusDict parentDialog;
     TabellenModell tableModel;
     JTable table;
     private JButton newButton;
     private JButton editButton;
     private JButton deleteButton;
     private JButton copyButton;
     private JButton upButton;
     private JButton downButton;
     private JButton exportButton;
     private JButton refreshButton;
     private JButton settingsButton;
     private JButton selectButton;
     private JButton cancelButton;

     /**
      * Builds the list only; dialogs are opened by the button handlers.
      */
     public PriceTab( final Controller controller, final int mode ) {
          this.controller = controller;
          this.mode = mode;
          tabTitle = controller.s( "zusatzleistungen" );

          buildGui();
          initTable();
     }

     private void buildGui() {
          table = new JTable();
          newButton = new JButton();
          editButton = new JButton();
          deleteButton = new JButton();
          copyButton = new JButton();
          upButton = new JButton();
          downButton = new JButton();
          exportButton = new JButton();
          refreshButton = new JButton();
          settingsButton = new JButton();
          selectButton = new JButton();
          cancelButton = new JButton();

          newButton.setIcon( new ImageIcon( getClass().getResource( "/add 24-24.png" ) ) ); // NOI18N
          newButton.setToolTipText( controller.s( "anlegen" ) );
          newButton.addActionListener( new PriceTabNewListener( this ) );
          editButton.setIcon( new ImageIcon( getClass().getResource( "/Edit 24-24.png" ) ) ); // NOI18N
          editButton.setToolTipText( controller.s( "aendern" ) );
          editButton.addActionListener( new PriceTabEditListener( this ) );
          deleteButton.setIcon( new ImageIcon( getClass().getResource( "/delete_24-24.png" ) ) ); // NOI18N
          deleteButton.setToolTipText( controller.s( "loeschen" ) );
          deleteButton.addActionListener( new PriceTabDeleteListener( this ) );
          copyButton.setText( controller.s( "kopieren" ) );
          copyButton.addActionListener( new PriceTabCopyListener( this ) );
          upButton.setText( controller.s( "nach_oben" ) );
          upButton.addActionListener( new PriceTabUpListener( this ) );
          downButton.setText( controller.s( "nach_unten" ) );
          downButton.addActionListener( new PriceTabDownListener( this ) );
          exportButton.setIcon( new ImageIcon( getClass().getResource( "/export_24.png" ) ) ); // NOI18N
          exportButton.setToolTipText( controller.s( "tabelle_in_csv-format_exportieren" ) );
          exportButton.addActionListener( new PriceTabExportListener( this ) );
          refreshButton.setIcon( new ImageIcon( getClass().getResource( "/refresh_24.png" ) ) ); // NOI18N
          refreshButton.setToolTipText( controller.s( "aktualisieren" ) );
          refreshButton.addActionListener( new PriceTabRefreshListener( this ) );
          settingsButton.setIcon( new ImageIcon( getClass().getResource( "/einst24.png" ) ) ); // NOI18N
          settingsButton.setToolTipText( controller.s( "tabelleneinstellungen" ) );
          selectButton.setText( controller.s( "uebernehmen" ) );
          selectButton.addActionListener( new PriceTabSelectListener( this ) );
          cancelButton.setIcon( new ImageIcon( getClass().getResource( "/cancel_24.png" ) ) ); // NOI18N
          cancelButton.setText( controller.s( "abbrechen" ) );
          cancelButton.addActionListener( new PriceTabCancelListener( this ) );

          setLayout( new BorderLayout() );
          add( new JScrollPane( table ), BorderLayout.CENTER );
          if( mode == 1 ) {
               JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
               buttonPanel.add( selectButton );
               buttonPanel.add( cancelButton );
               add( buttonPanel, BorderLayout.SOUTH );
          } else {
               JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
               buttonPanel.add( newButton );
               buttonPanel.add( editButton );
               buttonPanel.add( deleteButton );
               buttonPanel.add( copyButton );
               buttonPanel.add( upButton );
               buttonPanel.add( downButton );
               buttonPanel.add( exportButton );
               buttonPanel.add( refreshButton );
               buttonPanel.add( settingsButton );
               add( buttonPanel, BorderLayout.NORTH );
          }
     }

     /**
      * The picker uses variant 1 of table 10033 (name, price, unit), the tab variant 0.
      */
     private void initTable() {
          int variant = mode == 1 ? 1 : 0;
          tableModel = TmTabelle.setTabMod( controller, tab, variant, table, new PanelEinstellungListe_Filter_BenDef( controller ) );
          if( mode == 1 ) {
               // The picker allows one row; DialogSelectAusDict can change this through
               // setSelectionMode.
               setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
               // Doppelklick waehlt aus
               TmTabelle.setDoppelClick_Event( table, selectButton );
          } else {
               JPopupMenu popup = TmTabelle.initEinstPopup( controller, settingsButton, tab, variant, tableModel, table );
               // Doppelklick oeffnet das Formular
               TmTabelle.setBE_und_DoppelClick( table, popup,
                       newButton, controller.s( "anlegen" ),
                       deleteButton, controller.s( "loeschen" ),
                       editButton, controller.s( "aendern" ),
                       settingsButton, controller.s( "tabelleneinstellungen" ) );
          }
     }

     /**
      * Reloads the rows and selects focus, if given.
      */
     public void refreshTable( DataboxZeile focus ) {
          TmTabelle.refreshTabelle( tableModel, focus, table );
     }

     /**
      * The position after the last one in the table.
      */
     private int nextOrder() {
          int max = 0;
          // Empty or non-numeric positions count as 0, and gaps are not filled. Example: positions
          // 1, 2 and 5 give 6; an empty table gives 1.
          for( DataboxZeile r : controller.getData().getTabelle( tab, 0 ).getZeilen() )
               max = Math.max( max, TmUtils.pars( r.get( orderColumn ), 0 ) );
          return max + 1;
     }

     /**
      * Called with the row ArticleDialog saved: a new row gets the last position.
      */
     void rowSaved( DataboxZeile r ) {
          // Only a row without a position gets one, and is written again; an edited row keeps its
          // place.
          if( r.get( orderColumn ).isEmpty() ) {
               r.set( orderColumn, "" + nextOrder() );
               controller.getData().updateTabelle( tab, r );
          }
          refreshTable( r );
     }

     final void onNew( ActionEvent e ) {
          new ArticleDialog( controller, null, new PriceTabRowListener( this ) ).setVisible( true );
     }

     /**
      * Opens the form for the first selected row; without a selection nothing happens.
      */
     final void onEdit( ActionEvent e ) {
          List<DataboxZeile> rows = tableModel.getSelectedZeilen();
          // Without a selection nothing happens.
          if( rows.isEmpty() ) return;
          new ArticleDialog( controller, rows.get( 0 ), new PriceTabRowListener( this ) ).setVisible( true );
     }

     /**
      * Asks with the names of the selected rows, then deletes them.
      */
     final void onDelete( ActionEvent e ) {
          List<DataboxZeile> rows = tableModel.getSelectedZeilen();
          if( rows.isEmpty() ) return;
          String names = "";
          for( DataboxZeile r : rows )
               names += "\n" + r.get( 4 );
          int answer = JOptionPane.showConfirmDialog( this,
                  controller.s( "wollen_sie_wirklich_folgende_objekte_loeschen" ) + "\n" + names,
                  controller.s( "bestaetigung" ), JOptionPane.YES_NO_OPTION );
          // Closing the question without an answer counts as no, so nothing is deleted.
          if( answer != JOptionPane.YES_OPTION ) return;
          deleteRows( rows );
     }

     void deleteRows( List<DataboxZeile> rows ) {
          for( DataboxZeile r : rows )
               controller.getData().remove( tab, r );
          // Null focus, so no row is selected after the refresh.
          refreshTable( null );
     }

     /**
      * Adds a copy of the first selected row under a new id at the last position and selects it.
      */
     final void onCopy( ActionEvent e ) {
          List<DataboxZeile> rows = tableModel.getSelectedZeilen();
          if( rows.isEmpty() ) return;
          DataboxZeile r = rows.get( 0 );
          DataboxZeile copy = controller.newDto();
          // Only columns 4 to 10 are copied; columns 0 to 3 and the position are not taken from
          // the original.
          for( int i = 4; i < orderColumn; i++ )
               copy.set( i, r.get( i ) );
          copy.set( 0, TmTimestamp.getCurTimeStamp() );
          // As with a new row, column 2 gets the same timestamp as the new id in column 0.
          copy.set( 2, copy.get( 0 ) );
          copy.set( orderColumn, "" + nextOrder() );
          controller.getData().add( tab, copy );
          refreshTable( copy );
     }

     final void onUp( ActionEvent e ) {
          // getSelectedRow is -1 without a selection; moveRow then does nothing.
          moveRow( table.getSelectedRow(), -1 );
     }

     final void onDown( ActionEvent e ) {
          moveRow( table.getSelectedRow(), 1 );
     }

     /**
      * Moves the row at the table index by step places: the rows get the positions 1, 2, ... in
      * the order shown, with the row and its neighbour swapped; only changed rows are written.
      */
     void moveRow( int index, int step ) {
          int target = index + step;
          // No selection, moving the first row up or moving the last row down leaves everything as
          // it is.
          if( index < 0 || target < 0 || target >= tableModel.getRowCount() ) return;
          List<DataboxZeile> rows = new ArrayList<DataboxZeile>();
          // The rows are numbered in the order shown, so gaps and duplicates are closed as well.
          // Example: A1, B2, C5, D5 with C moved up becomes A1, C2, B3, D4; only C, B and D are
          // written.
          for( int i = 0; i < tableModel.getRowCount(); i++ )
               rows.add( tableModel.getObjNachIndex( i ) );
          DataboxZeile moved = rows.remove( index );
          rows.add( target, moved );
          for( int i = 0; i < rows.size(); i++ ) {
               DataboxZeile r = rows.get( i );
               // The comparison is on the text, so a stored "01" counts as different from 1 and is
               // rewritten.
               if( !r.get( orderColumn ).equals( "" + ( i + 1 ) ) ) {
                    r.set( orderColumn, "" + ( i + 1 ) );
                    controller.getData().updateTabelle( tab, r );
               }
          }
          // The moved row stays selected, so repeated clicks keep moving the same row.
          refreshTable( moved );
     }

     /**
      * Writes the list as shown to a CSV file the user picks.
      */
     final void onExport( ActionEvent e ) {
          TmExportTabelle.export( controller, table, tabTitle + " " + TmDatum.getCurDatum( controller ) );
     }

     final void onRefresh( ActionEvent e ) {
          refreshTable( null );
     }

     /**
      * Hands the selected row (a list of rows in a multi-selection mode) to the picker dialog.
      */
     final void onSelect( ActionEvent e ) {
          // parentDialog is only set in the picker (mode 1), the only mode that shows this button.
          parentDialog.auswahlUebernehmen( table, tableModel );
     }

     final void onCancel( ActionEvent e ) {
          // Like onSelect, this requires setParentDialog to have run first.
          parentDialog.dispose();
     }

     @Override
     public void setSelectionMode( int selectionMode ) {
          table.setSelectionMode( selectionMode );
     }

     @Override
     public void setParentDialog( DialogSelectAusDict d ) {
          this.parentDialog = d;
     }

     @Override
     public JPanel getPanel() {
          return this;
     }
}
