/*
 * Exercises the contract tab of a full program instance started before each test. This covers the
 * contract list, the multi-tab contract form, its pickers and price dialogs, invoicing, files and
 * the document preview. Tests act through buttons and dialogs, then check rows the controller
 * holds by table number and column index, including sums derived from net prices and VAT rates.
 * Modal dialogs are found by polling the open windows, and each question or message is answered
 * through antworte, whose returned text the tests check. tearDown removes the exception handler
 * one test installs, disposes dialogs a failing test may leave showing and ends the program.
 */
package lanvitro.billing;

import static lanvitro.SwingHilfe.alle;
import static lanvitro.SwingHilfe.antworte;
import static lanvitro.SwingHilfe.aufEdt;
import static lanvitro.SwingHilfe.feld;
import static lanvitro.SwingHilfe.finde;
import static lanvitro.SwingHilfe.klicke;
import static lanvitro.SwingHilfe.klickeUndWarte;
import static lanvitro.SwingHilfe.knopf;
import static lanvitro.SwingHilfe.warteBisZu;
import static lanvitro.SwingHilfe.waehleDatei;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lanvitro.Programm;
import lanvitro.partner.CustomerSelectDict;
import lanvitro.partner.PartnerDialog;
import tmtemplate.databox.DataboxZeile;

/** The tab "vertraege": the contract list, the contract form and its tabs. */
public class ContractsTest {

	/**
	 * Reassigned when a test reopens the program, so the helpers read p on each call.
	 */
	private Programm p;

	@Before
	public void setUp() throws Exception {
		p = Programm.starte();
	}

