/*
 * Builds the tree behind a settings view: a root node labelled with the localized "einstellungen"
 * text, six group nodes beneath it, and the panels that sit in each group. Each group call returns
 * a node held in exp, and the calls after it attach their panels to that node until exp is
 * reassigned to the next group. Panel objects, including every PE_TAB wrapper, are constructed
 * eagerly while the tree is built, so each of their constructors runs here. The finished root is
 * stored in the inherited topTreeNode field and returned.
 */
package lanvitro.einstellungen;

import de.temia.plugins.einstellungen.PanelPlugins;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import lanvitro.WerbController;
import lanvitro.billing.VertragEditPanel;
import lanvitro.settings.AccountSettingsPanel;
import lanvitro.settings.AdressenPanel;
import lanvitro.settings.BankdatenListPanel;
import lanvitro.settings.FooterSettingsPanel;
import lanvitro.settings.InvoiceTemplateListPanel;
import lanvitro.settings.OrderStatusListPanel;
import lanvitro.settings.RechnungsbezeichnungListPanel;
import lanvitro.settings.UnitSettingsPanel;
import lanvitro.settings.ZusatzleistungKategorienPanel;
import lanvitro.a.listeners.KundenStammdatenPanel;
import lanvitro.vertrag.VertragPanel;

import tmtemplate.databox.Databox_Combobox_Anrede;
import tmtemplate.einstellungen.InterfaceOpenEinstellungenTab;
import tmtemplate.einstellungen.MyTreeNode;
import tmtemplate.einstellungen.P;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.PanelEinstellungenFormate;
import tmtemplate.einstellungen.PanelNummirierung;
import tmtemplate.einstellungen.PanelWaehrung;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.gui.standard.extras.PanelVorlagen;
import tmtemplate.gui.standard.katSubkat.PanelKat;
import tmtemplate.gui.standard.katSubkat.PanelSubkat;
import tmtemplate.tmUtils.TmLog;

/**
 * Settings tree for this application; everything apart from the node layout comes from the
 * superclass P.
 */
public class EinstellungenBaumPanel extends P {

    /**
     * Passes all three arguments unchanged to P; this class adds no state of its own.
     */
    public EinstellungenBaumPanel(WerbController controller, InterfaceOpenEinstellungenTab openEinstellungenTab, List<PE_TAB> listePanel) {
        super(controller, openEinstellungenTab,listePanel);
    }

