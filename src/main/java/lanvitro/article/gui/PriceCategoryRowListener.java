package lanvitro.article.gui;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Takes the row saved in PriceCategoryDialog and shows it selected in the list.
 */
class PriceCategoryRowListener implements IListener {

     final PanelPriceCategory target;

     PriceCategoryRowListener( final PanelPriceCategory target ) {
          this.target = target;
     }

     @Override
     public void updateListener( final Object object ) {
          // The cast requires a DataboxZeile; any other object throws a ClassCastException.
          target.refreshTable( (DataboxZeile) object );
     }
}
