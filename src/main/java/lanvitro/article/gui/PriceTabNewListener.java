/*
 * Forwards each action event it receives to the onNew method of the PriceTab given at
 * construction.
 */
package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PriceTabNewListener implements ActionListener {

     final PriceTab target;

     PriceTabNewListener( final PriceTab target ) {
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          target.onNew( e );
     }
}
