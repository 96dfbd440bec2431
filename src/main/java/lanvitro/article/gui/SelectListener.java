/*
 * Forwards each action event to ArticleDialog.onSelect; buildGui attaches it to the select button,
 * which opens the category list.
 */
package lanvitro.article.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectListener implements ActionListener {

     final ArticleDialog target;

     SelectListener( final ArticleDialog target ) {
          this.target = target;
     }

     @Override
     public void actionPerformed( final ActionEvent e ) {
          target.onSelect( e );
     }
}
