/*
 * Edit tab for one Werbefläche row: setObjToGui builds a VertragPanel for it and adds that as a
 * tab, and saving writes the form back into the holder's table through VertragPanel.saveRow. The
 * save button's enabled state serves as the unsaved-changes flag: feldeGeaendert(0) enables it, a
 * successful save disables it, and tabEscFragen returns true only while it is disabled. A new form
 * draws its id from controller.newDto() in setObjToGui, and setGuiToObj stamps that id on the row
 * being written.
 */
package lanvitro.vertrag;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Bearbeitungsreiter einer Werbefläche: zeigt das {@link VertragPanel} (Stammdaten und die
 * Verträge auf dieser Werbefläche) und speichert die Werbefläche in der Tabelle des Tab-Halters.
 */
@SuppressWarnings("serial")
public class WerbeflaecheEditPanel extends JPanel implements InterfacePanel_Edit {

	private Controller controller;
	/**
	 * The stored row; null for a new form until save first stores one.
	 */
	private DataboxZeile zeile;
	/**
	 * False while the constructor or setObjToGui is building the form; isFormInitialisiert hands
	 * it out.
	 */
	private boolean formInitialisiert = false;
	private VertragPanel panelVertrag;
	private WerbeflaechenTabPanel tabHolder;
	/**
	 * Id for the row written by setGuiToObj; 0 until setObjToGui runs.
	 */
	private int objNr = 0;

	private JButton speichernButton;
	private JTabbedPane tabbedPane;

	/**
	 * @param zeile die zu bearbeitende Werbefläche oder null für eine neue
	 */
	public WerbeflaecheEditPanel(Controller controller, WerbeflaechenTabPanel tabHolder, DataboxZeile zeile) {
		// Must come first: the following lines use speichernButton, which initComponents creates.
		initComponents();
		this.controller = controller;
		this.tabHolder = tabHolder;
		this.zeile = zeile;

		speichernButton.setText(controller.s("speichern"));

		formInitialisiert = true;
	}

	@Override
	public String getPanelTitelEdit() {
		return panelVertrag.getBezeichnung();
	}

	@Override
	public String getPanelTitelNew() {
		return WerbeflaechenTabPanel.neueWerbeflaecheLabel;
	}

	/**
	 * Legt das VertragPanel für die Zeile an; ohne Zeile wird eine neue Id vergeben
	 */
	@Override
	public void setObjToGui(DataboxZeile aObj) {
		formInitialisiert = false;
		if (aObj == null) {
			// A new form takes its id now and starts with saving enabled, so it can be saved
			// before any field changes.
			objNr = controller.newDto().getId();
			speichernButton.setEnabled(true);
		} else {
			objNr = aObj.getId();
		}

		// Each call adds one more tab holding a new VertragPanel built with the constructor's row
		// and objNr.
		panelVertrag = new VertragPanel(controller, this, zeile, objNr);
		tabbedPane.add(VertragPanel.allgemeinLabel, panelVertrag);

		formInitialisiert = true;
	}

	@Override
	public void setGuiToObj(DataboxZeile databoxZeile) {
		if (objNr != 0) {
			databoxZeile.setId(objNr);
		}
		panelVertrag.saveRow(databoxZeile);
	}

	@Override
	public boolean sindEingabenKorrekt() {
		return panelVertrag.validateInput();
	}

	private void initComponents() {
		tabbedPane = new JTabbedPane();
		speichernButton = new JButton();

		speichernButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
		speichernButton.setText("Speichern");
		// Disabled until a field change or a new form enables it, which is what tabEscFragen
		// reads.
		speichernButton.setEnabled(false);
		speichernButton.addActionListener(new SpeichernListener(this));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(speichernButton)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(speichernButton)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE))
		);
	}

	final void onSaveAction(ActionEvent evt) {
		save();
	}

	/**
	 * Speichert die Werbefläche
	 */
	public void save() {
		// An invalid form returns before the cursor, the data or the button change.
		if (!sindEingabenKorrekt()) {
			return;
		}
		controller.setCursorWait();
		// The first save of a new form adds the row and keeps it in zeile, so later saves update
		// that row instead.
		if (zeile == null) {
			DataboxZeile dto = controller.newDto();
			setGuiToObj(dto);
			controller.getData().add(WerbeflaechenTabPanel.tabelleId, dto);
			zeile = dto;
		} else {
			setGuiToObj(zeile);
			controller.getData().updateTabelle(WerbeflaechenTabPanel.tabelleId, zeile);
		}
		// The holder's table is refreshed and the tab renamed from the VertragPanel's Bezeichnung
		// before saving is disabled.
		tabHolder.refreshTabelle(null);
		tabHolder.refreshTabName(this, getPanelTitelEdit());
		speichernButton.setEnabled(false);
		controller.setCursorDefault();
	}

	@Override
	public JPanel getPanel() {
		return this;
	}

	@Override
	public boolean tabEscFragen() {
		// true, wenn nichts zu speichern ist
		return !speichernButton.isEnabled();
	}

	@Override
	public String tabFrageTitle() {
		return controller.s("bestaetigung");
	}

	@Override
	public String tabFrageMess() {
		return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
	}

	@Override
	public boolean tabEscClickSave() {
		// Writes the same way as save but without the wait cursor or tab rename; false reports an
		// invalid form.
		if (!sindEingabenKorrekt()) {
			return false;
		}
		if (zeile == null) {
			DataboxZeile dto = controller.newDto();
			setGuiToObj(dto);
			controller.getData().add(WerbeflaechenTabPanel.tabelleId, dto);
		} else {
			setGuiToObj(zeile);
			controller.getData().updateTabelle(WerbeflaechenTabPanel.tabelleId, zeile);
		}
		tabHolder.refreshTabelle(null);
		speichernButton.setEnabled(false);
		return true;
	}

	@Override
	public void tabEscClickCancel() {
	}

	@Override
	public void feldeGeaendert(int aWas) {
		// Code 0 marks an edited field and enables saving, code 10 renames the tab from the
		// current Bezeichnung, and other codes do nothing.
		if (aWas == 0) {
			speichernButton.setEnabled(true);
		} else if (aWas == 10) {
			tabHolder.refreshTabName(getPanel(), getPanelTitelEdit());
		}
	}

	@Override
	public boolean isFormInitialisiert() {
		return formInitialisiert;
	}

	@Override
	public void tabClose(int aNr) {
		tabHolder.tabClose(aNr);
	}

	@Override
	public DataboxZeile getObj() {
		return zeile;
	}

	@Override
	public void setEnterKeyListener(IListener listener) {
	}
}
