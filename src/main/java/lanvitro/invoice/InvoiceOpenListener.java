package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to a private handler of the delivery note panel through its synthetic accessor.
 */
class InvoiceOpenListener implements ActionListener
{
  final DeliveryNotePanel panel;

  InvoiceOpenListener(DeliveryNotePanel panel) {
      this.panel = panel;
    
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    DeliveryNotePanel.access$100(panel, e);
  }
}
