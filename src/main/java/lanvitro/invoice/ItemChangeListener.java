package lanvitro.invoice;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item state changes to the letterhead panel.
 */
class ItemChangeListener implements ItemListener {

  /**
   * Forwards every item state change, both selected and deselected events, to comboChanged on the
   * letterhead panel given at construction.
   */
  final LetterheadPanel target;

  ItemChangeListener(final LetterheadPanel parent) {
    super();
    target = parent;
  }

  @Override
  public void itemStateChanged(final ItemEvent evt) {
    target.comboChanged(evt);
  }

}
