package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the save-as-PDF handler of the delivery note panel.
 */
class SavePdfButtonListener implements ActionListener
{
  final DeliveryNotePanel panel;

  SavePdfButtonListener(DeliveryNotePanel panel)
  {
		  this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Exceptions from onSavePdf are not caught here and reach the dispatching thread.
    panel.onSavePdf(e);
  }
}
