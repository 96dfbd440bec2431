/*
 * Forwards each action event it receives to the onDelete method of the PriceTab given at
 * construction.
 */
package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PriceTabDeleteListener implements ActionListener {

     final PriceTab target;

     PriceTabDeleteListener( final PriceTab target ) {
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          target.onDelete( e );
     }
}
