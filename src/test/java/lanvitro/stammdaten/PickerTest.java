/*
 * Drives the pickers for price categories, articles and spaces through a real DialogSelectAusDict.
 * Each test adds rows straight into the controller's tables, opens a picker on the event thread,
 * then either takes a row or cancels, and checks what the dialog passed to its listener in
 * gewaehlt. The second test presses the space picker's werbeflaeche button and checks the
 * StammdatenDialog it opens. That form proposes the next number from the prefix and counter
 * settings, stores the counter and the row on save, and refuses a taken number together with a
 * missing name.
 */
package lanvitro.stammdaten;

import static lanvitro.SwingHilfe.antworte;
import static lanvitro.SwingHilfe.aufEdt;
import static lanvitro.SwingHilfe.dialog;
import static lanvitro.SwingHilfe.feld;
import static lanvitro.SwingHilfe.finde;
import static lanvitro.SwingHilfe.klicke;
import static lanvitro.SwingHilfe.knopf;
import static lanvitro.SwingHilfe.warteBisZu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import org.junit.Before;
import org.junit.Test;

import lanvitro.SwingHilfe;
import lanvitro.TableDefaults;
import lanvitro.TableSetup;
import lanvitro.WerbController;
import lanvitro.article.gui.PanelPriceCategory;
import lanvitro.article.gui.PriceTab;
import lanvitro.tablesetup.TableSetup10033;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.standard.katSubkat.Tm_0000_Kat;
import tmtemplate.gui.standard.katSubkat.Tm_0000_Subkat;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/** The pickers of spaces, price categories and articles, and a new space through the space picker. */
public class PickerTest {

	private WerbController c;
	/**
	 * Receives whatever the dialog hands its listener. It is shared by all picks in a test, so a
	 * later pick overwrites an earlier one.
	 */
	private final AtomicReference<Object> gewaehlt = new AtomicReference<>();

	@Before
	public void setUp() throws Exception {
		// A fresh controller per test; every table the pickers and the space form read is set up
		// before any row is added.
		c = SwingHilfe.neuerController();
		for (int v : new int[] { 0, 1, 100 }) {
			TableDefaults.setupTable(c, 3300, v);
		}
		Tm_0000_Kat.initTabelle(c, 3301, 0);
		Tm_0000_Subkat.initTabelle(c, 3302, 1);
		TableSetup.initTabellen(c, 3390, 1);
		TableSetup10033.setupTable(c, 10033, 1);
	}

	/**
	 * Adds the row to table tabNr at once, so a picker opened afterwards lists it; the row is
	 * returned so its id can be compared with the pick.
	 */
	private DataboxZeile zeile(int tabNr, int feld, String wert) {
		DataboxZeile z = c.newDto();
		z.set(feld, wert);
		c.getData().add(tabNr, z);
		return z;
	}

	/** Opens the picker as its callers do and returns the showing dialog. */
	private JDialog oeffne(InterfaceFuerDict p) throws Exception {
		aufEdt(() -> {
			p.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			DialogSelectAusDict d = new DialogSelectAusDict(c, p, gewaehlt::set);
			p.setParentDialog(d);
			d.setDialogDimension(new Dimension(600, 700));
			// showDia is queued rather than called here, so the block returns and the test thread
			// can fetch the showing dialog through dialog().
			javax.swing.SwingUtilities.invokeLater(d::showDia);
		});
		return dialog();
	}

	/**
	 * Selects row zeile of the picker's only table, counted from zero in view order, takes it and
	 * waits for the dialog to go before the caller reads gewaehlt.
	 */
	private void waehle(JDialog d, int zeile) throws Exception {
		JTable t = finde(d.getContentPane(), JTable.class, x -> true);
		aufEdt(() -> t.setRowSelectionInterval(zeile, zeile));
		klicke(knopf(d, "uebernehmen"));
		warteBisZu(d);
	}

	@Test
	public void pickersHandTheChosenRowToTheirListener() throws Exception {
		zeile(3390, 4, "Innenstadt");
		DataboxZeile vorort = zeile(3390, 4, "Vorort");
		// Index 1 must yield Vorort, the second row added to 3390.
		waehle(oeffne(new PanelPriceCategory(c, 1)), 1);
		assertEquals(vorort.getId(), ((DataboxZeile) gewaehlt.get()).getId());

		DataboxZeile druck = zeile(10033, 4, "Druck");
		waehle(oeffne(new PriceTab(c, 1)), 0);
		assertEquals(druck.getId(), ((DataboxZeile) gewaehlt.get()).getId());

		zeile(3300, 4, "1");
		DataboxZeile zwei = zeile(3300, 4, "2");
		waehle(oeffne(new WerbeflaecheDict(c, 1)), 1);
		assertEquals(zwei.getId(), ((DataboxZeile) gewaehlt.get()).getId());

		// Reset first because it still holds the last pick; cancelling must leave it null.
		gewaehlt.set(null);
		JDialog d = oeffne(new WerbeflaecheDict(c, 1));
		klicke(knopf(d, "abbrechen"));
		warteBisZu(d);
		assertNull(gewaehlt.get());
	}

	@Test
	public void newSpaceTakesItsNumberFromTheNumberRange() throws Exception {
		// Prefix WF- and counter 7 while WF-8 is already taken, so the form must skip to WF-9 and
		// the counter must end at 9.
		c.setDBEinstellung("num.praefix.3300", "WF-");
		c.setDBEinstellung("num.nummer.3300", 7);
		zeile(3300, 4, "WF-8");
		JDialog picker = oeffne(new WerbeflaecheDict(c, 1));

		klicke(knopf(picker, "werbeflaeche"));
		StammdatenDialog form = (StammdatenDialog) dialog();
		JTextField nummer = feld(form, "numberField");
		JTextField name = feld(form, "nameField");
		assertEquals("WF-9", nummer.getText());
		aufEdt(() -> name.setText("Bahnhof Nord"));
		klicke(knopf(form, "speichern"));
		warteBisZu(form);
		assertEquals(9, c.getDBEinstellungInt("num.nummer.3300"));
		assertEquals("Bahnhof Nord", c.getData().getTabelle(3300, 0).suchen(4, "WF-9").get(5));

		// a taken number and an empty name are refused
		klicke(knopf(picker, "werbeflaeche"));
		StammdatenDialog zweites = (StammdatenDialog) dialog();
		// Only the number is changed, to the taken WF-8, and the name stays as the form opened it,
		// so one message must name both problems and the form must stay open.
		aufEdt(() -> ((JTextField) feld(zweites, "numberField")).setText("WF-8"));
		klicke(knopf(zweites, "speichern"));
		String fehler = antworte(JOptionPane.OK_OPTION);
		assertTrue(fehler.contains("die_nummer_ist_bereits_vergeben") && fehler.contains("bezeichnung"));
		assertTrue(zweites.isShowing());
		klicke(knopf(zweites, "abbrechen"));
		warteBisZu(zweites);
		// Still only the WF-8 and WF-9 rows; the refused and cancelled form added nothing.
		assertEquals(2, c.getData().getTabelle(3300, 0).getZeilen().size());
		klicke(knopf(picker, "abbrechen"));
		warteBisZu(picker);
	}
}
