/*
 * Every click is forwarded with its event to VertragPanel.exportVertraege; the panel set in the
 * constructor is all it keeps.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Exportiert die Tabelle Verträge im CSV-Format
 */
class VertragExportListener implements ActionListener
{
	final VertragPanel vertragPan;
	
	VertragExportListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.vertragPan.exportVertraege(ev);
	}
}
