/*
 * Receives the row chosen in the category list opened by ArticleDialog.onSelect and selects its
 * column 6 text in the dialog's category combo. tmListenersInit is cleared during the change, so
 * isFormInitialisiert reports false meanwhile.
 */
package lanvitro.article.gui;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class ArticleListener implements IListener {

     final ArticleDialog target;

     ArticleListener( final ArticleDialog target ) {
          this.target = target;
     }

     @Override
     public void updateListener( final Object object ) {
          DataboxZeile r = (DataboxZeile) object;
          // Listener temporaer abschalten
          target.tmListenersInit = false;
          // ausgewaehlte Kategorie setzen
          TmUtils.setComboItem( r.get( 6 ), target.categoryCombo );
          // Listener wieder aktivieren
          target.tmListenersInit = true;
     }
}
