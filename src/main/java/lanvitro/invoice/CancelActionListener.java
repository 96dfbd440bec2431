/*
 * Action listener for one LetterheadPanel that hands each action event, together with that panel,
 * to the static LetterheadPanel.access$400.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener
{
  final LetterheadPanel panel;

  CancelActionListener(LetterheadPanel panel) {
		  this.panel = panel;
    
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    LetterheadPanel.access$400(panel, e);
  }
}
