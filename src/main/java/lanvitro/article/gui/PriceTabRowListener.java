package lanvitro.article.gui;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Takes the row saved in ArticleDialog and hands it to PriceTab.rowSaved.
 */
class PriceTabRowListener implements IListener {

     final PriceTab target;

     PriceTabRowListener( final PriceTab target ) {
          this.target = target;
     }

     @Override
     public void updateListener( final Object object ) {
          // The cast requires a DataboxZeile; any other object throws a ClassCastException.
          target.rowSaved( (DataboxZeile) object );
     }
}
