package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to PriceCategoryDialog.onSave, which validates the fields and then saves.
 */
class PriceCategoryDialogSaveListener implements ActionListener {

     final PriceCategoryDialog target;

     PriceCategoryDialogSaveListener( final PriceCategoryDialog target ) {
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          target.onSave( e );
     }
}
