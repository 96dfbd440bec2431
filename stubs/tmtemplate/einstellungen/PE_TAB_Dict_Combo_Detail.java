/*
 * Stand-in for the absent framework class tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail: the
 * settings list of a one-value lookup table (Databox_Combobox: the value in field 2), with its
 * edit form.
 */
package tmtemplate.einstellungen;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;

public class PE_TAB_Dict_Combo_Detail implements InterfacePanelEinstellungen_Detail {

	private final Controller c;
	private final int tabNr;
	private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

	public PE_TAB_Dict_Combo_Detail(Controller c, String title, int tabNr, int tabVariante, String icon) {
		this.c = c;
		this.tabNr = tabNr;
		config.setJtreeName(title);
		config.setJtreeIcon(icon);
		config.setTabelleNummer(tabNr);
		config.setTabellenVariante(tabVariante);
		config.setFilter2Hide(true);
		config.setButtonDublHide(true);
		config.setPanelDetailHide(true);
		config.setFeldNoDel(2);
	}

	@Override
	public PanelEinstellungListeConfig getConfig() {
		return config;
	}

	@Override
	public InterfacePanel_Edit getPanelEinstellung_Edit() {
		return new Edit();
	}

	@Override
	public JPanel getPanel() {
		return new JPanel();
	}

	@Override
	public void setPanelTabelle(PanelEinstellungListe list) {
	}

	@Override
	public void showDataboxZeile(List<DataboxZeile> sel) {
	}

	/** The form of one value; a value may not be empty nor stand twice. */
	private class Edit extends JPanel implements InterfacePanel_Edit {

		private static final long serialVersionUID = 1L;

		private final JTextField wert = new JTextField(25);
		private DataboxZeile zeile;

		Edit() {
			super(new FlowLayout(FlowLayout.LEFT));
			add(new JLabel(c.s("bezeichnung")));
			add(wert);
		}

		@Override
		public void setObjToGui(DataboxZeile z) {
			zeile = z;
			wert.setText(z == null ? "" : z.get(2));
		}

		@Override
		public void setGuiToObj(DataboxZeile z) {
			if (z.get(0).isEmpty()) {
				z.set(0, TmTimestamp.getCurTimeStamp());
			}
			z.set(2, wert.getText().trim());
		}

		@Override
		public boolean sindEingabenKorrekt() {
			FehlerMeldungController f = new FehlerMeldungController(c);
			f.checkGuiStringLeer(wert, c.s("bezeichnung"));
			DataboxZeile gleich = c.getData().getTabelle(tabNr, 0).suchen(2, wert.getText().trim());
			if (gleich != null && (zeile == null || gleich.getId() != zeile.getId())) {
				f.addFehlerInkorrektesFeld(c.s("bezeichnung"));
			}
			if (f.istFehlerhaft()) {
				f.showFehlermeldung();
				return false;
			}
			return true;
		}

		@Override
		public JPanel getPanel() {
			return this;
		}

		@Override
		public void setEnterKeyListener(IListener l) {
			TmListeners.initEnterListener(l, wert);
		}

		@Override
		public DataboxZeile getObj() {
			return zeile;
		}

		@Override
		public String getPanelTitelEdit() {
			return config.getJtreeName();
		}

		@Override
		public String getPanelTitelNew() {
			return config.getJtreeName();
		}

		@Override
		public boolean tabEscFragen() {
			return true;
		}

		@Override
		public String tabFrageTitle() {
			return "";
		}

		@Override
		public String tabFrageMess() {
			return "";
		}

		@Override
		public boolean tabEscClickSave() {
			return true;
		}

		@Override
		public void tabEscClickCancel() {
		}

		@Override
		public void tabClose(int tabIndex) {
		}

		@Override
		public boolean isFormInitialisiert() {
			return true;
		}

		@Override
		public void feldeGeaendert(int code) {
		}
	}
}
