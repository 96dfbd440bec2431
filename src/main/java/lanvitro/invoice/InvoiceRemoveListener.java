/*
 * Action listener holding one DeliveryNotePanel that forwards every action event unchanged to that
 * panel's onPriceToggled method, nothing else.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvoiceRemoveListener implements ActionListener
{
  final DeliveryNotePanel panel;

  InvoiceRemoveListener(DeliveryNotePanel panel) {
		  this.panel = panel;

  }

  @Override
  public void actionPerformed(ActionEvent e) {
		  panel.onPriceToggled(e);
  }
}
