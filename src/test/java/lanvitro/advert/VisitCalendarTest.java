/*
 * Drives the booking calendar tab end to end through its Swing components. Each test starts the
 * program with fixed data rows, opens the calendar on today, and then reads table cells, tooltips
 * and popup entries on the event dispatch thread. The grid arithmetic in the tests depends on the
 * view. In the one-day view column 2 is midnight and each hour spans four quarter-hour columns, so
 * 8:00 is column 34. In the several-days view each day spans five columns from column 2 on.
 * Dialogs are answered through the SwingHilfe helpers, which also wait for them to close.
 */
package lanvitro.advert;

import static lanvitro.SwingHilfe.alle;
import static lanvitro.SwingHilfe.antworte;
import static lanvitro.SwingHilfe.aufEdt;
import static lanvitro.SwingHilfe.dialog;
import static lanvitro.SwingHilfe.feld;
import static lanvitro.SwingHilfe.finde;
import static lanvitro.SwingHilfe.klicke;
import static lanvitro.SwingHilfe.klickeUndWarte;
import static lanvitro.SwingHilfe.knopf;
import static lanvitro.SwingHilfe.warteBisZu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lanvitro.Programm;
import lanvitro.a.listeners.KundenPanel;
import lanvitro.advert.sheet.cell.Cell;
import lanvitro.billing.ContractTabPanel;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;

/** The tab "Graphische Darstellung": the booking calendar, its views, steps, filter, settings and popup. */
public class VisitCalendarTest {

	/**
	 * A new program is started before each test and ended after it, so no test sees rows or
	 * settings from another.
	 */
	private Programm p;
	private VisitCalendarPanel kalender;
	/**
	 * Rows created in setUp that the tests compare by identity with assertSame or by id.
	 */
	private DataboxZeile w1, w2, kunde, v1, v2;

	/** Two active spaces and an inactive one, a customer, and two contracts: one today 8 to 10 on W1, one from yesterday to in two days on W1 and W2. */
	@Before
	public void setUp() throws Exception {
		p = Programm.starte();
		// Price category row in table 3390; the price test turns field 6, 40.00, into 3 days at
		// 120,00.
		DataboxZeile kat = zeile(3390, 4, "Innenstadt", 5, "12.50", 6, "40.00", 8, "900.00");
		// Spaces in table 3300 point to the category through field 17 and count as active through
		// field 19 "J". W3 has "N" and never shows in the grid.
		w1 = zeile(3300, 4, "W1", 5, "Bahnhof", 17, kat.getId(), 19, "J");
		w2 = zeile(3300, 4, "W2", 5, "Markt", 17, kat.getId(), 19, "J");
		zeile(3300, 4, "W3", 5, "Alt", 19, "N");
		kunde = zeile(3360, 4, "K1", 5, "0", 7, "Meier", 8, "Anna");
		// Contracts in table 3311 keep start date, hour and minute in fields 30 to 32 and end
		// date, hour and minute in fields 33 to 35. Field 18 holds the customer id.
		v1 = zeile(3311, 4, "V1", 18, kunde.getId(), 30, tag(0), 31, "08", 32, "00", 33, tag(0), 34, "10", 35, "00");
		v2 = zeile(3311, 4, "V2", 18, kunde.getId(), 30, tag(-1), 31, "09", 32, "15", 33, tag(2), 34, "12", 35, "30");
		// Positions in table 3310 link a contract (field 0) to a space (field 4) with a price in
		// field 10. V2 has two positions, so it shows on both W1 and W2.
		zeile(3310, 0, v1.getId(), 4, w1.getId(), 10, "100.00");
		zeile(3310, 0, v2.getId(), 4, w1.getId(), 10, "50.00");
		zeile(3310, 0, v2.getId(), 4, w2.getId(), 10, "50.00");
		kalender = p.tab(VisitCalendarPanel.class);
		// Pressing "heute" first makes the shown day today, which every cell index in the tests
		// assumes.
		klickeUndWarte(knopf(kalender, "heute"));
	}

	@After
	public void tearDown() throws Exception {
		p.beenden();
	}

	/**
	 * Takes alternating field numbers and values. Each value goes through String.valueOf, so ids
	 * passed as numbers are stored as text. An odd-length argument list fails on the missing
	 * value.
	 */
	private DataboxZeile zeile(int tabNr, Object... feldUndWert) {
		DataboxZeile z = p.c.newDto();
		for (int i = 0; i < feldUndWert.length; i += 2) {
			z.set((Integer) feldUndWert[i], String.valueOf(feldUndWert[i + 1]));
		}
		p.c.getData().add(tabNr, z);
		return z;
	}

