/*
 * On each click, casts the controller's GUI to MainFrame and asks that window to select the
 * contract row given by the panel's rowId; the event itself is not used.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import lanvitro.ui.MainFrame;

/**
 * Öffnet einen neuen Vertrag mit dieser Werbefläche als Position.
 */
class VertragNeuListener implements ActionListener
{
	final VertragPanel vertragPan;
	
	VertragNeuListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		MainFrame frame = (MainFrame) this.vertragPan.controller.getGui();
		frame.selectVertragRow(this.vertragPan.rowId);
	}
}
