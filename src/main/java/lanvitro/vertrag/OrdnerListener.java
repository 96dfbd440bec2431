/*
 * Forwards the folder button's click to onOrdner, which opens the single-selection dialog for the
 * price field.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OrdnerListener implements ActionListener
{
	final WerbeflaechenListePanel listPan;
	
	OrdnerListener(WerbeflaechenListePanel panel)
	{
		this.listPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.listPan.onOrdner(ev);
	}
}