	/**
	 * Shifts today by plus steps of field 5, the field the step test pairs with "+ tag". It
	 * returns the database form, whose characters 0 to 3 are the year, 5 to 6 the month and 8 on
	 * the day, as the booking test slices it.
	 */
	private static String tag(int plus) {
		return TmDatum.dateToDb(TmDatum.getDatum_Plus(TmDatum.getCurDatum(), 5, plus));
	}

	private Object zelle(int row, int column) throws Exception {
		AtomicReference<Object> o = new AtomicReference<>();
		// The value is taken after aufEdt returns, so this relies on aufEdt having run the block
		// by then.
		aufEdt(() -> o.set(kalender.table.getValueAt(row, column)));
		return o.get();
	}

	private String text(int row, int column) throws Exception {
		Object o = zelle(row, column);
		// Cells yield their text; any other value yields String.valueOf, so an empty cell reads
		// "null".
		return o instanceof Cell ? ((Cell) o).getText() : String.valueOf(o);
	}

	/** The texts of one row of the several-days view, one per day. */
	private List<String> tage(int row, int days) throws Exception {
		List<String> l = new ArrayList<>();
		for (int d = 0; d < days; d++) {
			l.add(text(row, 2 + d * 5));
		}
		return l;
	}

	/** The space numbers down the first column, from row first on. */
	private List<String> flaechen(int first) throws Exception {
		List<String> l = new ArrayList<>();
		for (int r = first; r < kalender.table.getRowCount(); r++) {
			// Rows whose first column holds no Cell are skipped, such as the second row of a space
			// with overlapping bookings.
			if (zelle(r, 0) instanceof Cell) {
				l.add(text(r, 0).trim());
			}
		}
		return l;
	}

	private String tooltip(int row, int column) throws Exception {
		AtomicReference<String> t = new AtomicReference<>();
		aufEdt(() -> {
			Rectangle r = kalender.table.getCellRect(row, column, false);
			// A synthetic mouse move two pixels inside the cell lets the table resolve the tooltip
			// for that spot. The result is null where the cell has none.
			t.set(kalender.table.getToolTipText(new MouseEvent(kalender.table, MouseEvent.MOUSE_MOVED, 0, 0, r.x + 2, r.y + 2, 0, false)));
		});
		return t.get();
	}

	/** Right-clicks the cell as a user does and returns the popup's entries. */
	private List<JMenuItem> popup(int row, int column) throws Exception {
		List<JMenuItem> l = new ArrayList<>();
		aufEdt(() -> {
			Rectangle r = kalender.table.getCellRect(row, column, false);
			// A release of button 3 flagged as popup trigger, as a right-click would send.
			kalender.table.dispatchEvent(new MouseEvent(kalender.table, MouseEvent.MOUSE_RELEASED, 0, 0, r.x + 2, r.y + 2, 1, true,
					MouseEvent.BUTTON3));
			// The open popup is the first element of the selection path; if no popup opened, that
			// index fails. Only menu items are kept, so separators drop out.
			for (Component c : ((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]).getComponents()) {
				if (c instanceof JMenuItem) {
					l.add((JMenuItem) c);
				}
			}
		});
		return l;
	}

	private static List<String> texte(List<JMenuItem> items) {
		List<String> l = new ArrayList<>();
		items.forEach(i -> l.add(i.getText()));
		return l;
	}

	private static JMenuItem eintrag(List<JMenuItem> items, String text) {
		// Fails with NoSuchElementException when no entry carries the text.
		return items.stream().filter(i -> text.equals(i.getText())).findFirst().get();
	}

	private void mehrereTage() throws Exception {
		JRadioButton r = feld(kalender, "severalDaysRadio");
		klickeUndWarte(r);
	}

