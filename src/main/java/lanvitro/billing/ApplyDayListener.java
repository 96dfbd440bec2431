/*
 * Passes each action event it receives to onApplyDay on the PriceDialog given at construction,
 * which computes the day-price total.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyDayListener implements ActionListener{
	final PriceDialog owner;
	ApplyDayListener(PriceDialog owner){ this.owner = owner; }
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onApplyDay(e);
	}
}
