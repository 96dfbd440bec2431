/*
 * Forwards a click on the print button to onPrint, which prints the table through DialogPrintPdf.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Druckt die Tabelle
 */
class DruckenListener implements ActionListener
{
	final WerbeflaechenListePanel listPan;
	
	DruckenListener(WerbeflaechenListePanel panel)
	{
		this.listPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.listPan.onPrint(ev);
	}
}
