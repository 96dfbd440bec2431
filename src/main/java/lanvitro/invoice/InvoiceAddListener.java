/*
 * Action listener holding one DeliveryNotePanel that forwards every action event unchanged to that
 * panel's onUnitToggled method.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvoiceAddListener implements ActionListener
{
  final DeliveryNotePanel panel;

  InvoiceAddListener(DeliveryNotePanel panel)
  {
		  this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
		  panel.onUnitToggled(e);
  }
}
