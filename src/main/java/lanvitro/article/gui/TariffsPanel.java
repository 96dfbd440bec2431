/*
 * Builds a panel whose only content is a tabbed pane with two tabs, a PanelPriceCategory and a
 * PriceTab. Both are created with the controller and 0, and each is titled from its class's static
 * tabTitle field. The layout is built first because the tabs are added to the pane it creates. The
 * controller is stored before loadTitle reads a localized string through it.
 */
package lanvitro.article.gui;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;

/**
 * Tarife + Preise
 */
public class TariffsPanel
         extends JPanel {

     /**
      * Static, so every constructor call overwrites it with the looked-up text and all instances
      * share the latest value. It can be read without an instance.
      */
     public static String title;

     protected Controller controller;

     private boolean initialized = false;
     private PanelPriceCategory tariffTab;
     private PriceTab priceTab;
     private JTabbedPane tabbedPane;


     public TariffsPanel( final Controller controller ) {
          buildLayout();

          this.controller = controller;
          loadTitle();

          // Panels fuer Reiter instanzieren
          this.tariffTab = new PanelPriceCategory( this.controller, 0 );
          this.tabbedPane.add(
                  PanelPriceCategory.tabTitle,
                  tariffTab );
          this.priceTab = new PriceTab( this.controller, 0 );
          this.tabbedPane.add( PriceTab.tabTitle, priceTab );
          this.initialized = true;
     }

     // Lädt den Titel
     private void loadTitle() {
          this.title = this.controller.s( "tarife_und_preise" );
     }

     /**
      * This method is called from within the constructor to
      * initialize the form.
      */
     private void buildLayout() {

          tabbedPane = new JTabbedPane();

          GroupLayout layout = new GroupLayout( this );
          this.setLayout( layout );
          // The tabbed pane fills the whole panel, preferring 400 by 300 and growing without
          // limit.
          layout.setHorizontalGroup(
                  layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                          .addComponent( tabbedPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE )
          );
          layout.setVerticalGroup(
                  layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                          .addComponent( tabbedPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE )
          );
     }

}
