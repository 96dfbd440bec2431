/*
 * Forwards each action event it receives to the onExport method of the PriceTab given at
 * construction.
 */
package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PriceTabExportListener implements ActionListener {

     final PriceTab target;

     PriceTabExportListener( final PriceTab target ) {
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          target.onExport( e );
     }
}
