/*
 * Drives the tariffs panel through its two sub-panels, price categories and articles. Each test
 * clicks the panel's buttons and fills its dialogs, then reads back both the rows the controller
 * holds and the order the panel's tables show. Each test gets a fresh controller whose tables 3390
 * and 10031 to 10033 are set up before the panel is built on the event thread, so the panel sees
 * them when it is made. The form helpers fill a dialog, press its save button and hand the dialog
 * back. A test can then wait for the dialog to close, or check that it stayed open after a refused
 * input.
 */
package lanvitro.article.gui;

import static lanvitro.SwingHilfe.antworte;
import static lanvitro.SwingHilfe.aufEdt;
import static lanvitro.SwingHilfe.dialog;
import static lanvitro.SwingHilfe.feld;
import static lanvitro.SwingHilfe.klicke;
import static lanvitro.SwingHilfe.knopf;
import static lanvitro.SwingHilfe.warteBisZu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import lanvitro.SwingHilfe;
import lanvitro.TableSetup;
import lanvitro.WerbController;
import lanvitro.tablesetup.TableSetup10031;
import lanvitro.tablesetup.TableSetup10032;
import lanvitro.tablesetup.TableSetup10033;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmExportTabelle;

/** The tab "Tarife und Preise": price categories and articles. */
public class TariffsTest {

	/**
	 * Controller whose data tables the tests read directly to check what the panel stored.
	 */
	private WerbController c;
	/**
	 * Replaced in one test after the data is reopened, so the helpers reach the sub-panels through
	 * it on each call instead of keeping them.
	 */
	private TariffsPanel tab;

	@Before
	public void setUp() throws Exception {
		c = SwingHilfe.neuerController();
		TableSetup.initTabellen(c, 3390, 0);
		TableSetup.initTabellen(c, 3390, 1);
		TableSetup10031.setupTable(c, 10031, 0);
		TableSetup10032.setupTable(c, 10032, 0);
		TableSetup10033.setupTable(c, 10033, 0);
		TableSetup10033.setupTable(c, 10033, 1);
		// The panel is built on the event thread only after all tables exist.
		aufEdt(() -> tab = new TariffsPanel(c));
	}

	private PanelPriceCategory kategorien() {
		return feld(tab, "tariffTab");
	}

	private PriceTab artikel() {
		return feld(tab, "priceTab");
	}

	/**
	 * Clicks the named button on the category panel, fills the three fields of the
	 * PriceCategoryDialog directly and presses save. Amounts are passed as typed text, with a
	 * comma decimal mark or none.
	 */
	private JDialog kategorieFormular(String knopf, String name, String stunde, String monat) throws Exception {
		klicke(knopf(kategorien(), knopf));
		JDialog d = dialog();
		// The cast fails the test if the button opened a dialog of another kind.
		PriceCategoryDialog f = (PriceCategoryDialog) d;
		aufEdt(() -> {
			f.nameField.setText(name);
			f.hourPriceField.setText(stunde);
			f.monthPriceField.setText(monat);
		});
		klicke(knopf(d, "speichern"));
		return d;
	}

	/**
	 * Same flow for articles, but the four fields are looked up by name through feld instead of
	 * through a dialog type.
	 */
	private JDialog artikelFormular(String knopf, String name, String preis, String anzahl, String ust) throws Exception {
		klicke(knopf(artikel(), knopf));
		JDialog d = dialog();
		JTextField nameField = feld(d, "nameField");
		JTextField priceField = feld(d, "priceField");
		JTextField quantityField = feld(d, "quantityField");
		JTextField taxRateField = feld(d, "taxRateField");
		aufEdt(() -> {
			nameField.setText(name);
			priceField.setText(preis);
			quantityField.setText(anzahl);
			taxRateField.setText(ust);
		});
		klicke(knopf(d, "speichern"));
		return d;
	}

	/**
	 * Values of one column, in the order the controller holds the rows of table tabNr, sub-table
	 * 0, however the panel orders them.
	 */
	private List<String> spalte(int tabNr, int feld) {
		List<String> l = new ArrayList<>();
		for (DataboxZeile z : c.getData().getTabelle(tabNr, 0).getZeilen()) {
			l.add(z.get(feld));
		}
		return l;
	}

	/** The article names in the order the list shows them. */
	private List<String> artikelListe() throws Exception {
		List<String> l = new ArrayList<>();
		PriceTab p = artikel();
		for (int i = 0; i < p.table.getRowCount(); i++) {
			// Column 4 of the row object at each view index, so the list follows the panel's own
			// ordering.
			l.add(p.tableModel.getObjNachIndex(i).get(4));
		}
		return l;
	}

	@Test
	public void priceCategoriesAreCreatedEditedAndDeleted() throws Exception {
		// Amounts are typed German-style and stored with a dot and two decimals: "12,50" becomes
		// "12.50" and "5" becomes "5.00".
		warteBisZu(kategorieFormular("anlegen", "Innenstadt", "12,50", "900"));
		warteBisZu(kategorieFormular("anlegen", "Vorort", "5", "300"));
		assertEquals(List.of("Innenstadt", "Vorort"), spalte(3390, 4));
		assertEquals(List.of("12.50", "5.00"), spalte(3390, 5));

		// Editing applies to the selected row, here the second category.
		aufEdt(() -> kategorien().table.setRowSelectionInterval(1, 1));
		warteBisZu(kategorieFormular("aendern", "Vorort Nord", "6", "350"));
		assertEquals(List.of("Innenstadt", "Vorort Nord"), spalte(3390, 4));
		// Column 8 of the edited row holds the month price typed as "350".
		assertEquals("350.00", c.getData().getTabelle(3390, 0).getZeilen().get(1).get(8));

		aufEdt(() -> kategorien().table.setRowSelectionInterval(0, 0));
		klicke(knopf(kategorien(), "loeschen"));
		// The confirmation text names the category being deleted, and answering yes removes it.
		assertTrue(antworte(JOptionPane.YES_OPTION).contains("Innenstadt"));
		assertEquals(List.of("Vorort Nord"), spalte(3390, 4));
	}

