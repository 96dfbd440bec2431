/*
 * Forwards each action event it receives to the onRefresh method of the PriceTab given at
 * construction.
 */
package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PriceTabRefreshListener implements ActionListener {

     final PriceTab target;

     PriceTabRefreshListener( final PriceTab target ) {
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          target.onRefresh( e );
     }
}
