/*
 * Forwards each click, with its event, to VertragPanel.openSubkategorieDialog; the panel passed in
 * at construction is the listener's only state.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Öffnet den Auswahldialog der Subkategorien
 */
class SubkategorieButtonListener implements ActionListener
{
	final VertragPanel vertragPan;
	
	SubkategorieButtonListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		this.vertragPan.openSubkategorieDialog(ev);
	}
}
