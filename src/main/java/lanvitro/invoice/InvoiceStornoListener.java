/*
 * Action listener holding one DeliveryNotePanel that forwards every action event unchanged to that
 * panel's onAmountToggled method, nothing else.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvoiceStornoListener implements ActionListener
{
  final DeliveryNotePanel panel;

  InvoiceStornoListener(DeliveryNotePanel panel) {
		  this.panel = panel;

  }

  @Override
  public void actionPerformed(ActionEvent e) {
		  panel.onAmountToggled(e);
  }
}
