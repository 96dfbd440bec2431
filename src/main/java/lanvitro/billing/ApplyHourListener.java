/*
 * Passes each action event it receives to onApplyHour on the PriceDialog given at construction,
 * which computes the hour-price total.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyHourListener implements ActionListener{
	final PriceDialog owner;
	ApplyHourListener(PriceDialog owner){ this.owner = owner; }
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onApplyHour(e);
	}
}
