/*
 * Hosts a JTabbedPane whose first tab is the list panel and whose later tabs are edit forms for
 * single rows. It implements InterfaceOpenReiter, so the list panel and its listeners can open
 * forms, rename tabs, refresh the list and drop tabs of deleted rows. Tab handling is delegated to
 * TmTabReiter, which receives the openTabs list and tabOffset. loadTexte fills static labels
 * before the list panel, which reads them, is created.
 */
package lanvitro.vertrag;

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
import tmtemplate.gui.reiter.TmTabReiter;

public class WerbeflaechenTabPanel extends JPanel implements
																InterfaceOpenReiter
{
  /**
   * Databox table id and type that the list panel uses for its model, its filter and its deletes.
   */
  static int tabelleId=3300;
  static int typ=0;
  static int anzahlSpalten=4;
  /**
   * Column whose value LoeschenAuswahlListener lists in the delete confirmation.
   */
  static int bezeichnungSpalte=5;
  static int nummerSpalte=4;
  //Tabellenüberschrift
  public static String werbeflaechenTitel;
  /**
   * Static, so every instance's loadTexte overwrites the same value, and the list panel reads it
   * from here.
   */
  public static String werbeflaecheLabel;
  public static String neueWerbeflaecheLabel;
  protected Controller controller;
  private WerbeflaechenListePanel listePanel;
  
  /**
   * Holds the InterfacePanel_Edit of each open edit tab. tabClose expects entry i to belong to tab
   * i plus tabOffset.
   */
  private List openTabs=new ArrayList();
  /**
   * Set to 1 because tab 0 is the list panel added in the constructor.
   */
  private int tabOffset=1;

  private boolean initialisiert=false;
  private JTabbedPane tabbedPane;

  public WerbeflaechenTabPanel(Controller controller)
  {
	// Creates tabbedPane, so it has to run before the list panel is added to it.
	this.initTabbedLayout();
	
	this.controller=controller;
	
	// Must come before the list panel is built, since its setTexte reads werbeflaecheLabel.
	this.loadTexte();
	
	//Listenpanel erstellen und als ersten Reiter einfügen
    this.listePanel = new WerbeflaechenListePanel(controller, this);
    this.tabbedPane.add(controller.s("journal"), this.listePanel);
    
    
    this.initialisiert = true;
  }
  
  /**
   * Fragt die Strings für das Formular in der momentan eingestellten
   * Sprache vom Controller ab.
   */
  private void loadTexte()
  {
	WerbeflaechenTabPanel.werbeflaechenTitel=controller.s("werbeflaechen");
	WerbeflaechenTabPanel.werbeflaecheLabel=controller.s("werbeflaeche");
	WerbeflaechenTabPanel.neueWerbeflaecheLabel=controller.s("neue_werbeflaeche");
  }
  
  
  
  /**
   * Erzeugt ein neues Einzelformular zum Bearbeiten eines Datensatzes
   * @param zeile der zu bearbeitende Datensatz oder null für ein neues Objekt
   */
	private InterfacePanel_Edit createEditPanel(DataboxZeile zeile)
	{
		return new WerbeflaecheEditPanel(this.controller,this,zeile);
	}
  
  
	private void initTabbedLayout()
    {
        this.tabbedPane = new JTabbedPane();
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
        	layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            	.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
        	layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            	.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
        
    }
  
	/*****************************************************************
	 ** Implementation des Interfaces {@link InterfaceOpenReiter}   **
	 *****************************************************************/
	@Override
	public void openTab(DataboxZeile zeile)
	{
		//Erzeugt ein neues Einzelformular zum Bearbeiten des Objekts 
		InterfacePanel_Edit editTabPanel = this.createEditPanel(zeile);
		
		// TmTabReiter receives the row, the open-tab list and the offset so it can place the new
		// form after the list tab.
		TmTabReiter.openTab(controller, zeile, this.openTabs, this.tabbedPane, 
							editTabPanel, this.tabOffset);
	}
	
	@Override
	public void refreshTabName(Component comp, String name)
	{
		TmTabReiter.refreshTabName(comp, name, this.tabbedPane);
	}
	
	@Override
	public void refreshTabelle(DataboxZeile dBZeile)
	{
		// The row argument is not used; the whole list is filtered and redrawn.
		this.listePanel.refreshData();
	}

	/**
	 * Example: closing tab 3 with tabOffset 1 removes entry 2 of openTabs.
	 */
	@Override
	public void tabClose(int tabNr)
	{
		//das InterfacePanel_Edit an der Stelle der geschlossenen 
		//Tab-Position in der Liste aller offenen Tabs ermitteln
		InterfacePanel_Edit tabPanel = (InterfacePanel_Edit)this.openTabs.get(tabNr-this.tabOffset);
		this.openTabs.remove(tabPanel);
	}
	
	@Override
	public void deleteObjGui(DataboxZeile obj)
	{
		TmTabReiter.deleteObjGui(obj, this.openTabs, this.tabbedPane, this.tabOffset);
	}
}
