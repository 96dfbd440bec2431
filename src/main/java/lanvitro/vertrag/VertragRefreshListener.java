package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Setzt den Filter der Verträge zurück und gibt die Tabelle neu aus
 */
class VertragRefreshListener implements ActionListener
{
	/**
	 * Set once in the constructor; resetting the filter is done by this panel.
	 */
	final VertragPanel vertragPan;
	
	VertragRefreshListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.vertragPan.resetVertragFilter(ev);
	}
}
