/*
 * Action listener holding one DeliveryNotePanel that forwards every action event unchanged to that
 * panel's onVatToggled method.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvoiceCopyListener implements ActionListener
{
  final DeliveryNotePanel panel;

  InvoiceCopyListener(DeliveryNotePanel panel)
  {
		  this.panel = panel;

  }

  @Override
  public void actionPerformed(ActionEvent e) {
		  panel.onVatToggled(e);
  }

}
