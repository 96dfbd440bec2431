/*
 * Forwards each action event it receives to the onEdit method of the PriceTab given at
 * construction.
 */
package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PriceTabEditListener implements ActionListener {

     final PriceTab target;

     PriceTabEditListener( final PriceTab target ) {
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          target.onEdit( e );
     }
}
