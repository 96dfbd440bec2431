/*
 * Passes each click straight to VertragPanel.pdfPositionen with its event; the panel given to the
 * constructor is its only state.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Speichert die Tabelle Vertragspositionen als PDF-Datei
 */
class PositionPdfListener implements ActionListener
{
	final VertragPanel vertragPan;
	
	PositionPdfListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.vertragPan.pdfPositionen(ev);
	}
}
