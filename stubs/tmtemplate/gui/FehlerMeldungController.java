/*
 * Stand-in for the absent framework class tmtemplate.gui.FehlerMeldungController: collects a
 * form's field errors and shows them together. The checks of amounts and dates leave an empty
 * field to the emptiness checks.
 */
package tmtemplate.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;

public class FehlerMeldungController {

	private final Controller c;
	private final List<String> fehler = new ArrayList<String>();

	public FehlerMeldungController(Controller c) {
		this.c = c;
	}

	public void addFehlerLeeresFeld(String feld) {
		fehler.add(feld + ": " + c.s("das_feld_darf_nicht_leer_sein."));
	}

	public void addFehlerInkorrektesFeld(String feld) {
		fehler.add(feld + ": " + c.s("die_eingabe_ist_nicht_korrekt."));
	}

	public void checkGuiBetrag(JTextField f, String feld) {
		if (!f.getText().trim().isEmpty() && !istBetrag(f.getText())) {
			addFehlerInkorrektesFeld(feld);
		}
	}

	private boolean istBetrag(String text) {
		try {
			TmBetrag.getGuiToTmbetrag(c, text);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public void checkGuiDatum(JTextField f, String feld) {
		if (!f.getText().trim().isEmpty() && TmDatum.guiToDb(c, f.getText()) == null) {
			addFehlerInkorrektesFeld(feld);
		}
	}

	public void checkGuiStringLeer(JTextField f, String feld) {
		if (f.getText().trim().isEmpty()) {
			addFehlerLeeresFeld(feld);
		}
	}

	/** The number in f must not stand in column col of another row of table tabNr. */
	public void checkNummer(int tabNr, int col, int ownRowId, JTextField f) {
		for (DataboxZeile z : c.getData().getTabelle(tabNr, 0).getZeilen()) {
			if (z.getId() != ownRowId && z.get(col).equals(f.getText().trim())) {
				fehler.add(c.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."));
				return;
			}
		}
	}

	public boolean istFehlerhaft() {
		return !fehler.isEmpty();
	}

	public void showFehlermeldung() {
		JOptionPane.showMessageDialog(c.getGui(), String.join("\n", fehler), c.s("fehler"), JOptionPane.ERROR_MESSAGE);
	}
}
