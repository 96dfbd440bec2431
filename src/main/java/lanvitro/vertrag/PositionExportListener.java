/*
 * Hands each click to VertragPanel.exportPositionen, passing the event through; the listener keeps
 * only the panel it was built with.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Exportiert die Tabelle Vertragspositionen im CSV-Format
 */
class PositionExportListener implements ActionListener
{
	final VertragPanel vertragPan;
	
	PositionExportListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.vertragPan.exportPositionen(ev);
	}
}
