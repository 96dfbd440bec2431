package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button clicks to PriceTab.onCancel, so the tab keeps the handling logic in one place.
 */
class PriceTabCancelListener implements ActionListener {

     final PriceTab target;

     PriceTabCancelListener( final PriceTab target ) {
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          // onCancel disposes the picker dialog, so setParentDialog must have run first.
          target.onCancel( e );
     }
}
