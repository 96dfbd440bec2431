/*
 * Tabbed container whose first tab holds the contract list, while later tabs hold TabbedEditPanel
 * editors for single rows. openPanels tracks the editor panels in tab order, shifted by tabOffset
 * for the list tab, and TmTabReiter does the actual tab work. As InterfaceOpenReiter it lets the
 * list and its listeners open editors, refresh the list and close the editors of deleted rows. The
 * static ids and labels here are read by ContractListPanel and the listener classes, so the labels
 * are set before the list panel is built.
 */
package lanvitro.billing;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.reiter.TmTabReiter;
import tmtemplate.tmUtils.TmBetrag;

public class ContractTabPanel extends JPanel implements InterfaceOpenReiter {
	/**
	 * Number of tabs ahead of the first editor; with 1, tab index 3 maps to openPanels index 2 in
	 * tabClose.
	 */
	private int tabOffset = 1;// Anzahl Basis-Reiter links [liste etc.]
	/**
	 * Read by ContractListPanel for filtering and for the table model, and passed on to
	 * DeleteRowsListener3.
	 */
	static int tableId = 3311;
	static int tableIndex = 0;

	static int fieldCount = 4;

	/**
	 * Index of the row value that DeleteRowsListener3 lists in its delete confirmation.
	 */
	static int nameColumn = 5;

	/**
	 * Static, so each new ContractTabPanel overwrites these through initLabels.
	 */
	public static String contractsLabel;
	public static String contractLabel;
	public static String newContractLabel;

	private JTabbedPane tabbedPane;
	private List openPanels = new ArrayList();// Panels, welche in eigenen
												// Reitern offen sind

	protected Controller controller;

	private ContractListPanel listPanel;

	private boolean initialized = false;

	/**
	 * initLayout must create the tabbed pane before the list is added, and initLabels must run
	 * before ContractListPanel reads contractLabel and contractsLabel.
	 */
	public ContractTabPanel(Controller controller) {
		initLayout();

		this.controller = controller;

		initLabels();

		// liste der Eintraege (linker Reiter)
		listPanel = new ContractListPanel(this.controller, this);
		String label = this.controller.s("journal");
		tabbedPane.add(label, listPanel);

		initialized = true;
	}

	private void initLabels() {
		contractsLabel = controller.s("vertraege");
		contractLabel = controller.s("vertrag");
		newContractLabel = controller.s("neuer_vertrag");
	}

	// das Bearbeitenpanel [EintragEditPanel] wird per InterfacePanel_Edit
	// geliefert
	private InterfacePanel_Edit createEditPanel(DataboxZeile obj) {
		TabbedEditPanel editPanel = new TabbedEditPanel(controller, this, obj);
		return editPanel;
	}

	// oeffnet das Bearbeitenpanel zum Objekt in einem eigenen Reiter
	@Override
	public void openTab(DataboxZeile obj) {
		InterfacePanel_Edit editPanel = createEditPanel(obj);
		TmTabReiter.openTab(controller, obj, openPanels, tabbedPane,
				editPanel, tabOffset);
	}

	// oeffnet einen neuen Reiter und laedt das Objekt zur Id
	public void openWithId(int objId) {
		// Opens an empty editor, then takes the element at size - tabOffset as the panel just
		// opened; with tabOffset 1 that is the last element.
		openTab(null);
		// der zuletzt geoeffnete Reiter
		TabbedEditPanel eEditPanel = (TabbedEditPanel) openPanels
				.get(openPanels.size() - tabOffset);
		eEditPanel.reloadGeneral(objId);
	}

	// oeffnet einen neuen Reiter und setzt den Status
	public void openWithStatus(int status) {
		openTab(null);
		// der zuletzt geoeffnete Reiter
		TabbedEditPanel eEditPanel = (TabbedEditPanel) openPanels
				.get(openPanels.size() - tabOffset);
		eEditPanel.refreshGeneral(status);
	}

	// aendert den Titel des repraesentierten Tabs [Edit-Panels]
	@Override
	public void refreshTabName(Component component, String title) {
		TmTabReiter.refreshTabName(component, title, tabbedPane);
	}

	@Override
	public void refreshTabelle(DataboxZeile objDefault) {
		listPanel.refreshTable();
	}

	// GUI-Aktionen zum Loeschen eines Panels (Objekt nicht, das loest der
	// Aufrufer aus)
	@Override
	public void tabClose(int tabIndex) {
		// Converts the tab index to an openPanels index and drops only that entry; removing the
		// tab itself is not done here.
		InterfacePanel_Edit eEditPanelCurDel = (InterfacePanel_Edit) openPanels
				.get(tabIndex - tabOffset);
		openPanels.remove(eEditPanelCurDel);
	}

	@Override
	public void deleteObjGui(DataboxZeile objDel) {
		TmTabReiter.deleteObjGui(objDel, openPanels, tabbedPane, tabOffset);
	}

	private void initLayout() {
		tabbedPane = new JTabbedPane();

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(tabbedPane,
				GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(tabbedPane,
				GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));
	}

	/**
	 * Creates an editor with no row, opens it in a tab and then fills it through addEntry with the
	 * given values.
	 */
	public void openNewContract(String title, String description,
			int contractTypeId, TmBetrag contractMonthlyPrice, int billPeriod,
			TmBetrag worthTotal, TmBetrag worthAmountReceived,
			TmBetrag worthLiquidationPayment, TmBetrag lessMarketValue,
			Date from, Date to) {
		TabbedEditPanel eEditPanelNoID = new TabbedEditPanel(controller, this,
				null);
		TmTabReiter.openTab(controller, null, openPanels, tabbedPane,
				eEditPanelNoID, tabOffset);
		eEditPanelNoID.addEntry(title, description, contractTypeId,
				contractMonthlyPrice, billPeriod, worthTotal,
				worthAmountReceived, worthLiquidationPayment, lessMarketValue,
				from, to);

	}
}
