/*
 * Passes each action event it receives to onApplyMonth on the PriceDialog given at construction,
 * which computes the month-price total.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyMonthListener implements ActionListener{
	final PriceDialog owner;
	ApplyMonthListener(PriceDialog owner){ this.owner = owner; }
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onApplyMonth(e);
	}
}
