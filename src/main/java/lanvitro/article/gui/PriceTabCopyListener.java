/*
 * Forwards each action event it receives to the onCopy method of the PriceTab given at
 * construction.
 */
package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PriceTabCopyListener implements ActionListener {

     final PriceTab target;

     PriceTabCopyListener( final PriceTab target ) {
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          target.onCopy( e );
     }
}
