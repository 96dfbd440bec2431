/*
 * Menu action that ignores its event and calls MainFrame.openVertragTab; the create menu binds it
 * to F6.
 */
package lanvitro.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenVertragListener implements ActionListener {
	final MainFrame mainFrame;

	OpenVertragListener(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override public void actionPerformed(ActionEvent e) {
		mainFrame.openVertragTab();
	}
}
