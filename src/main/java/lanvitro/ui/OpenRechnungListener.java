/*
 * Menu action that ignores its event and calls MainFrame.openRechnungTab; the create menu binds it
 * to F7.
 */
package lanvitro.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenRechnungListener implements ActionListener {
	final MainFrame mainFrame;

	OpenRechnungListener(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override public void actionPerformed(ActionEvent e) {
		mainFrame.openRechnungTab();
	}
}
