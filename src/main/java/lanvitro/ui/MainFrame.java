/*
 * Builds the application's main window: a tabbed pane inside a scroll pane. The constructor fills
 * it with VisitCalendarPanel, WerbeflaechenTabPanel, ContractTabPanel, OrderTabPanel, KundenPanel,
 * TariffsPanel, ExtrasPanel and EinstellungenBaumPanel in that order, then builds the menu bar and
 * loads the plugins. Menu items reach the package-private open*Tab methods through the small
 * listener classes of this package. The public open, show, select and refresh methods let other
 * code switch to a tab and hand a row, id or status to its panel.
 */
package lanvitro.ui;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;

import lanvitro.WerbController;
import lanvitro.einstellungen.EinstellungenBaumPanel;
import lanvitro.ui.extras.ExtrasPanel;
import lanvitro.a.listeners.KundenPanel;
import lanvitro.article.gui.TariffsPanel;
import lanvitro.invoice.OrderTabPanel;
import lanvitro.advert.VisitCalendarPanel;
import lanvitro.billing.ContractTabPanel;
import lanvitro.vertrag.WerbeflaechenTabPanel;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.TmMainFrame;
import tmtemplate.gui.menues.MenuExtra;
import tmtemplate.gui.menues.MenuFile;
import tmtemplate.gui.menues.MenuProgram;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmLog;

public class MainFrame extends JFrame {
	
	private WerbController app;
	EinstellungenBaumPanel panelEinstellungen;
	private VisitCalendarPanel panelReservierungen;
	private WerbeflaechenTabPanel panelWerbeflaeche;
	private ContractTabPanel panelVertrag;
	private OrderTabPanel panelRechnung;
	private KundenPanel panelKunden;
	private TariffsPanel panelP;
	private ExtrasPanel panelExtras;
	
	/**
	 * Order matters: initComponents creates tabs, which every tabs.add below needs, and the
	 * controller receives this frame through setGui before any panel is built. iconList is passed
	 * on only to the settings panel.
	 */
	public MainFrame(WerbController app, List iconList) {
		initIcon();
		initComponents();
		this.app = app;
		this.app.setGui(this);
		TmMainFrame.initStandard(this.app);

		// Tabs appear in the order they are added, each titled by a static field of its panel
		// class.
		panelReservierungen = new VisitCalendarPanel(app);
		tabs.add(VisitCalendarPanel.graphicTitle, panelReservierungen);
		TmLog.log("PanelReservierungen created.");

		panelWerbeflaeche = new WerbeflaechenTabPanel(app);
		tabs.add(WerbeflaechenTabPanel.werbeflaechenTitel, panelWerbeflaeche);
		TmLog.log("PanelWerbeflaeche created.");

		panelVertrag = new ContractTabPanel(app);
		tabs.add(ContractTabPanel.contractsLabel, panelVertrag);
		TmLog.log("PanelVertrag created.");

		panelRechnung = new OrderTabPanel(app);
		tabs.add(OrderTabPanel.title, panelRechnung);
		TmLog.log("PanelRechnung created.");

		panelKunden = new KundenPanel(app);
		tabs.add(KundenPanel.title, panelKunden);
		TmLog.log("PanelKunden created.");

		panelP = new TariffsPanel(app);
		tabs.add(TariffsPanel.title, panelP);
		TmLog.log("PanelP created.");

		panelExtras = new ExtrasPanel(app);
		tabs.add(ExtrasPanel.title, panelExtras);
		TmLog.log("PanelExtras created.");

		// The settings panel gets an EinstellungenTabOpener on this frame, through which it can
		// bring its own tab forward and select a tree node.
		panelEinstellungen = new EinstellungenBaumPanel(app, new EinstellungenTabOpener(this), iconList);
		tabs.add(EinstellungenBaumPanel.K_NAME, panelEinstellungen);
		TmLog.log("PanelEinstellungen created.");
		
		// Must follow the creation of panelEinstellungen, because initMenus adds that panel's menu
		// and would otherwise hit a null reference.
		initMenus(); 
		TmLog.log("initMenues created.");
		
		// Runs after all built-in tabs are added and receives the same tabbed pane.
		this.app.loadPlugins(tabs);
		TmLog.log("loadPlugins created.");
		
		finishInit();
	}
	
