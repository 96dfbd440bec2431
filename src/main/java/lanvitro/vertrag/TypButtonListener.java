/*
 * Sends each click and its event to VertragPanel.openTypDialog; the listener holds only the panel
 * from its constructor.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Öffnet den Auswahldialog der Typen
 */
class TypButtonListener implements ActionListener
{
	final VertragPanel vertragPan;
	
	TypButtonListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.vertragPan.openTypDialog(ev);
	}
}
