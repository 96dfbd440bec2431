/*
 * Listener that calls updateTabColors on the owning TabbedEditPanel for every notification,
 * whatever message it carries.
 */
package lanvitro.billing;

import tmtemplate.einstellungen.IListener;

class RefreshOnUpdateListener implements IListener {
	final private TabbedEditPanel parent;

	RefreshOnUpdateListener(TabbedEditPanel parent) {
		this.parent = parent;
	}
	
	@Override
	public void updateListener(Object meldung) {
		parent.updateTabColors();
	}
}
