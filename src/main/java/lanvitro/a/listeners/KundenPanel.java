package lanvitro.a.listeners;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.gui.reiter.TmTabReiter;

/**
 * Tab container of the customers: the first tab is the customer list; every customer opened from
 * it gets an edit tab (EditPanel) after it.
 */
public class KundenPanel extends JPanel
  implements InterfaceOpenReiter
{
  /**
   * Customer table, written by EditPanel and listed by the first tab.
   */
  static int tableId = 3360;
  /**
   * Table number used in the number-range settings keys, e.g. "num.nummer.3360".
   */
  static int tabellenName = 3360;
  /**
   * Column of the customer number.
   */
  static int spalteNummer = 4;
  /**
   * Static, so each new instance overwrites the titles seen by all.
   */
  public static String title;
  public static String titleNew;

  private Controller controller;
  private PE_TAB table;
  /**
   * Open edit tabs in tab order after the fixed tabs; tabClose and TmTabReiter index into it with
   * tabOffset.
   */
  private List tabs = new ArrayList();
  /**
   * Number of fixed tabs before the edit tabs, so tab index minus this offset gives the position
   * in tabs.
   */
  private int tabOffset = 1;
  private JTabbedPane tabbedPane;

  public KundenPanel(Controller controller) {
    // Runs first so that tabbedPane exists before the list tab is added at the end of the
    // constructor.
    initLayout();

    this.controller = controller;

    // Must run after controller is set, since the titles are read through it.
    initTitle();

    KundenDetailPanel detailPanel = new KundenDetailPanel(this.controller);
    // The list reports new and edit actions back here, so they open as tabs through openTab.
    detailPanel.getConfig().setReiterListener(this);

    table = new PE_TAB(this.controller, detailPanel, null, this);
    table.refreshForm();

    // Added before any edit tab, so the list is tab index 0, which tabOffset 1 assumes.
    tabbedPane.add(this.controller.s("journal"), table.getPanel());
  }

  private InterfacePanel_Edit createEditPanel
    (DataboxZeile zeile)
  {
    return new EditPanel(controller, this, zeile);
  }

  private void initLayout()
  {
    tabbedPane = new JTabbedPane();

    var layout = new GroupLayout(this);
    setLayout(layout);

    // -1 means the default minimum size; 32767 lets the tabs grow with the panel.
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(tabbedPane, -1, 400, 32767)
      );

    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(tabbedPane, -1, 300, 32767)
      );
  }

  @Override
  public void openTab(DataboxZeile zeile)
  {
    InterfacePanel_Edit p = createEditPanel(zeile);
    TmTabReiter.openTab(this.controller, zeile, this.tabs, this.tabbedPane, p, this.tabOffset);
  }

  @Override
  public void refreshTabName(Component component, String name)
  {
    TmTabReiter.refreshTabName(component, name, this.tabbedPane);
  }

  @Override
  public void refreshTabelle(DataboxZeile zeile)
  {
    table.refreshTabelle(zeile);
  }

  @Override
  public void tabClose(int index)
  {
    // Example: with tabOffset 1, closing tab index 2 removes tabs entry 1; index 0 would give -1
    // and throw.
    InterfacePanel_Edit editTab = (InterfacePanel_Edit)this.tabs.get(index - this.tabOffset);
    this.tabs.remove(editTab);
  }

  @Override
  public void deleteObjGui(DataboxZeile objDelete)
  {
    TmTabReiter.deleteObjGui(objDelete, this.tabs, this.tabbedPane, this.tabOffset);
  }

  private void initTitle()
  {
    title = controller.s("kunden");
    titleNew = controller.s("neuer_kunde");
  }
}
