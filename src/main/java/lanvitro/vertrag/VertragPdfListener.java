/*
 * Forwards each click, event included, to VertragPanel.pdfVertraege; the listener's only state is
 * the panel handed to its constructor.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Speichert die Tabelle Verträge als PDF-Datei
 */
class VertragPdfListener implements ActionListener
{
	final VertragPanel vertragPan;
	
	VertragPdfListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.vertragPan.pdfVertraege(ev);
	}
}
