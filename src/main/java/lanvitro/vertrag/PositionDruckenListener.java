/*
 * Forwards a button click to VertragPanel.printPositionen with the unchanged event; the panel
 * fixed at construction is its only state.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Druckt die Tabelle Vertragspositionen
 */
class PositionDruckenListener implements ActionListener
{
	final VertragPanel vertragPan;
	
	PositionDruckenListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.vertragPan.printPositionen(ev);
	}
}
