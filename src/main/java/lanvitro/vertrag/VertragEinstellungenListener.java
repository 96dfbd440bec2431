package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet den Klick auf den Einstellungen-Knopf der Verträge an das Panel weiter
 */
class VertragEinstellungenListener implements ActionListener
{
	/**
	 * Set once in the constructor; the click is handed to onPositionEmpty of this panel.
	 */
	final VertragPanel vertragPan;
	
	VertragEinstellungenListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.vertragPan.onPositionEmpty(ev);
	}
}
