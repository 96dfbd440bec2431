/*
 * Action listener for one LetterheadPanel that hands each action event, together with that panel,
 * to the static LetterheadPanel.access$700.
 */
package lanvitro.invoice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MailActionListener implements ActionListener
{
  final LetterheadPanel panel;

  MailActionListener(LetterheadPanel panel) {
		  this.panel = panel;
   
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    LetterheadPanel.access$700(panel, e);
  }
}
