package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to PriceCategoryDialog.onCancel, which closes the dialog without saving.
 */
class PriceCategoryDialogCancelListener implements ActionListener {

     final PriceCategoryDialog target;

     PriceCategoryDialogCancelListener( final PriceCategoryDialog target ) {
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          target.onCancel( e );
     }
}
