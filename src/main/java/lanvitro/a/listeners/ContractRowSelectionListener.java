/*
 * Reacts to each selection change in the contract table by rebuilding the position filter for the
 * new selection and enabling the open button only when exactly one contract row is selected.
 */
package lanvitro.a.listeners;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Aktualisiert bei Auswahl eines Vertrags die Positionen und den Vertrag-Button
 */
class ContractRowSelectionListener implements ListSelectionListener{

    final ContractPanel contractPanel;

    ContractRowSelectionListener(ContractPanel contractPanel) {
        this.contractPanel = contractPanel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        contractPanel.applyPositionFilter(null);
        contractPanel.contractButton
            .setEnabled(contractPanel.contractTable.getSelectedRowCount()==1);
    }
    
}
