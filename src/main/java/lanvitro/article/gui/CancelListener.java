/*
 * Forwards each action event to ArticleDialog.onCancel; buildGui attaches it to the cancel button,
 * which hides the dialog unsaved.
 */
package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

     final ArticleDialog target;

     CancelListener( final ArticleDialog target ) {
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          target.onCancel( e );
     }
}
