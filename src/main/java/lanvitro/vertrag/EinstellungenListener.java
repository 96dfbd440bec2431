package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet den Klick auf den Einstellungen-Knopf an das Listenpanel weiter
 */
class EinstellungenListener implements ActionListener
{
	final WerbeflaechenListePanel listPan;
	
	EinstellungenListener(WerbeflaechenListePanel panel)
	{
		this.listPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		// Forwards to a method that does nothing; the settings menu is bound by initEinstPopup.
		this.listPan.onEinstellungen(ev);
	}
	
}