	@After
	public void tearDown() throws Exception {
		// Removes the handler the form-check test installs, so later tests run without it.
		Thread.setDefaultUncaughtExceptionHandler(null);
		// Disposing leftover dialogs first keeps a failed test's open modal dialog from staying
		// into the next test.
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				aufEdt(w::dispose);
			}
		}
		p.beenden();
	}

	// ------------------------------------------------------------------ helpers

	private ContractTabPanel tab() throws Exception {
		return p.tab(ContractTabPanel.class);
	}

	private ContractListPanel liste() throws Exception {
		return feld(tab(), "listPanel");
	}

	/** The contract tab now selected. */
	private TabbedEditPanel offen() throws Exception {
		JTabbedPane t = feld(tab(), "tabbedPane");
		return (TabbedEditPanel) t.getSelectedComponent();
	}

	private VertragEditPanel allgemein(TabbedEditPanel e) {
		return feld(e, "generalPanel");
	}

	private BillingPanel abrechnung(TabbedEditPanel e) {
		return feld(e, "detailPanel");
	}

	/**
	 * Sets the text of a named component on the event thread; it serves fields and text areas
	 * alike, as both are JTextComponents.
	 */
	private static void setze(Object o, String feld, String text) throws Exception {
		JTextComponent f = feld(o, feld);
		aufEdt(() -> f.setText(text));
	}

	/** The showing modal dialog of that type. */
	private static <T extends JDialog> T warteAuf(Class<T> typ) throws Exception {
		// Polls up to 100 times with 50 ms pauses, about five seconds, scanning all windows on the
		// event thread. If several showing windows match, the last one in getWindows order wins. A
		// fresh AtomicReference each round lets the lambda hand its result out.
		for (int i = 0; i < 100; i++) {
			AtomicReference<T> d = new AtomicReference<T>();
			aufEdt(() -> {
				for (Window w : Window.getWindows()) {
					if (typ.isInstance(w) && w.isShowing()) {
						d.set(typ.cast(w));
					}
				}
			});
			if (d.get() != null) {
				return d.get();
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + typ.getSimpleName() + " shown");
	}

	/** Opens a new contract from the list and fills name, begin (day, month 0-11, year) and months. */
	private TabbedEditPanel neuerVertrag(String name, String tag, int monat, String jahr, String monate) throws Exception {
		// The form is left unsaved; callers either save it or close it.
		klickeUndWarte(knopf(liste(), "anlegen"));
		TabbedEditPanel e = offen();
		VertragEditPanel v = allgemein(e);
		setze(v, "bezeichnungFeld", name);
		setze(v, "beginnTagFeld", tag);
		JComboBox<?> m = feld(v, "beginnMonatCombo");
		aufEdt(() -> m.setSelectedIndex(monat));
		setze(v, "beginnJahrFeld", jahr);
		// The start hour is fixed at 08 for every contract made here.
		setze(v, "beginnStundeFeld", "08");
		setze(v, "dauerMonateFeld", monate);
		return e;
	}

	private void speichere(TabbedEditPanel e) throws Exception {
		klickeUndWarte(knopf(e, "speichern"));
	}

	private List<DataboxZeile> zeilen(int tabNr) {
		return p.c.getData().getTabelle(tabNr, 0).getZeilen();
	}

	/**
	 * First row of the table whose column equals wert, or null when none does; a row with a null
	 * value in that column would throw.
	 */
	private DataboxZeile zeile(int tabNr, int spalte, String wert) {
		for (DataboxZeile z : zeilen(tabNr)) {
			if (z.get(spalte).equals(wert)) {
				return z;
			}
		}
		return null;
	}

	/** Picks row 0 of the picker now showing (a DialogSelectAusDict). */
	private void waehleErsteZeile() throws Exception {
		JDialog picker = warteAuf(tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict.class);
		// The picker's first JTable is taken, whatever its name.
		JTable t = finde(picker.getContentPane(), JTable.class, x -> true);
		aufEdt(() -> t.setRowSelectionInterval(0, 0));
		klicke(knopf(picker, "uebernehmen"));
		// Waits until the picker has closed, so the next step sees its result.
		warteBisZu(picker);
	}

	/** Names in the list in the order it shows them. */
	private List<String> listeNamen() throws Exception {
		List<String> l = new ArrayList<>();
		ContractListPanel lp = liste();
		JTable t = feld(lp, "table");
		for (int i = 0; i < t.getRowCount(); i++) {
			// Column 5 of each row object in view order, the same column the tests use to look up
			// contracts by name.
			l.add(lp.tabelleModel.getObjNachIndex(i).get(5));
		}
		return l;
	}

	/** A space of price category "Innenstadt" (month 900, week 250, day 40, hour 2). */
	private DataboxZeile flaecheMitKategorie() {
		// Both rows go straight into the controller's tables, so they must exist before a picker
		// is opened. Category columns 4 to 8 hold the name and the hour, day, week and month
		// prices. The space links back by category id in column 17 and by name in column 18.
		DataboxZeile k = p.c.newDto();
		k.set(4, "Innenstadt");
		k.set(5, "2.00");
		k.set(6, "40.00");
		k.set(7, "250.00");
		k.set(8, "900.00");
		p.c.getData().add(3390, k);
		DataboxZeile f = p.c.newDto();
		f.set(4, "W-1");
		f.set(5, "Bahnhof Nord");
		f.set(6, "Plakat");
		f.set(17, "" + k.getId());
		f.set(18, "Innenstadt");
		p.c.getData().add(3300, f);
		return f;
	}

	/** Adds the space through the picker and the price dialog (month price) with VAT rate ust. */
	private void flaecheHinzufuegen(TabbedEditPanel e, String ust) throws Exception {
		// The month button takes the category's month price. Waiting for each dialog to close
		// before looking for the next keeps warteAuf from finding the one just dismissed.
		klicke(knopf(allgemein(e), "werbeflaeche"));
		waehleErsteZeile();
		PriceDialog pd = warteAuf(PriceDialog.class);
		AbstractButton monat = feld(pd, "applyMonthButton");
		klicke(monat);
		warteBisZu(pd);
		WerbeflaecheDialog d = warteAuf(WerbeflaecheDialog.class);
		setze(d, "ustRateField", ust);
		klicke(knopf(d, "speichern"));
		warteBisZu(d);
	}

	// ------------------------------------------------------------------ tests

	@Test
	public void contractIsCreatedWithANewCustomerFromThePickerSavedAndReopened() throws Exception {
		// Month index 2 is March: a begin of 01.03.2027 for 3 months gives end day 01 and month
		// index 5, June.
		TabbedEditPanel e = neuerVertrag("Bahnhof 2027", "1", 2, "2027", "3");
		VertragEditPanel v = allgemein(e);
		assertEquals("01", ((JTextField) feld(v, "endeTagFeld")).getText());
		assertEquals(5, ((JComboBox<?>) feld(v, "endeMonatCombo")).getSelectedIndex());

		// customer: a new one, made in the picker through the partner dialog
		klicke(feld(v, "kundeButton"));
		JDialog picker = warteAuf(tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict.class);
		klicke(knopf(picker, "anlegen"));
		PartnerDialog pd = warteAuf(PartnerDialog.class);
		// Saving the partner with no name is refused with a message naming name1, and the dialog
		// stays open so the names can be filled in.
		klicke(knopf(pd, "speichern"));
		assertTrue(antworte(JOptionPane.OK_OPTION).contains("name1"));
		setze(pd, "name1Field", "Meier");
		setze(pd, "name2Field", "Anna");
		klicke(knopf(pd, "speichern"));
		warteBisZu(pd);
		DataboxZeile kunde = zeile(3360, 7, "Meier");
		assertNotNull(kunde);
		// The picker is still open; its row 0 is taken, and the form's name1Feld then shows Meier.
		waehleErsteZeile();
		assertEquals("Meier", ((JTextField) feld(v, "name1Feld")).getText());

		setze(feld(e, "contactPanel"), "descriptionArea", "Zwei Flaechen am Bahnhof");
		setze(feld(e, "contactPanel"), "extraField1", "Los 4");
		speichere(e);

		DataboxZeile z = zeile(3311, 5, "Bahnhof 2027");
		// The contract row copies the customer's id into column 18, the customer's column 4 into
		// 19 and the name into 21. Dates are stored as yyyy-MM-dd, and column 40 holds the months.
		assertEquals("" + kunde.getId(), z.get(18));
		assertEquals(kunde.get(4), z.get(19));
		assertEquals("Meier", z.get(21));
		assertEquals("2027-03-01", z.get(30));
		assertEquals("2027-06-01", z.get(33));
		assertEquals("3", z.get(40));
		assertEquals("Zwei Flaechen am Bahnhof", z.get(26));
		assertEquals("Los 4", z.get(27));
		assertEquals("bahnhof 2027", e.getPanelTitelEdit().toLowerCase());

		// edit: the end moves, the duration follows
		setze(v, "endeJahrFeld", "2028");
		speichere(e);
		// Moving the end year to 2028 stores 2028-06-01 and sets column 41 to 1. March 2027 to
		// June 2028 is one year and three months, as the reopened form shows.
		assertEquals("2028-06-01", z.get(33));
		assertEquals("1", z.get(41));

		// The program is reopened and the contract loaded from the list, to check that the
		// description and duration survived storage.
		p = p.nochmal();
		JTable t = feld(liste(), "table");
		aufEdt(() -> t.setRowSelectionInterval(0, 0));
		klickeUndWarte(knopf(liste(), "aendern"));
		TabbedEditPanel wieder = offen();
		assertEquals("Zwei Flaechen am Bahnhof", ((DescriptionPanel) feld(wieder, "contactPanel")).getDescription());
		assertEquals(" 1 jahr(e) 3 monat(e)", allgemein(wieder).getDauerText());
	}

	@Test
	public void formChecksKeepABadContractUnsavedAndClosingAChangedTabAsksToSave() throws Exception {
		List<Throwable> fehler = new ArrayList<>();
		// Collects exceptions that no other handler catches, so the invoice refusal below can be
		// checked to raise none.
		Thread.setDefaultUncaughtExceptionHandler((t, x) -> fehler.add(x));
		// F6 in the main window opens a new contract
		javax.swing.JMenuItem f6 = null;
		for (java.awt.Component i : p.frame.getJMenuBar().getMenu(1).getMenuComponents()) {
			javax.swing.KeyStroke k = ((javax.swing.JMenuItem) i).getAccelerator();
			if (javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0).equals(k)) {
				f6 = (javax.swing.JMenuItem) i;
			}
		}
		// Another main tab is selected first, so the assertion below shows that F6 switched to the
		// contract tab.
		aufEdt(() -> p.tabs.setSelectedIndex(0));
		klickeUndWarte(f6);
		assertEquals(tab(), p.tabs.getSelectedComponent());
		TabbedEditPanel e = offen();
		VertragEditPanel v = allgemein(e);

		// an end before the begin, and a date that is none
		setze(v, "endeJahrFeld", "2001");
		setze(v, "datumFeld", "31.02.2027");
		klicke(knopf(e, "speichern"));
		// Both errors are reported in one message, and no contract row is written.
		String meldung = antworte(JOptionPane.OK_OPTION);
		assertTrue(meldung, meldung.contains("ende") && meldung.contains("datum"));
		assertTrue(zeilen(3311).isEmpty());

		// an invoice from it is refused by the same check, without an exception
		klicke(knopf(abrechnung(e), "rechnung_erstellen"));
		assertTrue(antworte(JOptionPane.OK_OPTION).contains("ende"));
		// The pause and the empty event-thread task let any exception from the refused invoice
		// reach the handler before the list is checked.
		Thread.sleep(300);
		aufEdt(() -> { });
		assertTrue(fehler.toString(), fehler.isEmpty());
		assertTrue(zeilen(3311).isEmpty() && zeilen(10000).isEmpty());

		// closing asks; cancel keeps the tab, no closes it unsaved
		JTabbedPane t = feld(tab(), "tabbedPane");
		// Close is reached through the tab pane's button with that exact label; the pane holds two
		// tabs while the new contract is open.
		klicke(knopf(t, "schliessen (Ctrl+W)"));
		// Cancel keeps the form, so the count stays at two; answering no then closes it with
		// nothing stored.
		assertEquals("moechten_sie_die_vorgenommenen_aenderungen_speichern", antworte(JOptionPane.CANCEL_OPTION));
		assertEquals(2, t.getTabCount());
		klicke(knopf(t, "schliessen (Ctrl+W)"));
		antworte(JOptionPane.NO_OPTION);
		assertEquals(1, t.getTabCount());
		assertTrue(zeilen(3311).isEmpty());

		// yes saves a valid contract on closing
		neuerVertrag("Markt", "1", 0, "2027", "1");
		// Yes saves the filled-in contract while closing, and it then appears in the list.
		klicke(knopf(t, "schliessen (Ctrl+W)"));
		antworte(JOptionPane.YES_OPTION);
		assertEquals(1, t.getTabCount());
		assertEquals(List.of("Markt"), listeNamen());
	}

	@Test
	public void contractsAreListedFilteredByTextKindAndStatusAndDeleted() throws Exception {
		// Two contract kinds go into column 2 of table 3312 for the kind combos to offer.
		for (String art : new String[] { "Plakat", "Banner" }) {
			DataboxZeile z = p.c.newDto();
			z.set(2, art);
			p.c.getData().add(3312, z);
		}
		String[][] vertraege = { { "Bahnhof", "Plakat" }, { "Markt", "Banner" }, { "Hafen", "Plakat" } };
		for (String[] w : vertraege) {
			TabbedEditPanel e = neuerVertrag(w[0], "1", 0, "2027", "1");
			JComboBox<?> art = feld(allgemein(e), "vertragsartCombo");
			aufEdt(() -> art.setSelectedItem(w[1]));
			// Only Hafen has its active box toggled, which the status filter tells apart below.
			if (w[0].equals("Hafen")) {
				klickeUndWarte(feld(allgemein(e), "aktivCheckBox"));
			}
			speichere(e);
		}
		assertEquals(List.of("Hafen", "Markt", "Bahnhof"), listeNamen()); // newest first
		assertEquals("[3]", ((javax.swing.JLabel) feld(liste(), "countLabel")).getText());

		klickeUndWarte(knopf(liste(), "aktualisieren")); // fills the kinds in
		// The text filter matches "mark" against "Markt" regardless of case.
		setze(liste(), "filterField", "mark");
		assertEquals(List.of("Markt"), listeNamen());
		setze(liste(), "filterField", "");
		JComboBox<?> art = feld(liste(), "contractTypeCombo");
		aufEdt(() -> art.setSelectedItem("Plakat"));
		// The kind filter keeps the two Plakat contracts. Status index 2 then keeps only the
		// toggled one, and index 1 only the other one.
		assertEquals(List.of("Hafen", "Bahnhof"), listeNamen());
		JComboBox<?> status = feld(liste(), "statusCombo");
		aufEdt(() -> status.setSelectedIndex(2));
		assertEquals(List.of("Hafen"), listeNamen());
		aufEdt(() -> status.setSelectedIndex(1));
		assertEquals(List.of("Bahnhof"), listeNamen());
		// Refreshing lists all three again, despite the filters set above.
		klickeUndWarte(knopf(liste(), "aktualisieren"));
		assertEquals(3, listeNamen().size());

		// delete two; the open tab of a deleted contract closes
		JTable t = feld(liste(), "table");
		// Rows 0 and 1 are the two newest, Hafen and Markt, and the question names both.
		aufEdt(() -> t.setRowSelectionInterval(0, 1));
		klicke(knopf(liste(), "loeschen"));
		String frage = antworte(JOptionPane.YES_OPTION);
		assertTrue(frage, frage.contains("Hafen") && frage.contains("Markt"));
		assertEquals(List.of("Bahnhof"), listeNamen());
		assertEquals(1, zeilen(3311).size());
		JTabbedPane tp = feld(tab(), "tabbedPane");
		assertEquals(2, tp.getTabCount());
	}

	@Test
	public void advertisingSpacesArePricedFromTheirCategoryEditedAndRemoved() throws Exception {
		flaecheMitKategorie();
		TabbedEditPanel e = neuerVertrag("Bahnhof", "1", 2, "2027", "12");
		BillingPanel b = abrechnung(e);
		// A billing period of 3 months is set before the space is picked, so the price dialog
		// offers 3,00 periods.
		setze(b, "periodField", "3");
		JComboBox<?> einheit = feld(b, "periodComboBox");
		aufEdt(() -> einheit.setSelectedIndex(5)); // months

		// without a VAT rate the position is refused
		klicke(knopf(allgemein(e), "werbeflaeche"));
		waehleErsteZeile();
		PriceDialog pd = warteAuf(PriceDialog.class);
		assertEquals("3,00", ((JTextField) feld(pd, "periodValueField")).getText());
		klicke((AbstractButton) feld(pd, "applyWeekButton"));
		warteBisZu(pd);
		WerbeflaecheDialog d = warteAuf(WerbeflaecheDialog.class);
		assertEquals("3.000,00", d.priceField.getText()); // 3 months = 12 weeks of 250
		JComboBox<?> typ = feld(d, "priceTypeCombo");
		// Price type index 0 with an empty VAT rate makes saving fail with a message naming
		// umsatzsteuersatz, and no position is written.
		aufEdt(() -> typ.setSelectedIndex(0));
		setze(d, "ustRateField", "");
		klicke(knopf(d, "speichern"));
		assertTrue(antworte(JOptionPane.OK_OPTION).contains("umsatzsteuersatz"));
		aufEdt(d::dispose);
		assertTrue(zeilen(3310).isEmpty());

		// Month pricing for 3 months: 3 × 900 = 2700 net; 19 % adds 513 VAT for 3213 gross. Column
		// 11 stays 0.
		flaecheHinzufuegen(e, "19");
		DataboxZeile pos = zeilen(3310).get(0);
		assertEquals(List.of("W-1", "Bahnhof Nord", "2700.00", "0", "2700.00", "19.00", "513.00", "3213.00"),
				List.of(pos.get(5), pos.get(6), pos.get(10), pos.get(11), pos.get(12), pos.get(13), pos.get(14), pos.get(15)));
		DataboxZeile vertrag = zeile(3311, 5, "Bahnhof");
		// The position links to the contract by id in column 0. The contract's columns 14 and 17
		// carry the net and gross sums.
		assertEquals("" + vertrag.getId(), pos.get(0));
		assertEquals(List.of("2700.00", "3213.00"), List.of(vertrag.get(14), vertrag.get(17)));

		// edit as gross
		JTable t = allgemein(e).getTabelle2();
		aufEdt(() -> t.setRowSelectionInterval(0, 0));
		klicke(knopf(allgemein(e), "aendern"));
		WerbeflaecheDialog d2 = warteAuf(WerbeflaecheDialog.class);
		JComboBox<?> typ2 = feld(d2, "priceTypeCombo");
		// Index 1 makes the typed price gross: 1190 at 19 % splits into 1000 net and 190 VAT, and
		// the contract sums follow.
		aufEdt(() -> typ2.setSelectedIndex(1));
		setze(d2, "priceField", "1190");
		klicke(knopf(d2, "speichern"));
		warteBisZu(d2);
		assertEquals(List.of("1000.00", "190.00", "1190.00"), List.of(pos.get(12), pos.get(14), pos.get(15)));
		assertEquals(List.of("1000.00", "1190.00"), List.of(vertrag.get(14), vertrag.get(17)));

		aufEdt(() -> t.setRowSelectionInterval(0, 0));
		// Deleting the only position sets both contract sums to 0.00.
		klicke(knopf(allgemein(e), "loeschen"));
		assertTrue(antworte(JOptionPane.YES_OPTION).contains("Bahnhof Nord"));
		assertTrue(zeilen(3310).isEmpty());
		assertEquals(List.of("0.00", "0.00"), List.of(vertrag.get(14), vertrag.get(17)));
	}

	@Test
	public void invoicesAreMadeFromTheContractPeriodByPeriodAndTheirPositionsEdited() throws Exception {
		flaecheMitKategorie();
		TabbedEditPanel e = neuerVertrag("Bahnhof", "1", 2, "2027", "12");
		BillingPanel b = abrechnung(e);
		setze(b, "periodField", "1");
		JComboBox<?> einheit = feld(b, "periodComboBox");
		aufEdt(() -> einheit.setSelectedIndex(5)); // one month
		// With a one-month period from the 01.03.2027 begin, the next date is 01.04.2027.
		assertEquals("01.04.2027", b.getNextDateText());
		// Month 13 is no date, so saving is refused with a message naming datum; the field is
		// emptied again before going on.
		setze(b, "lastDateField", "1.13.2027");
		klicke(knopf(e, "speichern"));
		assertTrue(antworte(JOptionPane.OK_OPTION).contains("datum"));
		setze(b, "lastDateField", "");
		flaecheHinzufuegen(e, "7"); // 900 a month, 7 % VAT
		DataboxZeile vertrag = zeile(3311, 5, "Bahnhof");
		lanvitro.price.PriceSettings.setUstRate(p.c, "19,00"); // the last rate used elsewhere

		// The invoice must still use the position's 7 % rate, not the 19 % set just before.
		klicke(knopf(b, "rechnung_erstellen"));
		NewInvoiceDialog d = warteAuf(NewInvoiceDialog.class);
		// The first invoice proposes the first period, 01.03 to 31.03.2027.
		assertEquals("01.03.2027", ((JTextField) feld(d, "startField")).getText());
		assertEquals("31.03.2027", ((JTextField) feld(d, "endField")).getText());
		klicke(knopf(d, "rechnung_erstellen"));
		warteBisZu(d);

		DataboxZeile re = zeilen(10000).get(0);
		String heute = tmtemplate.tmUtils.TmDatum.getCurDatumToDb();
		// The invoice row stores the period in columns 6 and 7, J in 9, today's date in 11 and 75,
		// and the contract's column 4 in 74. Its totals are 900 net plus 63 VAT at 7 %, giving 963
		// gross.
		assertEquals(List.of("2027-03-01", "2027-03-31", "J", heute, heute, vertrag.get(4), "900.00", "963.00"),
				List.of(re.get(6), re.get(7), re.get(9), re.get(11), re.get(75), re.get(74), re.get(44), re.get(45)));
		DataboxZeile rp = zeilen(10001).get(0);
		assertEquals(List.of("" + re.getId(), "Bahnhof Nord", "900.00", "7.00", "63.00", "963.00"),
				List.of(rp.get(3), rp.get(5), rp.get(11), rp.get(12), rp.get(13), rp.get(14)));
		// The contract's columns 12 and 13 become the billed period's start and the next period's
		// start.
		assertEquals(List.of("2027-03-01", "2027-04-01"), List.of(vertrag.get(12), vertrag.get(13)));

		// the next one starts where the last ended
		klicke(knopf(b, "rechnung_erstellen"));
		NewInvoiceDialog d2 = warteAuf(NewInvoiceDialog.class);
		assertEquals("01.04.2027", ((JTextField) feld(d2, "startField")).getText());
		assertEquals("30.04.2027", ((JTextField) feld(d2, "endField")).getText());
		// An end of 31.04 is refused with a message naming ende; a shortened end of 15.04 is
		// accepted.
		setze(d2, "endField", "31.04.2027");
		klicke(knopf(d2, "rechnung_erstellen"));
		assertTrue(antworte(JOptionPane.OK_OPTION).contains("ende"));
		setze(d2, "endField", "15.04.2027");
		klicke(knopf(d2, "rechnung_erstellen"));
		warteBisZu(d2);
		assertEquals(2, b.getInvoiceTable().getRowCount());
		assertEquals(2, zeilen(10001).size());

		// positions of the selected invoice: add, edit, delete
		JTable rechnungen = b.getInvoiceTable();
		aufEdt(() -> rechnungen.setRowSelectionInterval(0, 0));
		// Row object of the selected invoice, whose id the added position must carry in column 3.
		DataboxZeile gewaehlt = b.invoiceTableModel.getObjNachIndex(0);
		klicke(knopf(b, "hinzufuegen"));
		lanvitro.invoice.InvoiceItemDialog pos = warteAuf(lanvitro.invoice.InvoiceItemDialog.class);
		setze(pos, "positionField", "Montage");
		setze(pos, "priceField", "100");
		// Price 100 times quantity 2 is stored as 200.00 net in column 11.
		setze(pos, "quantityField", "2");
		setze(pos, "taxRateField", "19");
		klicke(knopf(pos, "speichern"));
		warteBisZu(pos);
		JTable positionen = feld(b, "positionTable");
		assertEquals(2, positionen.getRowCount());
		DataboxZeile montage = zeile(10001, 5, "Montage");
		assertEquals("" + gewaehlt.getId(), montage.get(3));
		assertEquals(montage.get(11), "200.00");

		for (int i = 0; i < positionen.getRowCount(); i++) {
			// Rows are matched by identity to find the view row that shows Montage.
			if (b.positionTableModel.getObjNachIndex(i) == montage) {
				int r = i;
				aufEdt(() -> positionen.setRowSelectionInterval(r, r));
			}
		}
		klicke(knopf(b, "aendern"));
		lanvitro.invoice.InvoiceItemDialog pos2 = warteAuf(lanvitro.invoice.InvoiceItemDialog.class);
		// Quantity 3 makes the net 300.00, and the invoice totals must still equal the sum of its
		// positions.
		setze(pos2, "quantityField", "3");
		klicke(knopf(pos2, "speichern"));
		warteBisZu(pos2);
		assertEquals("300.00", montage.get(11));
		TmAssert.summen(gewaehlt, zeilen(10001));

		klicke(feld(b, "deletePositionButton"));
		assertTrue(antworte(JOptionPane.YES_OPTION).contains("Montage"));
		assertEquals(1, positionen.getRowCount());
		TmAssert.summen(gewaehlt, zeilen(10001));

		// the invoice opens in the invoice tab, and is deleted here
		klickeUndWarte(knopf(b, "rechnung"));
		// The main tabs now show the invoices tab.
		assertEquals("rechnungen", p.tabs.getTitleAt(p.tabs.getSelectedIndex()));
		tab();
		aufEdt(() -> rechnungen.setRowSelectionInterval(0, 0));
		klicke(feld(b, "deleteInvoiceButton"));
		antworte(JOptionPane.YES_OPTION);
		// One of the two invoices is left, both in the table and in table 10000.
		assertEquals(1, rechnungen.getRowCount());
		assertEquals(1, zeilen(10000).size());
	}

	/** The invoice's totals (44 net, 45 gross) are the sums of its positions. */
	private static class TmAssert {
		static void summen(DataboxZeile re, List<DataboxZeile> positionen) {
			// Both sums start at 0.00 with scale 2, so an invoice with no positions compares as
			// "0.00". Adding two-decimal values keeps that scale for toPlainString.
			java.math.BigDecimal netto = java.math.BigDecimal.ZERO.setScale(2), brutto = netto;
			for (DataboxZeile z : positionen) {
				// Only positions whose column 3 holds the invoice's id are counted.
				if (z.get(3).equals("" + re.getId())) {
					netto = netto.add(new java.math.BigDecimal(z.get(11)));
					brutto = brutto.add(new java.math.BigDecimal(z.get(14)));
				}
			}
			assertEquals(List.of(netto.toPlainString(), brutto.toPlainString()), List.of(re.get(44), re.get(45)));
		}
	}

	@Test
	public void extraServicesComeFromTheArticlePickerAndAreEdited() throws Exception {
		DataboxZeile artikel = p.c.newDto();
		artikel.set(4, "Plakatdruck");
		artikel.set(5, "1"); // net
		artikel.set(6, "120.00");
		artikel.set(7, "1.00");
		artikel.set(9, "Druck");
		artikel.set(10, "19.00");
		p.c.getData().add(10033, artikel);
		TabbedEditPanel e = neuerVertrag("Bahnhof", "1", 2, "2027", "1");
		VertragEditPanel v = allgemein(e);

		klicke(knopf(v, "zusatzleistung"));
		waehleErsteZeile();
		ZusatzleistungDialog d = warteAuf(ZusatzleistungDialog.class);
		assertEquals("Plakatdruck", ((JTextField) feld(d, "bezeichnungField")).getText());
		setze(d, "ustSatzField", "19");
		// A non-number price is refused first, with a message naming preis.
		setze(d, "preisField", "zwölf");
		klicke(knopf(d, "speichern"));
		assertTrue(antworte(JOptionPane.OK_OPTION).contains("preis"));
		setze(d, "preisField", "120");
		klicke(knopf(d, "speichern"));
		warteBisZu(d);
		DataboxZeile pos = zeilen(3310).get(0);
		// 120 net at 19 % gives 22.80 VAT and 142.80 gross. The position takes the article's Druck
		// into column 7 and -1 into column 4.
		assertEquals(List.of("-1", "Plakatdruck", "Druck", "120.00", "0", "142.80"),
				List.of(pos.get(4), pos.get(6), pos.get(7), pos.get(12), pos.get(11), pos.get(15)));
		DataboxZeile vertrag = zeile(3311, 5, "Bahnhof");
		assertEquals("142.80", vertrag.get(17));

		// "aendern" opens the extra service in its own dialog
		JTable t = v.getTabelle2();
		aufEdt(() -> t.setRowSelectionInterval(0, 0));
		klicke(knopf(v, "aendern"));
		ZusatzleistungDialog d2 = warteAuf(ZusatzleistungDialog.class);
		setze(d2, "preisField", "100");
		klicke(knopf(d2, "speichern"));
		warteBisZu(d2);
		// 100 net at 19 % gives 119.00 gross, which also becomes the contract's gross sum.
		assertEquals(List.of("100.00", "119.00"), List.of(pos.get(12), pos.get(15)));
		assertEquals("119.00", vertrag.get(17));
	}

	@Test
	public void filesAndPhotosAreAddedThroughTheirChoosersAndDeleted() throws Exception {
		TabbedEditPanel e = neuerVertrag("Bahnhof", "1", 2, "2027", "1");
		speichere(e);
		int id = zeile(3311, 5, "Bahnhof").getId();
		// Temp files give the choosers a real text file and a 4×4 PNG to pick.
		java.io.File datei = java.io.File.createTempFile("vertrag", ".txt");
		java.nio.file.Files.writeString(datei.toPath(), "Vertragstext");
		java.io.File bild = java.io.File.createTempFile("flaeche", ".png");
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", bild);
		JTabbedPane reiter = feld(e, "tabbedPane");
		// The files tab at index 3 is grey while the contract has no files and changes colour once
		// one is added.
		assertEquals(java.awt.Color.GRAY, reiter.getForegroundAt(3));

		tmtemplate.gui.standard.dateien.PanelDateien dateien = feld(e, "filePanel");
		waehleDatei(knopf(dateien, "hinzufuegen"), datei);
		assertEquals(1, dateien.getDateien().size());
		// The file row in table 10220 holds the contract id in column 1 and the file name in
		// column 4, and the stored file exists as a file.
		assertEquals(datei.getName(), zeile(10220, 1, "" + id).get(4));
		assertTrue(tmtemplate.gui.standard.dateien.PanelDateien.getDatei(dateien.getDateien().get(0)).isFile());
		assertFalse(java.awt.Color.GRAY.equals(reiter.getForegroundAt(3)));

		PhotoPanel fotos = feld(e, "notePanel");
		waehleDatei(knopf(fotos, "hinzufuegen"), bild);
		// Photos go to table 3313 with the contract id in column 0, and the photo tab at index 4
		// changes colour too.
		assertEquals(bild.getName(), zeile(3313, 0, "" + id).get(4));
		assertFalse(java.awt.Color.GRAY.equals(reiter.getForegroundAt(4)));

		JTable t = finde(dateien, JTable.class, x -> true);
		aufEdt(() -> t.setRowSelectionInterval(0, 0));
		klicke(knopf(dateien, "loeschen"));
		antworte(JOptionPane.YES_OPTION);
		assertTrue(dateien.getDateien().isEmpty());
		// Deleting the only file turns the files tab grey again.
		assertEquals(java.awt.Color.GRAY, reiter.getForegroundAt(3));
	}

	@Test
	public void documentPreviewShowsTheContractAndPrintAndPdfShowTheTrialMessage() throws Exception {
		flaecheMitKategorie();
		TabbedEditPanel e = neuerVertrag("Bahnhof 2027", "1", 2, "2027", "3");
		setze(allgemein(e), "interneNotizArea", "Schluessel beim Hausmeister");
		setze(feld(e, "contactPanel"), "descriptionArea", "Zwei Flaechen");
		flaecheHinzufuegen(e, "19");

		DocumentPanel doc = feld(e, "summaryPanel");
		JTabbedPane reiter = feld(e, "tabbedPane");
		aufEdt(() -> reiter.setSelectedComponent(doc));
		// The preview is refreshed after it is shown, then read as plain text from the rendered
		// document.
		klickeUndWarte(knopf(doc, "aktualisieren"));
		org.xhtmlrenderer.simple.XHTMLPanel html = feld(doc, "htmlPanel");
		String text = html.getDocument().getDocumentElement().getTextContent();
		// The 900,00 month price plus 19 % VAT gives 1.071,00; weekday abbreviations must also
		// appear.
		for (String s : new String[] { "Bahnhof 2027", "01.03.2027", "01.06.2027", "Schluessel beim Hausmeister", "Zwei Flaechen",
				"Bahnhof Nord", "900,00", "1.071,00", "Mo.", "Di." }) {
			assertTrue(s + " in " + text, text.contains(s));
		}
		// No #doc# marker and no exclamation mark may remain in the text.
		assertFalse(text, text.contains("#doc#") || text.contains("!"));

		klicke(knopf(doc, "drucken"));
		// Print and PDF export each answer with the message text demo_v.
		assertEquals("demo_v", antworte(JOptionPane.OK_OPTION));
		klicke(knopf(doc, "speichern_in_pdf-format"));
		assertEquals("demo_v", antworte(JOptionPane.OK_OPTION));
	}
}
