/*
 * On every selection change of the contract table, reloads the positions and enables the zoom
 * button only while exactly one row is selected.
 */
package lanvitro.vertrag;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Aktualisiert bei Auswahl eines Vertrags die Positionen und den Vertrag-Knopf
 */
class VertragSelectionListener implements ListSelectionListener
{
	final VertragPanel vertragPan;
	
	VertragSelectionListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void valueChanged(ListSelectionEvent ev)
	{
		this.vertragPan.refreshPosition(null);
		// Zero rows or several selected rows disable the button.
		this.vertragPan.vertragZoomButton.setEnabled(
				this.vertragPan.vertragTable.getSelectedRowCount()==1);
	}
}