	@Test
	public void priceCategoryWithBadAmountIsNotSaved() throws Exception {
		// An empty name plus a non-number hour price; the message must name both fields, and the
		// dialog must stay open with nothing stored.
		JDialog d = kategorieFormular("anlegen", "", "zwölf", "");
		String fehler = antworte(JOptionPane.OK_OPTION);
		assertTrue(fehler.contains("bezeichnung") && fehler.contains("preis_per_stunde"));
		assertTrue(d.isShowing());
		// The test closes the still-open dialog itself.
		aufEdt(d::dispose);
		assertTrue(spalte(3390, 4).isEmpty());
	}

	@Test
	public void articlesAreCreatedCopiedMovedEditedExportedAndDeleted() throws Exception {
		warteBisZu(artikelFormular("anlegen", "Plakatdruck", "120,00", "1,00", "19"));
		warteBisZu(artikelFormular("anlegen", "Montage", "45,50", "2,00", "19"));
		assertEquals(List.of("Plakatdruck", "Montage"), artikelListe());
		// Column 6 of table 10033 holds the stored prices.
		assertEquals(List.of("120.00", "45.50"), spalte(10033, 6));

		aufEdt(() -> artikel().table.setRowSelectionInterval(0, 0));
		// The copy of the selected article is appended at the end, not placed next to the
		// original.
		SwingHilfe.klickeUndWarte(knopf(artikel(), "kopieren"));
		assertEquals(List.of("Plakatdruck", "Montage", "Plakatdruck"), artikelListe());

		aufEdt(() -> artikel().table.setRowSelectionInterval(1, 1));
		// Moving row 1 up swaps it with row 0; moving the new row 0 down twice then carries it to
		// the end.
		SwingHilfe.klickeUndWarte(knopf(artikel(), "nach_oben"));
		assertEquals(List.of("Montage", "Plakatdruck", "Plakatdruck"), artikelListe());
		aufEdt(() -> artikel().table.setRowSelectionInterval(0, 0));
		SwingHilfe.klickeUndWarte(knopf(artikel(), "nach_unten"));
		SwingHilfe.klickeUndWarte(knopf(artikel(), "nach_unten"));
		assertEquals(List.of("Plakatdruck", "Plakatdruck", "Montage"), artikelListe());
		aufEdt(() -> artikel().table.setRowSelectionInterval(2, 2));
		// Moving the last row down leaves the order unchanged.
		SwingHilfe.klickeUndWarte(knopf(artikel(), "nach_unten"));
		assertEquals(List.of("Plakatdruck", "Plakatdruck", "Montage"), artikelListe());

		aufEdt(() -> artikel().table.setRowSelectionInterval(1, 1));
		warteBisZu(artikelFormular("aendern", "Folienplakat", "99", "1", "7"));
		assertEquals(List.of("Plakatdruck", "Folienplakat", "Montage"), artikelListe());
		String csv = TmExportTabelle.getCsv(artikel().table);
		// The export uses the shown number format, "99,00", and gives four CRLF-separated lines
		// for three rows; split drops trailing empty strings, so a final line break is not
		// counted.
		assertTrue(csv.contains("Folienplakat") && csv.contains("99,00") && csv.split("\r\n").length == 4);

		// the order stays after the data is reopened
		c = new WerbController("tm23_werb", "V2.01.05");
		// A new controller and panel read the stored data again; setUp's table preparation is not
		// repeated.
		aufEdt(() -> tab = new TariffsPanel(c));
		assertEquals(List.of("Plakatdruck", "Folienplakat", "Montage"), artikelListe());

		// Selecting rows 0 to 1 deletes Plakatdruck and Folienplakat with one confirmation.
		aufEdt(() -> artikel().table.setRowSelectionInterval(0, 1));
		klicke(knopf(artikel(), "loeschen"));
		antworte(JOptionPane.YES_OPTION);
		assertEquals(List.of("Montage"), artikelListe());
	}

	@Test
	public void articleDialogChecksNamePriceQuantityAndVatRate() throws Exception {
		// A name of one space counts as missing, and each of the four fields must appear in the
		// message followed by a colon.
		JDialog d = artikelFormular("anlegen", " ", "", "", "");
		String fehler = antworte(JOptionPane.OK_OPTION);
		for (String feld : new String[] { "bezeichnung", "preis", "anzahl", "umsatzsteuersatz" }) {
			assertTrue(feld, fehler.contains(feld + ":"));
		}
		assertTrue(d.isShowing());
		JTextField priceField = feld(d, "priceField");
		// With a non-number price the save is refused again, so only the price is checked on the
		// second try.
		aufEdt(() -> priceField.setText("viel"));
		klicke(knopf(d, "speichern"));
		assertTrue(antworte(JOptionPane.OK_OPTION).contains("preis"));
		aufEdt(d::dispose);
		// Neither the blank name nor any other article reached table 10033.
		assertFalse(spalte(10033, 4).contains(" "));
		assertTrue(spalte(10033, 4).isEmpty());
	}
}
