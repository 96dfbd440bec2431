/*
 * Stand-in for the absent framework class tmtemplate.einstellungen.miListe.PE_TAB: a settings list
 * (PanelEinstellungListe) with the detail view of its InterfacePanelEinstellungen_Detail below it,
 * as a node of the settings tree, a picker in DialogEinstellungenDict, or a tab host's list tab.
 */
package tmtemplate.einstellungen.miListe;

import java.awt.BorderLayout;
import java.awt.event.HierarchyEvent;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.InterfaceEinstellungenPanel;

public class PE_TAB extends JPanel implements InterfaceEinstellungenPanel {

	private static final long serialVersionUID = 1L;

	final PanelEinstellungListeConfig config;
	final PanelEinstellungListe list;

	public PE_TAB(Controller c, InterfacePanelEinstellungen_Detail detail, String s) {
		this(c, detail, s, null);
	}

	public PE_TAB(Controller c, InterfacePanelEinstellungen_Detail detail, String s, InterfaceOpenReiter reiter) {
		super(new BorderLayout());
		config = detail.getConfig();
		if (reiter != null) {
			config.setReiterListener(reiter);
		}
		list = new PanelEinstellungListe(c, detail);
		detail.setPanelTabelle(list);
		add(list, BorderLayout.CENTER);
		if (!config.panelDetailHide) {
			add(detail.getPanel(), BorderLayout.SOUTH);
		}
		refreshForm();
		// Rows may change elsewhere while this list is hidden: reloaded, with its filters, when shown.
		addHierarchyListener(e -> {
			if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
				refreshTabelle(getSelectedZeile());
			}
		});
	}

	/** Clears the filters and reloads the rows. */
	public void refreshForm() {
		list.refreshForm();
	}

	/** Reloads the rows and selects focus, if given. */
	public void refreshTabelle(DataboxZeile focus) {
		list.refreshTabelle(focus);
	}

	@Override
	public JPanel getPanel() {
		return this;
	}

	@Override
	public String getJtreeName() {
		return config.jtreeName;
	}

	@Override
	public String getJtreeIcon() {
		return config.jtreeIcon;
	}

	/** The one selected row, or null. */
	@Override
	public DataboxZeile getSelectedZeile() {
		return list.table.getSelectedRowCount() == 1 ? list.model.getSelectedZeilen().get(0) : null;
	}
}
