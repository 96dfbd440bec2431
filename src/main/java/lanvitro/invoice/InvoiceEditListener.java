/*
 * Action listener holding one DeliveryNotePanel that forwards every action event unchanged to that
 * panel's onVatRateToggled method.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvoiceEditListener implements ActionListener
{
  final DeliveryNotePanel panel;

  InvoiceEditListener(DeliveryNotePanel panel) {
		  this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
		  panel.onVatRateToggled(e);
  }
}
