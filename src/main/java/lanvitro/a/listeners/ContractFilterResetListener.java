/*
 * Forwards each action event to the panel's resetContractFilter; ContractPanel registers it on the
 * contract refresh button.
 */
package lanvitro.a.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Setzt den Vertragsfilter zurück
 */
class ContractFilterResetListener implements ActionListener{

    final ContractPanel contractPanel;

    ContractFilterResetListener(ContractPanel contractPanel) {
        this.contractPanel = contractPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        contractPanel.resetContractFilter(e);
    }
}
