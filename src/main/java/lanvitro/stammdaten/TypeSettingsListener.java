package lanvitro.stammdaten;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the type settings dialog from the type button.
 */
class TypeSettingsListener
        implements ActionListener {
    
    final StammdatenDialog dialog;
    
    TypeSettingsListener(StammdatenDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.onTypeSettings(evt);
    }
    
}