    @Override
    protected DefaultMutableTreeNode createNodes() {
        // Log markers at start and end bracket the whole build, so a missing "End." entry shows
        // that a panel constructor failed partway.
        TmLog.log("createNodes 1.");
        // A new root replaces any earlier topTreeNode each time this runs, so calling it twice
        // builds a fresh tree rather than extending the old one.
        topTreeNode = new MyTreeNode(controller.s("einstellungen"));
        MyTreeNode exp;
        // The string overload creates a group node and returns it; exp is reused as the parent for
        // the panels that follow until the next group call.
        exp = addEinstellungenPanelGroup(topTreeNode, controller.s("allgemein"));
        addEinstellungenPanelGroup(exp, new PanelEinstellungenFormate(controller));
        addEinstellungenPanelGroup(exp, Databox_Combobox_Anrede.getDictAnrede(controller));
        // The numbering panel is filled completely before being added; each addItem pairs a label
        // with a prefix settings key and a number settings key.
        PanelNummirierung pNum = new PanelNummirierung(controller);
        pNum.addItem(controller.s("werbeflaechen"), VertragPanel.praefixKey, VertragPanel.nummerKey);
        pNum.addItem(controller.s("vertraege"), VertragEditPanel.numPraefixKey, VertragEditPanel.numNummerKey);
        // Unlike the other rows, the invoice keys are string literals here, so renaming them means
        // editing this line and not a constant.
        pNum.addItem(controller.s("rechnungen"), "num.praefix.10000", "num.nummer.10000");
        pNum.addItem(controller.s("kunden"), KundenStammdatenPanel.praefixEinstellung, KundenStammdatenPanel.nummerEinstellung);
        addEinstellungenPanelGroup(exp, pNum);
        addEinstellungenPanelGroup(exp, new PanelWaehrung(controller));
        exp = addEinstellungenPanelGroup(topTreeNode, controller.s("werbeflaechen"));
        addEinstellungenPanelGroup(exp, new PanelKat(controller, 3301, 0));
        // PanelSubkat is given the same 3301 and 0 as PanelKat as its first two arguments,
        // followed by 3302, 0 and null, so these values must change together with the line above.
        addEinstellungenPanelGroup(exp, new PanelSubkat(controller, 3301, 0, 3302, 0, null));
        // The cast throws ClassCastException if controller is not a WerbController; the same cast
        // is repeated for every detail panel below.
        addEinstellungenPanelGroup(exp, new PE_TAB(controller, new PE_TAB_Dict_Combo_Detail((WerbController) controller, controller.s("typen"), 3303, 0, "16_16/billboard_type16.png"),null ));
        exp = addEinstellungenPanelGroup(topTreeNode, controller.s("vertraege"));
        addEinstellungenPanelGroup(exp, new PE_TAB(controller, new PE_TAB_Dict_Combo_Detail((WerbController) controller, controller.s("vertragsart"), 3312, 0, "16_16/clipboard_type16(2).png"), null));
        exp = addEinstellungenPanelGroup(topTreeNode, controller.s("rechnungen"));
        // Invoice group: nine list panels, each wrapped in a PE_TAB with null as its second
        // argument, appear in the order written.
        addEinstellungenPanelGroup(exp, new PE_TAB(controller, new RechnungsbezeichnungListPanel((WerbController) controller), null));
        addEinstellungenPanelGroup(exp, new PE_TAB(controller, new InvoiceTemplateListPanel((WerbController) controller), null));
        addEinstellungenPanelGroup(exp, new PE_TAB(controller, new OrderStatusListPanel((WerbController) controller), null));
        addEinstellungenPanelGroup(exp, new PE_TAB(controller, new BankdatenListPanel((WerbController) controller), null));
        addEinstellungenPanelGroup(exp, new PE_TAB(controller, new AccountSettingsPanel((WerbController) controller), null));
        addEinstellungenPanelGroup(exp, new PE_TAB(controller, new UnitSettingsPanel((WerbController) controller), null));
        addEinstellungenPanelGroup(exp, new PE_TAB(controller, new ZusatzleistungKategorienPanel((WerbController) controller), null));
        // AdressenPanel, defined below, supplies its own list configuration through getConfig and
        // its edit form through getPanelEinstellung_Edit.
        addEinstellungenPanelGroup(exp, new PE_TAB(controller, new AdressenPanel((WerbController) controller), null));
        addEinstellungenPanelGroup(exp, new PE_TAB(controller, new FooterSettingsPanel((WerbController) controller), null));
        exp = addEinstellungenPanelGroup(topTreeNode, controller.s("kunden"));
        // Three dictionary detail panels for the customers group, each with its own localized
        // title, number pair and icon path.
        addEinstellungenPanelGroup(exp, new PE_TAB(controller, new PE_TAB_Dict_Combo_Detail((WerbController) controller, controller.s("rechtsform"), 3361, 0, "16_16/legal_form16.png"), null));
        addEinstellungenPanelGroup(exp, new PE_TAB(controller, new PE_TAB_Dict_Combo_Detail((WerbController) controller, controller.s("kategorien"), 3362, 0, "16_16/user_type_16.png"), null));
        addEinstellungenPanelGroup(exp, new PE_TAB(controller, new PE_TAB_Dict_Combo_Detail((WerbController) controller, controller.s("taetigkeitsbezeichnung"), 3375, 0, "16_16/arbeitgeber16(2).png"), null));
        
        // ============= Extras =====================
        exp = addEinstellungenPanelGroup(topTreeNode, controller.s("extras"));
        // The extras and plugins groups each hold a single panel.
        addEinstellungenPanelGroup(exp, new PanelVorlagen(controller));
        
        // ============= Plugins =====================
        exp = addEinstellungenPanelGroup(topTreeNode, controller.s("plugins"));
        addEinstellungenPanelGroup(exp, new PanelPlugins(controller));
        
        TmLog.log("createNodes End.");
        // The root returned here is the same object now held in topTreeNode.
        return topTreeNode;
    }

}
