/*
 * Action listener for one LetterheadPanel that hands each action event, together with that panel,
 * to the static LetterheadPanel.access$300.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionListener implements ActionListener
{
  final LetterheadPanel panel;

  SaveActionListener(LetterheadPanel panel) {
		  this.panel = panel;
    
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    LetterheadPanel.access$300(panel, e);
  }
}
