/*
 * Each click goes to VertragPanel.openPreisDialog together with its event; the listener stores
 * nothing but that panel.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Öffnet den Auswahldialog der Preiskategorien
 */
class PreisButtonListener implements ActionListener
{
	final VertragPanel vertragPan;
	
	PreisButtonListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.vertragPan.openPreisDialog(ev);
	}
}
