package lanvitro.vertrag;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Auswahl in der Tabelle Vertragspositionen; löst nichts aus
 */
class PositionSelectionListener implements ListSelectionListener
{
	final VertragPanel vertragPan;
	
	PositionSelectionListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	/**
	 * A change of selection has no effect here.
	 */
	@Override
	public void valueChanged(ListSelectionEvent ev)
	{
	}
}
