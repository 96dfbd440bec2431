package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet den Klick auf den Ändern-Knopf an das Listenpanel weiter
 */
class AendernListener implements ActionListener
{
	final WerbeflaechenListePanel listPan;
	
	AendernListener(WerbeflaechenListePanel panel)
	{
		this.listPan=panel;
	}
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		// Forwards to a method that does nothing; editing is handled by OeffnenListener.
		this.listPan.onEdit(ev);
	}
}
