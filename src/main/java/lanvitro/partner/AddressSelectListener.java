package lanvitro.partner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the select button click to the contact picker's onSelect.
 */
class AddressSelectListener implements ActionListener {

    final CustomerAddressDict dis;

    AddressSelectListener(CustomerAddressDict d) {
        this.dis = d;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // The event is forwarded unchanged, so onSelect sees the same source and command the click
        // carried.
        dis.onSelect(evt);
    }
}