	@Test
	public void oneDayViewPlacesBookingsByQuarterHourAndStacksOverlaps() throws Exception {
		// row 0 titles and date, row 1 hours, row 2 the opening row, then the active spaces
		assertEquals(TmDatum.toDatumAusgeschrieben(p.c, TmDatum.getCurDatum()), text(0, 2));
		assertEquals(List.of("W1", "W2"), flaechen(2));
		// Column 2 + 8 * 4 is 8:00 on W1, where V1 begins.
		Cell heute = (Cell) zelle(3, 2 + 8 * 4);
		assertEquals(100, heute.getType());
		assertEquals("Meier, Anna", heute.getText());
		// Eight quarter-hour columns wide, for the two hours from 8:00 to 10:00.
		assertEquals(8, kalender.table.getCellRect(3, 2 + 8 * 4, true).width / kalender.table.getCellRect(3, 2, true).width);
		assertEquals(24, ((Cell) zelle(3, 2 + 10 * 4)).getType());
		// the booking over several days covers the whole day in a second row of W1
		assertEquals(100, ((Cell) zelle(4, 2)).getType());
		assertEquals(96, kalender.table.getCellRect(4, 2, true).width / kalender.table.getCellRect(3, 2, true).width);
		// W1's label spans its two rows, so it is twice as high as the single row of W2.
		assertEquals(2 * kalender.table.getCellRect(5, 0, true).height, kalender.table.getCellRect(3, 0, true).height);
		assertTrue(tooltip(3, 2 + 8 * 4).contains("vertrag: V1"));
	}

	@Test
	public void severalDaysViewCountsBookingsPerDayAndMarksOnlyTodayInItsHeader() throws Exception {
		mehrereTage();
		// 19 days of five columns each after the two label columns.
		assertEquals(2 + 19 * 5, kalender.table.getColumnCount());
		assertEquals(List.of("W1", "W2"), flaechen(4));
		// the view starts yesterday
		assertEquals(List.of("1", "2", "1", "1", ""), tage(4, 5));
		assertEquals(List.of("1", "1", "1", "1", ""), tage(5, 5));
		// Column 7 is the second day, today; row 3 holds day numbers and row 2 the row above it.
		assertEquals(TmDatum.getDD_int_ausDate(TmDatum.getCurDatum()) + "", text(3, 7));
		assertEquals("heute", tooltip(3, 7));
		assertEquals("heute", tooltip(2, 7));
		assertNull(tooltip(3, 12));
		assertNull(tooltip(2, 2));
	}

	@Test
	public void timeStepsMoveTheShownDayAndTodayReturns() throws Exception {
		// Each step has a button label, a date field and an amount. The expected date accumulates,
		// so each step is checked against the one before.
		Object[][] schritte = { { "+ tag", 5, 1 }, { "- tag", 5, -1 }, { "+ monat", 2, 1 }, { "- monat", 2, -1 }, { "+ jahr", 1, 1 },
				{ "- jahr", 1, -1 } };
		java.util.Date erwartet = TmDatum.getCurDatum();
		for (Object[] s : schritte) {
			klickeUndWarte(knopf(kalender, (String) s[0]));
			erwartet = TmDatum.getDatum_Plus(erwartet, (Integer) s[1], (Integer) s[2]);
			assertEquals((String) s[0], TmDatum.toDatumAusgeschrieben(p.c, erwartet), text(0, 2));
		}
		klickeUndWarte(knopf(kalender, "heute"));
		klickeUndWarte(knopf(kalender, "- tag"));
		// yesterday: only the contract over several days, from 9:15
		assertEquals(List.of("W1", "W2"), flaechen(2));
		// Column 39 is 9:15 yesterday, where V2 starts; 9:00 in column 38 is still free.
		assertEquals(100, ((Cell) zelle(3, 2 + 9 * 4 + 1)).getType());
		assertEquals(24, ((Cell) zelle(3, 2 + 9 * 4)).getType());
		mehrereTage();
		// The several-days view begins one day before the shown day, so after "- tag" its first
		// column is two days ago.
		assertEquals(TmDatum.getDD_int_ausDate(TmDatum.getDatum_Plus(TmDatum.getCurDatum(), 5, -2)) + "", text(3, 2));
		klickeUndWarte(knopf(kalender, "heute"));
		assertEquals(TmDatum.getDD_int_ausDate(TmDatum.getDatum_Plus(TmDatum.getCurDatum(), 5, -1)) + "", text(3, 2));
	}

	@Test
	public void filterKeepsTheSpacesWhoseNumberOrNameMatches() throws Exception {
		JTextField filter = feld(kalender, "filterField");
		// Typing alone filters, without a button, and matching ignores case: "markt" finds
		// "Markt".
		aufEdt(() -> filter.setText("markt"));
		assertEquals(List.of("W2"), flaechen(2));
		mehrereTage();
		assertEquals(List.of("W2"), flaechen(4));
		aufEdt(() -> filter.setText("w"));
		assertEquals(List.of("W1", "W2"), flaechen(4));
		// "Alt" matches only inactive W3, so no row remains.
		aufEdt(() -> filter.setText("Alt"));
		assertEquals(List.of(), flaechen(4));
	}

