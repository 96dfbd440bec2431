/*
 * Forwards each action event it receives to the onUp method of the PriceTab given at construction.
 */
package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PriceTabUpListener implements ActionListener {

     final PriceTab target;

     PriceTabUpListener( final PriceTab target ) {
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          target.onUp( e );
     }
}
