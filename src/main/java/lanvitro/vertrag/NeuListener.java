/*
 * Opens a form for a new object in its own tab by passing null to openTab, and shows the wait
 * cursor while it runs.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Öffnet für ein neues Objekt ein Formular im Tabbed-Reiter.
 */
class NeuListener implements ActionListener
{
	final WerbeflaechenListePanel listPan;
	
	NeuListener(WerbeflaechenListePanel panel)
	{
		this.listPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.listPan.setCursorWait();
		this.listPan.openReiter.openTab(null);
		this.listPan.setCursorDefault();
	}
}