	@Test
	public void viewSettingsSetTheNumberOfDaysAndRejectLessThanOne() throws Exception {
		mehrereTage();
		klicke(knopf(kalender, "einstellungen"));
		JDialog d = dialog();
		JTextField anzahl = finde(d.getContentPane(), JTextField.class, f -> true);
		assertEquals("19", anzahl.getText());
		aufEdt(() -> anzahl.setText("0"));
		klicke(knopf(d, "speichern"));
		// Zero is rejected with a message starting "anzahl:" and the dialog stays open.
		assertTrue(antworte(JOptionPane.OK_OPTION).startsWith("anzahl:"));
		assertTrue(d.isShowing());
		aufEdt(() -> anzahl.setText("7"));
		klicke(knopf(d, "speichern"));
		warteBisZu(d);
		assertEquals(2 + 7 * 5, kalender.table.getColumnCount());
		// The count is also stored as setting "tab.res.anz".
		assertEquals(7, p.c.getEinstellungInt("tab.res.anz"));
	}

	@Test
	public void popupOfABookingOpensItsContractAndCustomer() throws Exception {
		List<JMenuItem> menu = popup(3, 2 + 8 * 4);
		// The customer name heads the menu, followed by the actions.
		assertEquals(List.of("Meier, Anna", "vertrag", "kunde", "neuer_vertrag"), texte(menu));
		klickeUndWarte(eintrag(menu, "vertrag"));
		ContractTabPanel vertraege = (ContractTabPanel) p.tabs.getSelectedComponent();
		JTabbedPane reiter = finde(vertraege, JTabbedPane.class, t -> true);
		// Opening the contract adds a second sub-tab, whose editor holds the V1 row itself.
		assertEquals(2, reiter.getTabCount());
		assertSame(v1, ((tmtemplate.einstellungen.miListe.InterfacePanel_Edit) reiter.getSelectedComponent()).getObj());

		// Opening the contract moved the selection to the contracts tab, so the calendar is
		// selected again before the next popup.
		p.tab(VisitCalendarPanel.class);
		klickeUndWarte(eintrag(popup(3, 2 + 8 * 4), "kunde"));
		KundenPanel kunden = (KundenPanel) p.tabs.getSelectedComponent();
		JTabbedPane kundenReiter = finde(kunden, JTabbedPane.class, t -> true);
		assertSame(kunde, ((tmtemplate.einstellungen.miListe.InterfacePanel_Edit) kundenReiter.getSelectedComponent()).getObj());

		// a free quarter hour and a booked day of the several-days view offer a new contract only
		p.tab(VisitCalendarPanel.class);
		// Column 2 is midnight on W1, which is free; row 4, column 7 is W1 today in the
		// several-days view.
		assertEquals(List.of("neuer_vertrag"), texte(popup(3, 2)));
		mehrereTage();
		assertEquals(List.of("neuer_vertrag"), texte(popup(4, 7)));
	}

