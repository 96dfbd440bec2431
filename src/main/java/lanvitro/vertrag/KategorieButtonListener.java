/*
 * Forwards the button's action event to openKategorieDialog of the VertragPanel given at
 * construction, keeping no other state.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Öffnet den Auswahldialog der Kategorien
 */
class KategorieButtonListener implements ActionListener
{
	final VertragPanel vertragPan;
	
	KategorieButtonListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.vertragPan.openKategorieDialog(ev);
	}
}
