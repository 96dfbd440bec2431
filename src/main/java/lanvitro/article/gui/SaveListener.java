/*
 * Forwards each action event to ArticleDialog.onSave; buildGui attaches it to the save button,
 * which validates and stores.
 */
package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveListener implements ActionListener {

     final ArticleDialog target;

     SaveListener( final ArticleDialog target ) {
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          target.onSave( e );
     }
}
