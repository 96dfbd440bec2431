/*
 * Lists the rows of table 3390 in a JTable, in one of two modes fixed at construction. Mode 1 is a
 * picker with select and cancel buttons and single selection; any other mode is a tab with new,
 * edit, delete and table-settings buttons. The constructor builds the widgets first and then binds
 * the table model. The new, edit, delete, select and cancel buttons each get a listener holding
 * this panel. The package-private on-methods open PriceCategoryDialog, delete after a
 * confirmation, or act on the DialogSelectAusDict set through setParentDialog.
 */
package lanvitro.article.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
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
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Price categories (table 3390: 4 name, 5-8 price per hour, day, week, month). Mode 0 is the
 * sub-tab of TariffsPanel with new, edit and delete; mode 1 is the picker inside
 * DialogSelectAusDict, where select or a double-click hands the row to the dialog.
 */
public class PanelPriceCategory
         extends JPanel
         implements InterfaceFuerDict {

     /**
      * Read by initTable and deleteRows; because it is public and static, every instance shares
      * it.
      */
     public static int tab = 3390;
     /**
      * Static, so each new panel overwrites it with the localized title, for all instances.
      */
     public static String tabTitle;

     protected Controller controller;
     /**
      * Only 1 selects the picker layout and table variant; every other value gives the tab.
      */
     private int mode;
     /**
      * Set only through setParentDialog; onSelect and onCancel need it to be set first.
      */
     private DialogSelectAusDict parentDialog;
     TabellenModell tableModel;
     JTable table;
     private JButton newButton;
     private JButton editButton;
     private JButton deleteButton;
     private JButton settingsButton;
     private JButton selectButton;
     private JButton cancelButton;

     /**
      * Builds the list only; dialogs are opened by the button handlers.
      */
     public PanelPriceCategory( final Controller controller, final int mode ) {
          this.controller = controller;
          this.mode = mode;
          tabTitle = controller.s( "preiskategorien" );

          // initTable uses the table, selectButton and the tab buttons, so buildGui must run
          // first.
          buildGui();
          initTable();
     }

     private void buildGui() {
          table = new JTable();
          newButton = new JButton();
          editButton = new JButton();
          deleteButton = new JButton();
          settingsButton = new JButton();
          selectButton = new JButton();
          cancelButton = new JButton();

          newButton.setIcon( new ImageIcon( getClass().getResource( "/add 24-24.png" ) ) ); // NOI18N
          newButton.setToolTipText( controller.s( "anlegen" ) );
          newButton.addActionListener( new PriceCategoryNewListener( this ) );
          editButton.setIcon( new ImageIcon( getClass().getResource( "/Edit 24-24.png" ) ) ); // NOI18N
          editButton.setToolTipText( controller.s( "aendern" ) );
          editButton.addActionListener( new PriceCategoryEditListener( this ) );
          deleteButton.setIcon( new ImageIcon( getClass().getResource( "/delete_24-24.png" ) ) ); // NOI18N
          deleteButton.setToolTipText( controller.s( "loeschen" ) );
          deleteButton.addActionListener( new PriceCategoryDeleteListener( this ) );
          settingsButton.setIcon( new ImageIcon( getClass().getResource( "/einst24.png" ) ) ); // NOI18N
          settingsButton.setToolTipText( controller.s( "tabelleneinstellungen" ) );
          selectButton.setText( controller.s( "uebernehmen" ) );
          selectButton.addActionListener( new PriceCategorySelectListener( this ) );
          cancelButton.setIcon( new ImageIcon( getClass().getResource( "/cancel_24.png" ) ) ); // NOI18N
          cancelButton.setText( controller.s( "abbrechen" ) );
          cancelButton.addActionListener( new PriceCategoryCancelListener( this ) );

          setLayout( new BorderLayout() );
          add( new JScrollPane( table ), BorderLayout.CENTER );
          // The picker puts its buttons at the bottom right and the tab puts its tool buttons at
          // the top left; the buttons of the other mode are created but never added.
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
               buttonPanel.add( settingsButton );
               add( buttonPanel, BorderLayout.NORTH );
          }
     }

     /**
      * The picker uses variant 1 of table 3390 (name, day and month price), the tab variant 0.
      */
     private void initTable() {
          int variant = mode == 1 ? 1 : 0;
          tableModel = TmTabelle.setTabMod( controller, tab, variant, table, new PanelEinstellungListe_Filter_BenDef( controller ) );
          if( mode == 1 ) {
               // Goes through the override below, which sets the JTable's selection mode.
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

     final void onNew( ActionEvent e ) {
          // Opens the same dialog as onEdit, but with null in place of a row.
          new PriceCategoryDialog( controller, null, new PriceCategoryRowListener( this ) ).setVisible( true );
     }

     /**
      * Opens the form for the first selected row; without a selection nothing happens.
      */
     final void onEdit( ActionEvent e ) {
          List<DataboxZeile> rows = tableModel.getSelectedZeilen();
          if( rows.isEmpty() ) return;
          // With several rows selected, only the first one is edited.
          new PriceCategoryDialog( controller, rows.get( 0 ), new PriceCategoryRowListener( this ) ).setVisible( true );
     }

     /**
      * Asks with the names of the selected rows, then deletes them.
      */
     final void onDelete( ActionEvent e ) {
          List<DataboxZeile> rows = tableModel.getSelectedZeilen();
          if( rows.isEmpty() ) return;
          // Each name is prefixed with a line break: rows named A and B give the question, an
          // empty line, and then A and B on their own lines.
          String names = "";
          for( DataboxZeile r : rows )
               names += "\n" + r.get( 4 );
          int answer = JOptionPane.showConfirmDialog( this,
                  controller.s( "wollen_sie_wirklich_folgende_objekte_loeschen" ) + "\n" + names,
                  controller.s( "bestaetigung" ), JOptionPane.YES_NO_OPTION );
          // Any answer other than yes, including closing the dialog, leaves the rows in place.
          if( answer != JOptionPane.YES_OPTION ) return;
          deleteRows( rows );
     }

     /**
      * Asks nothing, so callers must confirm first, as onDelete does; after removing each row from
      * table 3390 it reloads the list with no row to select.
      */
     void deleteRows( List<DataboxZeile> rows ) {
          for( DataboxZeile r : rows )
               controller.getData().remove( tab, r );
          refreshTable( null );
     }

     /**
      * Hands the selected row (a list of rows in a multi-selection mode) to the picker dialog.
      */
     final void onSelect( ActionEvent e ) {
          // Needs parentDialog to be set; it receives the table and the model, not a chosen row.
          parentDialog.auswahlUebernehmen( table, tableModel );
     }

     final void onCancel( ActionEvent e ) {
          // Disposes of the picker dialog without handing over a row.
          parentDialog.dispose();
     }

     @Override
     public void setSelectionMode( int selectionMode ) {
          // Forwards to the JTable; the panel itself holds no selection.
          table.setSelectionMode( selectionMode );
     }

     @Override
     public void setParentDialog( DialogSelectAusDict d ) {
          // Must be called before onSelect or onCancel can run.
          this.parentDialog = d;
     }

     @Override
     public JPanel getPanel() {
          // The panel serves as its own view, so the dialog can embed it directly.
          return this;
     }
}
