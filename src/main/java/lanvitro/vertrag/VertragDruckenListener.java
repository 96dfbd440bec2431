/*
 * Hands each click and its event to VertragPanel.printVertraege; its single field is the panel
 * fixed at construction.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Druckt die Tabelle Verträge
 */
class VertragDruckenListener implements ActionListener
{
	final VertragPanel vertragPan;
	
	VertragDruckenListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.vertragPan.printVertraege(ev);
	}
}
