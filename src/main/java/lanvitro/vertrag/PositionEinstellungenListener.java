package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet den Klick auf den Einstellungen-Knopf der Vertragspositionen an das Panel weiter
 */
class PositionEinstellungenListener implements ActionListener
{
	final VertragPanel vertragPan;
	
	PositionEinstellungenListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		// The settings button runs onPositionAddEmpty on the panel.
		this.vertragPan.onPositionAddEmpty(ev);
	}
}
