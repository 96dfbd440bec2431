/*
 * Passes every selection change of the main frame's tabbed pane, with its event, to
 * MainFrame.onTabChanged.
 */
package lanvitro.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
	final MainFrame mainFrame;

	TabChangeListener(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override public void stateChanged(ChangeEvent e) {
		mainFrame.onTabChanged(e);
    }
}
