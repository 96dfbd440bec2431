package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Setzt die Filter zurück und gibt die Tabelle neu aus
 */
class AktualisierenListener implements ActionListener
{
	final WerbeflaechenListePanel listPan;
	
	AktualisierenListener(WerbeflaechenListePanel panel)
	{
		this.listPan=panel;
	}
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		// Clears all filters, including the price category, then redraws.
		this.listPan.onRefresh(ev);
	}
}
