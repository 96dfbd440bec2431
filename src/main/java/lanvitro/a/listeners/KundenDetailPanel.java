package lanvitro.a.listeners;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/** Liste: Kunden (the list tab of KundenPanel; new and edit open the customer's edit tab)
 */
public class KundenDetailPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

    private Controller controller;
    /**
     * Built once per panel and returned by getConfig, so callers such as KundenPanel change this
     * same object.
     */
    private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

    public KundenDetailPanel(Controller controller) {
        this.controller = controller;
        // Runs in the constructor, so the config is complete before the panel is handed to PE_TAB.
        configureList();
    }

    /**
     * Konfiguriert die Tabelle.
     */
    private void configureList() {
        config.setJtreeName(controller.s("kunden"));
        // Uses the same table and column constants as KundenPanel, so the list and edit tabs share
        // one customer table.
        config.setTabelleNummer(KundenPanel.tableId);
        config.setTabellenVariante(0);
        config.setFilter1Hide(false);
        config.setFilter2Hide(true);
        config.setMultiSelect(true);
        // The list shows no detail panel; a customer opens in its own tab.
        config.setPanelDetailHide(true);
        // The customer number names each row in the delete question.
        config.setFeldNoDel(KundenPanel.spalteNummer);
        config.setButtonDublHide(true);
    }

    @Override
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        // Not used while KundenPanel is the tab host: new and edit open a tab there.
        return new EditPanel(controller, null, null);
    }

    public JPanel getPanel() {
        return this;
    }

    @Override
    public PanelEinstellungListeConfig getConfig() {
        return config;
    }

    @Override
    public void setPanelTabelle(PanelEinstellungListe panel) {
    }

    public void showDataboxZeile(List liste) {
    }
}
