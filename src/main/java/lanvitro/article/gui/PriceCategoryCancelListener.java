package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button clicks to PanelPriceCategory.onCancel, so the panel keeps the handling logic in one place.
 */
class PriceCategoryCancelListener implements ActionListener {

     final PanelPriceCategory target;

     PriceCategoryCancelListener( final PanelPriceCategory target ) {
          // Set once here, so every click reaches the panel this listener was created for.
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          target.onCancel( e );
     }
}
