/*
 * Swing panel whose tabbed pane shows a PE_TAB journal as tab 0 and opens InvoiceEditPanel editors
 * in further tabs. The constructor lays out the pane, sets the static title, links an
 * OrderDetailPanel back to this panel as its tab listener, and adds the table's panel. Opening,
 * closing and deleting keep the tabs list in step with the pane through TmTabReiter.
 */
package lanvitro.invoice;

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
import tmtemplate.tmUtils.TmUtils;

public class OrderTabPanel extends JPanel
  implements InterfaceOpenReiter
{
  private Controller controller;
  private boolean initialized = false;
  private PE_TAB table;
  private List tabs = new ArrayList();
  /**
   * Number of fixed tabs before the editor tabs; a pane index minus this gives the index into
   * tabs, so pane tab 1 maps to list entry 0.
   */
  private int tabOffset = 1;
  private JTabbedPane tabbedPane;
  /**
   * Static, so each new OrderTabPanel overwrites it for all readers during construction.
   */
  public static String title;

  public OrderTabPanel(Controller controller) {
    initLayout();

    this.controller = controller;

    initTitle();

    OrderDetailPanel detailPanel = new OrderDetailPanel(this.controller);
    detailPanel.getConfig().setReiterListener(this);

    table = new PE_TAB(this.controller, detailPanel, null, this);
    table.refreshForm();

    tabbedPane.add(this.controller.s("journal"), table.getPanel());
    tabbedPane.setIconAt(0, TmUtils.image("16_16/fusszeilen-1_16_16.png"));

    tabbedPane.setSelectedComponent(table);

    initialized = true;
  }



  private InterfacePanel_Edit createEditPanel
    (DataboxZeile zeile)
  {
    return new InvoiceEditPanel(controller, this, zeile);
  }

  private void initLayout()
  {
    tabbedPane = new JTabbedPane();

    var layout = new GroupLayout(this);
    setLayout(layout);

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

  public void showTab(int index)
  {
    openTab(null);
    // Reads entry size - tabOffset of tabs, which with tabOffset 1 is the last one, for example
    // index 2 of three, taken as the editor openTab(null) just added.
    InvoiceEditPanel inoEditPanel = (InvoiceEditPanel)this.tabs.get(this.tabs.size() - this.tabOffset);
    inoEditPanel.focusField(index);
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
    // With tabOffset 1, pane tab 2 maps to list entry 1; the editor is removed from tabs only, the
    // pane itself is left untouched here.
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
    title = controller.s("rechnungen");
  }

  public void refreshTable()
  {
    this.table.refreshTabelle(null);
  }
}
