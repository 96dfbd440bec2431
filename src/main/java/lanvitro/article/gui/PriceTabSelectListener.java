package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button clicks to PriceTab.onSelect, so the tab keeps the handling logic in one place.
 */
class PriceTabSelectListener implements ActionListener {

     final PriceTab target;

     PriceTabSelectListener( final PriceTab target ) {
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          // onSelect needs the parent dialog set by setParentDialog, which only the picker
          // provides.
          target.onSelect( e );
     }
}
