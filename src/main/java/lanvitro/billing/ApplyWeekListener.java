/*
 * Passes each action event it receives to onApplyWeek on the PriceDialog given at construction,
 * which computes the week-price total.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyWeekListener implements ActionListener{
	final PriceDialog owner;
	ApplyWeekListener(PriceDialog owner){ this.owner = owner; }
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onApplyWeek(e);
	}
}
