/*
 * Passes each click and its event to VertragPanel.editSelectedVertrag; it keeps nothing but the
 * panel given at construction.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Öffnet den markierten Vertrag
 */
class VertragZoomListener implements ActionListener
{
	final VertragPanel vertragPan;
	
	VertragZoomListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.vertragPan.editSelectedVertrag(ev);
	}
}
