/*
 * Stand-in for the absent framework class tmtemplate.gui.standard.katSubkat.PanelSubkat: the list
 * of a subcategory table (parent category's name in field 2, subcategory name in field 4) with
 * new, edit and delete; the form offers the categories of the category table as parent. With a
 * category filter only that category's subcategories are listed. Modes as in PanelKat.
 */
package tmtemplate.gui.standard.katSubkat;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmUtils;

public class PanelSubkat extends PanelKat {

	private static final long serialVersionUID = 1L;

	private final int katTab;
	private final int katVar;
	private final String katFilter;

	/** katFilter: the parent category whose subcategories are listed, or null for all. */
	public PanelSubkat(Controller c, int katTab, int katVar, int subTab, int mode, String katFilter) {
		super(c, subTab, mode, Tm_0000_Subkat.FELD_NAME, filterFuer(c, katFilter));
		this.katTab = katTab;
		this.katVar = katVar;
		this.katFilter = katFilter;
	}

	private static PanelEinstellungListe_Filter_BenDef filterFuer(Controller c, String katFilter) {
		PanelEinstellungListe_Filter_BenDef f = new PanelEinstellungListe_Filter_BenDef(c);
		if (katFilter != null) {
			f.addBedingung(Tm_0000_Subkat.FELD_KATEGORIE, katFilter);
		}
		return f;
	}

	@Override
	public String getJtreeName() {
		return c.s("subkategorien");
	}

	/** A new subcategory belongs to the filter's category, if there is one. */
	@Override
	protected void vorbelegen(DataboxZeile z) {
		if (katFilter != null) {
			z.set(Tm_0000_Subkat.FELD_KATEGORIE, katFilter);
		}
	}

	@Override
	protected String anzeigeName(DataboxZeile z) {
		return z.get(Tm_0000_Subkat.FELD_KATEGORIE) + " / " + z.get(feldName);
	}

	/** Asks for the parent category and the name until both are valid or the user cancels. */
	@Override
	protected boolean formular(DataboxZeile z, String titel) {
		JComboBox<String> kategorie = new JComboBox<String>();
		Databox_Combobox.fillComboAusDatabox(c, kategorie, katTab, katVar, Tm_0000_Kat.FELD_NAME);
		String alt = z.get(Tm_0000_Subkat.FELD_KATEGORIE);
		if (!alt.isEmpty()) {
			TmUtils.setComboItem(alt, kategorie);
			if (!alt.equals(TmUtils.getComboValue(kategorie))) {
				// A parent that is no longer in the category table stays selectable.
				kategorie.addItem(alt);
				kategorie.setSelectedItem(alt);
			}
		}
		JTextField name = new JTextField(z.get(feldName), 25);
		JPanel form = formPanel();
		addFormZeile(form, c.s("kategorie"), kategorie);
		addFormZeile(form, c.s("subkategorie"), name);
		while (zeigeFormular(form, titel, name)) {
			FehlerMeldungController fm = new FehlerMeldungController(c);
			String kat = TmUtils.getComboValue(kategorie);
			if (kat.isEmpty()) {
				fm.addFehlerLeeresFeld(c.s("kategorie"));
			}
			fm.checkGuiStringLeer(name, c.s("subkategorie"));
			if (fm.istFehlerhaft()) {
				fm.showFehlermeldung();
				continue;
			}
			String n = name.getText().trim();
			if (vorhanden(z.getId(), kat, n)) {
				c.showFehler(c.s("der_eintrag_ist_bereits_vorhanden") + ": " + kat + " / " + n);
				continue;
			}
			z.set(Tm_0000_Subkat.FELD_KATEGORIE, kat);
			z.set(feldName, n);
			return true;
		}
		return false;
	}

	/** Whether another row than id already has this name under this category. */
	private boolean vorhanden(int id, String kat, String name) {
		for (DataboxZeile z : c.getData().getTabelle(tabNr, variante).getZeilen()) {
			if (z.getId() != id && z.get(Tm_0000_Subkat.FELD_KATEGORIE).equals(kat) && z.get(feldName).equals(name)) {
				return true;
			}
		}
		return false;
	}
}
