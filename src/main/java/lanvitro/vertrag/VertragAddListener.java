package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet den Klick auf den Hinzufügen-Knopf der Verträge an das Panel weiter
 */
class VertragAddListener implements ActionListener
{
	/**
	 * Set once in the constructor; the click is handed to onVertragEmpty of this panel.
	 */
	final VertragPanel vertragPan;
	
	VertragAddListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.vertragPan.onVertragEmpty(ev);
	}
}
