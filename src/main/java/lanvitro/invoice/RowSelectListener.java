/*
 * Settings listener that casts each updated value to DataboxZeile and passes it to its
 * LetterheadPanel's showFooterRow; any other type throws ClassCastException.
 */
package lanvitro.invoice;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class RowSelectListener
  implements IListener
{
  final LetterheadPanel panel;

  RowSelectListener(LetterheadPanel panel)
  {
		  this.panel = panel;
  }

  @Override
  public void updateListener(Object value)
  {
		var zeile = (DataboxZeile)value;
    panel.showFooterRow(zeile);
  }
}
