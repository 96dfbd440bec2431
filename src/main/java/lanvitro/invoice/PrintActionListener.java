/*
 * Action listener for one LetterheadPanel that hands each action event, together with that panel,
 * to the static LetterheadPanel.access$600.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintActionListener implements ActionListener
{
  final LetterheadPanel panel;

  PrintActionListener(LetterheadPanel panel)
  {
		  this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    LetterheadPanel.access$600(panel, e);
  }
}
