package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet den Klick auf den Speichern-Knopf an das Bearbeitungspanel weiter
 */
class SpeichernListener implements ActionListener
{
	final WerbeflaecheEditPanel editPan;
	
	SpeichernListener(WerbeflaecheEditPanel panel)
	{
		this.editPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		// Only forwards the click; the input check and storing happen in the panel's save.
		this.editPan.onSaveAction(ev);
	}
}
