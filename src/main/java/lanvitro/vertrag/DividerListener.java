package lanvitro.vertrag;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Speichert die Position des Teilers zwischen Verträgen und Vertragspositionen
 */
class DividerListener implements PropertyChangeListener
{
	final VertragPanel vertragPan;
	
	DividerListener(VertragPanel panel)
	{
		this.vertragPan=panel;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent ev)
	{
		// Passes each event it receives to saveDividerLocation unchanged.
		this.vertragPan.saveDividerLocation(ev);
	}
}
