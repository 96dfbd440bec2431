package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the print handler of the delivery note panel.
 */
class PrintButtonListener implements ActionListener
{
  /**
   * This is set once at construction, so one listener serves exactly one panel.
   */
  final DeliveryNotePanel panel;

  PrintButtonListener(DeliveryNotePanel panel) {
      this.panel = panel;
    
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.onPrint(e);
  }
}
