/*
 * Forwards the PDF button's click to onPdf, which saves the table as a PDF file through
 * DialogPrintPdf.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PdfListener implements ActionListener
{
	final WerbeflaechenListePanel listPan;
	
	PdfListener(WerbeflaechenListePanel panel)
	{
		this.listPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.listPan.onPdf(ev);
	}
}
