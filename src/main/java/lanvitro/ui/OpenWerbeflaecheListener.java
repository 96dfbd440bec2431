/*
 * Menu action that ignores its event and calls MainFrame.openWerbeflaecheTab; the create menu
 * binds it to F5.
 */
package lanvitro.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenWerbeflaecheListener implements ActionListener {
	final MainFrame mainFrame;

	OpenWerbeflaecheListener(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override public void actionPerformed(ActionEvent e) {
		mainFrame.openWerbeflaecheTab();
	}
}
