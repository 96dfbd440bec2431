package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Wird ausgelöst, sobald im Tabellenformular der Löschen-Knopf 
 * gedrückt wird.
 */
class LoeschenListener implements ActionListener
{
	final WerbeflaechenListePanel listPan;
	
	LoeschenListener(WerbeflaechenListePanel panel)
	{
		this.listPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		// Forwards to a method that does nothing; the delete itself is handled by
		// LoeschenAuswahlListener.
		this.listPan.actionPlaceholder(ev);
	}
}
