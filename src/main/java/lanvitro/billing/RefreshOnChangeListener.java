/*
 * Listener that makes the owning TabbedEditPanel recompute its tab colours whenever it is
 * notified, ignoring the message.
 */
package lanvitro.billing;

import tmtemplate.einstellungen.IListener;

class RefreshOnChangeListener implements IListener {

	final private TabbedEditPanel parent;
	
	RefreshOnChangeListener(TabbedEditPanel parent) {
		this.parent = parent;
	}

	@Override
	public void updateListener(Object meldung) {
		parent.updateTabColors();
	}
}
