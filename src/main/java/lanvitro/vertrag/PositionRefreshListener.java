package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Setzt den Filter der Vertragspositionen zurück und gibt die Tabelle neu aus
 */
class PositionRefreshListener implements ActionListener
{
	final VertragPanel vertragPan;
	
	PositionRefreshListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		// Clears the filter and outputs the table again through the panel.
		this.vertragPan.resetPositionFilter(ev);
	}
}
