package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button clicks to PanelPriceCategory.onDelete, so the panel keeps the handling logic in one place.
 */
class PriceCategoryDeleteListener implements ActionListener {

     final PanelPriceCategory target;

     PriceCategoryDeleteListener( final PanelPriceCategory target ) {
          // Set once here, so every click reaches the panel this listener was created for.
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          target.onDelete( e );
     }
}
