/*
 * Forwards each action event it receives to the onDown method of the PriceTab given at
 * construction.
 */
package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PriceTabDownListener implements ActionListener {

     final PriceTab target;

     PriceTabDownListener( final PriceTab target ) {
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          target.onDown( e );
     }
}
