/*
 * Menu action that ignores its event and calls MainFrame.openKundenTab; the create menu binds it
 * to F8.
 */
package lanvitro.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenKundenListener implements ActionListener {
	final MainFrame mainFrame;

	OpenKundenListener(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override public void actionPerformed(ActionEvent e) {
		mainFrame.openKundenTab();
	}
}
