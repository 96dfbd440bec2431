/*
 * Item listener for one LetterheadPanel that passes every item state change, with the panel, to
 * the static LetterheadPanel.access$500.
 */
package lanvitro.invoice;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener2 implements ItemListener
{
  final LetterheadPanel panel;

  ItemChangeListener2(LetterheadPanel panel)
  {
		  this.panel = panel;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    LetterheadPanel.access$500(panel, e);
  }
}