	/**
	 * Only selects the node; callers that also need the settings tab visible, like
	 * EinstellungenTabOpener, select the tab first.
	 */
	public void selectEinstellungenNode(int tabIndex) {
		panelEinstellungen.selectInJTree1(tabIndex);
	}
	
	/**
	 * Builds the menu bar from left to right. The file menu holds an import submenu, backup and,
	 * except on macOS, an exit item. Next come the create menu with four items on F5 to F8, the
	 * extras menu with a screenshot item, the settings panel's own menu, and the program menu,
	 * which also gets the tabbed pane.
	 */
	private void initMenus() {
		TmLog.log("initMenues 1");
		JMenuBar jMenuBar1 = new JMenuBar();
  
		setJMenuBar(jMenuBar1);
		TmLog.log("initMenues 2");
		JMenu jMenuData1 = new JMenu();
		jMenuData1.setText(app.s("datei")); 
		
		JMenu menuImport = MenuFile.getMenuImport(app);
		MenuFile.addTabelle(app, menuImport, 3300, 100, app.s("werbeflaechen"), null);
		MenuFile.addTabelle(app, menuImport, 3360, 100, app.s("kunden"), null);
		jMenuData1.add(menuImport);
		jMenuData1.add(MenuFile.getMenuSicherung(app));
		if(!WerbController.isMacOs())
			jMenuData1.add(MenuFile.getMenuBeenden(app));
		jMenuBar1.add(jMenuData1);

		JMenu menuNeu = new JMenu();
		menuNeu.setText(app.s("anlegen"));
		TmLog.log("initMenues 3");
		// Each item's listener calls the matching open*Tab method of this frame, so the shortcut
		// and a click behave the same.
		menuNeu.add(TmMainFrame.createQuickMenuItem(app, app.s("werbeflaeche"),
				"/16_16/billboard16.png", 
				KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0),
				new OpenWerbeflaecheListener(this)));
		TmLog.log("initMenues 4");
		menuNeu.add(TmMainFrame.createQuickMenuItem(app, app.s("vertrag"),
				"/16_16/clipboard16(2).png", 
				KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0),
				new OpenVertragListener(this)));
		TmLog.log("initMenues 5");
		menuNeu.add(TmMainFrame.createQuickMenuItem(app, app.s("rechnung"),
				"/16_16/rechnungsvorlagen16.png", 
				KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0),
				new OpenRechnungListener(this)));
		TmLog.log("initMenues 6");
		menuNeu.add(TmMainFrame.createQuickMenuItem(app, app.s("kunde"),
				"/16_16/client16.png", 
				KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0),
				new OpenKundenListener(this)));
		jMenuBar1.add(menuNeu);
		TmLog.log("initMenues 7");
		
		JMenu menuNewRows0 = new JMenu();
		menuNewRows0.setText(app.s("extras"));
		menuNewRows0.add(MenuExtra.getMenuScreenshot(app));
		jMenuBar1.add(menuNewRows0);
		TmLog.log("initMenues 8");

		jMenuBar1.add(panelEinstellungen.getMenu());
		TmLog.log("initMenues 9");
		jMenuBar1.add(MenuProgram.getMenu(app, tabs));

		TmLog.log("initMenues End.");
	}
	
	/**
	 * Shows the wait cursor while the panel is selected and its openTab is called with null
	 * instead of a row, then restores the default cursor. The other three open*Tab methods follow
	 * the same steps for their panels.
	 */
	final void openWerbeflaecheTab() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR)); 
		tabs.setSelectedComponent(panelWerbeflaeche);
		panelWerbeflaeche.openTab(null);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR)); 
	}
	
	final void openVertragTab() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR)); 
		tabs.setSelectedComponent(panelVertrag);
		panelVertrag.openTab(null);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR)); 
	}
	
	final void openRechnungTab() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR)); 
		tabs.setSelectedComponent(panelRechnung);
		panelRechnung.openTab(null);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR)); 
	}
	
	final void openKundenTab() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR)); 
		tabs.setSelectedComponent(panelKunden);
		panelKunden.openTab(null);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR)); 
	}
	
	  /**
	   * Sets up the window's fixed parts: the scroll pane holding the tabbed pane, exit on close,
	   * the tab change listener, and a GroupLayout in which the scroll pane prefers 609 by 477
	   * pixels and may grow without limit. pack() runs before any panel is added, so the initial
	   * size comes from those preferred values.
	   */
	  private void initComponents() {

	        scrollPane = new JScrollPane();
	        tabs = new JTabbedPane();

	        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
	        setTitle("xxx");

	        tabs.addChangeListener(new TabChangeListener(this));

	        scrollPane.setViewportView(tabs);

	        javax.swing.GroupLayout mainLayout = new javax.swing.GroupLayout(getContentPane());
	        getContentPane().setLayout(mainLayout);
	        mainLayout.setHorizontalGroup(
	            mainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	            .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 609, Short.MAX_VALUE)
	        );
	        mainLayout.setVerticalGroup(
	            mainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	            .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 477, Short.MAX_VALUE)
	        );

	        pack();
	    }                       

	    /**
	     * Called for every selection change of tabs through TabChangeListener; the body is empty,
	     * so switching tabs triggers nothing here.
	     */
	    void onTabChanged(ChangeEvent evt) {                                   
	    }  
	    
	    private void initIcon() {
	    	TmMainFrame.setIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Icon.png")), this);
	    }
	
	/**
	 * Selects the customer tab before handing the row to the panel; openVertrag and openRechnung
	 * do the same for their panels.
	 */
	public void openKunde(DataboxZeile zeile) {
		tabs.setSelectedComponent(panelKunden);
		panelKunden.openTab(zeile);
	}

	public void openVertrag(DataboxZeile zeile) {
		tabs.setSelectedComponent(panelVertrag);
		panelVertrag.openTab(zeile);
	}
	
	/**
	 * selectVertragRow, showVertrag and showRechnung also select the tab first, then pass an id, a
	 * status or the nOffen value on to the panel.
	 */
	public void selectVertragRow(int nId) {
		tabs.setSelectedComponent(panelVertrag);
		panelVertrag.openWithId(nId);
	}
	
	public void openRechnung(DataboxZeile zeile) {
		tabs.setSelectedComponent(panelRechnung);
		panelRechnung.openTab(zeile);
	}
	
	/**
	 * Refreshes the order table without changing the selected tab; refreshReservierungen does the
	 * same for the calendar panel.
	 */
	public void refreshRechnung() {
		panelRechnung.refreshTable();
	}

	public void showVertrag(int nStatus) {
		tabs.setSelectedComponent(panelVertrag);
		panelVertrag.openWithStatus(nStatus);
	}

	public void showRechnung(int nOffen) {
		tabs.setSelectedComponent(panelRechnung);
		panelRechnung.showTab(nOffen);
	}

	private void finishInit() {
	}
	
	public void refreshReservierungen() {
		panelReservierungen.refreshTable();
	}

	public void refresh() {
		
	}

	/**
	 * Switches to the contract tab and passes all eleven arguments unchanged to openNewContract.
	 */
	public void addVertrag(String sKundenName, String sWerbeflaechenCode, int nVorlaufLaufZeit, TmBetrag vbMonat, int nVorlaufLaufZeit2, TmBetrag sMonat2, TmBetrag tMonat2, TmBetrag tMonat3, TmBetrag tMonat6, Date sDt, Date tDt) {
		tabs.setSelectedComponent(panelVertrag);
		panelVertrag.openNewContract(sKundenName, sWerbeflaechenCode, nVorlaufLaufZeit, vbMonat, nVorlaufLaufZeit2, sMonat2, tMonat2, tMonat3, tMonat6, sDt, tDt);
		
	}

    private JScrollPane scrollPane;
    /**
     * Package-private so EinstellungenTabOpener can select tabs directly.
     */
    JTabbedPane tabs;

}
