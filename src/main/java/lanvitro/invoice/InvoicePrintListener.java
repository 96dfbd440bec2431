/*
 * Action listener holding one DeliveryNotePanel that forwards every action event unchanged to that
 * panel's onVatSumToggled method.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvoicePrintListener implements ActionListener
{
  final DeliveryNotePanel panel;

  InvoicePrintListener(DeliveryNotePanel panel) {
		  this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
		  panel.onVatSumToggled(e);
  }
}