	@Test
	public void bookingFromTheGridCreatesAContractWithPositionAndPrice() throws Exception {
		// Row 5 is W2 and column 50 is 12:00, which is free.
		klicke(eintrag(popup(5, 50), "neuer_vertrag"));
		JDialog d = dialog();
		assertTrue(d instanceof CreateContractDialog);
		JTextField price = feld(d, "priceField");
		JTextField period = feld(d, "periodField");
		JTextField days = feld(d, "daysField");
		JTextField startDay = feld(d, "startDayField");
		JTextField startHour = feld(d, "startHourField");
		JComboBox<?> startMinute = feld(d, "startMinuteCombo");
		JTextField endDay = feld(d, "endDayField");

		// without space, price and duration nothing is created
		aufEdt(() -> price.setText("viel"));
		klicke(knopf(d, "neuer_vertrag"));
		String fehler = antworte(JOptionPane.OK_OPTION);
		assertTrue(fehler, fehler.contains("werbeflaeche:") && fehler.contains("preis:") && fehler.contains("dauer:"));
		assertTrue(d.isShowing());

		klicke(knopf(d, "auswaehlen..."));
		JDialog picker = dialog();
		JTable liste = finde(picker.getContentPane(), JTable.class, t -> true);
		// Row 1 of the picker is W2.
		aufEdt(() -> liste.setRowSelectionInterval(1, 1));
		klicke(knopf(picker, "uebernehmen"));
		warteBisZu(picker);
		assertEquals("W2", ((JTextField) feld(d, "werbeflaecheNameField")).getText());

		String heute = tag(0);
		aufEdt(() -> {
			((JTextField) feld(d, "startYearField")).setText(heute.substring(0, 4));
			((JComboBox<?>) feld(d, "startMonthCombo")).setSelectedIndex(Integer.parseInt(heute.substring(5, 7)) - 1);
			startDay.setText(heute.substring(8));
			startHour.setText("14");
			startMinute.setSelectedItem("15");
			days.setText("3");
			period.setText("3");
			((JComboBox<?>) feld(d, "periodUnitCombo")).setSelectedIndex(3);
		});
		// The end day follows from start plus three days, here today plus 3.
		assertEquals(tag(3).substring(8), endDay.getText());
		assertEquals(TmDatum.getWochentagKurz_ausDate(p.c, TmDatum.dbToDate(heute)), ((JTextField) feld(d, "startWeekdayField")).getText());
		// the price from the space's price category: 3 days at 40
		klicke(alleMitTooltip(d, "auswaehlen...").get(1));
		JDialog preise = dialog();
		klicke(feld(preise, "applyDayButton"));
		warteBisZu(preise);
		// Day price 40.00 times 3 days shows as 120,00, with a decimal comma.
		assertEquals("120,00", price.getText());
		assertEquals("120,00", ((JTextField) feld(d, "nettoField")).getText());

		klicke(knopf(d, "neuer_vertrag"));
		warteBisZu(d);
		ContractTabPanel vertraege = (ContractTabPanel) p.tabs.getSelectedComponent();
		JTabbedPane reiter = finde(vertraege, JTabbedPane.class, t -> true);
		Container neu = (Container) reiter.getSelectedComponent();
		assertEquals(1, reiter.getSelectedIndex());
		// Index 3 is the new position, after the three created in setUp. It stores the price with
		// a point, as 120.00.
		DataboxZeile position = p.c.getData().getTabelle(3310, 0).getZeilen().get(3);
		assertEquals(w2.getId() + "", position.get(4));
		assertEquals("120.00", position.get(10));
		assertEquals("120,00", ((JTextField) feld(feld(neu, "generalPanel"), "nettoFeld")).getText());

		// the calendar shows it at once, from 14:15 in a second row of W2
		p.tab(VisitCalendarPanel.class);
		// Row 6 is W2's second row, since V2 already fills the first. Column 59 is 14:15.
		Cell buchung = (Cell) zelle(6, 2 + 14 * 4 + 1);
		assertEquals(100, buchung.getType());
		assertEquals(position.getId() + "", buchung.getId());
		assertFalse(d.isShowing());

		klickeUndWarte(knopf(neu, "speichern"));
		DataboxZeile vertrag = p.c.getData().getTabelle(3311, 0).getObjById(position.get(0));
		assertEquals(heute + " 14:15", vertrag.get(30) + " " + vertrag.get(31) + ":" + vertrag.get(32));
		assertEquals(tag(3), vertrag.get(33));
		// After saving, contract field 14 holds the price and field 17 equals the position's field
		// 15.
		assertEquals(List.of("120.00", position.get(15)), List.of(vertrag.get(14), vertrag.get(17)));
	}

	@Test
	public void priceOfASpaceWithoutPriceCategoryIsReported() throws Exception {
		// W4 is active but has no field 17, so it has no price category.
		zeile(3300, 4, "W4", 5, "Hafen", 19, "J");
		klicke(eintrag(popup(3, 2), "neuer_vertrag"));
		JDialog d = dialog();
		klicke(knopf(d, "auswaehlen..."));
		JDialog picker = dialog();
		JTable liste = finde(picker.getContentPane(), JTable.class, t -> true);
		// W4 is taken from the fourth row of the picker.
		aufEdt(() -> liste.setRowSelectionInterval(3, 3));
		klicke(knopf(picker, "uebernehmen"));
		warteBisZu(picker);
		assertEquals("W4", ((JTextField) feld(d, "werbeflaecheNameField")).getText());
		klicke(alleMitTooltip(d, "auswaehlen...").get(1));
		assertEquals("keine_preiskategorie_ist_nicht_vorhanden.", antworte(JOptionPane.OK_OPTION));
		assertEquals("", ((JTextField) feld(d, "priceField")).getText());
		assertTrue(d.isShowing());
		// The dialog is still open after the message, so the test closes it itself.
		aufEdt(d::dispose);
	}

	private static List<AbstractButton> alleMitTooltip(Container c, String tooltip) {
		// Returns every button with that tooltip in component order; the booking test uses index 1
		// for the price button.
		return alle(c, AbstractButton.class, b -> tooltip.equals(b.getToolTipText()));
	}
}
