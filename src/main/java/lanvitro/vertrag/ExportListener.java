/*
 * Forwards the export click to onExport, which exports the table under a file name built from the
 * title and the date.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportListener implements ActionListener
{
	final WerbeflaechenListePanel listPan;
	
	ExportListener(WerbeflaechenListePanel panel)
	{
		this.listPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.listPan.onExport(ev);
	}
}
