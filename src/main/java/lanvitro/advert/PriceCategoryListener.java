package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the price dialog of the chosen Werbefläche's price category.
 */
class PriceCategoryListener implements ActionListener {
    final CreateContractDialog dialog;

    PriceCategoryListener(CreateContractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only forwards; onPriceCategoryButton reads the dialog's current choice and opens the
        // price dialog.
        dialog.onPriceCategoryButton(e);
    }
}
