/*
 * Starts the whole program for each test and works the spaces tab as a user would. The tab holds
 * the list panel, with its filters and buttons, and a tab pane in which each new or opened space
 * gets a form tab with its own pickers, contract tables and export buttons. Test data goes
 * straight into the controller's tables through neu, and the list shows it only after its refresh
 * button is pressed. Helpers reach components by field name through feld and knopf, change text
 * and selection only through aufEdt, and handle dialogs through dialog, warteBisZu and antworte.
 * Every test calls starte first, since p, tab and liste are set only there and in zumTab.
 */
package lanvitro.vertrag;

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
import static org.junit.Assert.assertTrue;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

import lanvitro.Programm;
import lanvitro.billing.ContractTabPanel;
import lanvitro.billing.WerbeflaecheDialog;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.tmUtils.TmDatum;

/** The tab "Werbeflaechen": the list of spaces, a space's form and the contracts that book it. */
public class WerbeflaechenTest {

	/**
	 * Replaced by nochmal in the restart test; tearDown ends whichever program is current, if one
	 * was started.
	 */
	private Programm p;
	private WerbeflaechenTabPanel tab;
	private WerbeflaechenListePanel liste;

	@After
	public void tearDown() throws Exception {
		if (p != null) {
			p.beenden();
		}
	}

	private void starte() throws Exception {
		p = Programm.starte();
		zumTab();
	}

	private void zumTab() throws Exception {
		// Must run again after a restart, because the new program has new components.
		tab = p.tab(WerbeflaechenTabPanel.class);
		liste = feld(tab, "listePanel");
	}

	private JTabbedPane reiter() {
		// Holds a fixed first tab plus one tab per open space, so with one space open the count is
		// 2 and its title is at index 1.
		return feld(tab, "tabbedPane");
	}

	/** The save button of the space tab now showing. */
	private AbstractButton speichern() {
		// The cast fails when the fixed first tab is selected, so a space tab must be showing.
		return knopf((WerbeflaecheEditPanel) reiter().getSelectedComponent(), "speichern");
	}

	/** The form of the space tab now showing. */
	private VertragPanel formular() {
		return feld(reiter().getSelectedComponent(), "panelVertrag");
	}

	private void setze(Object form, String name, String text) throws Exception {
		JTextComponent f = feld(form, name);
		// Text is changed on the event thread, as Swing requires.
		aufEdt(() -> f.setText(text));
	}

	private String text(Object form, String name) {
		return ((JTextComponent) feld(form, name)).getText();
	}

	private String wert(Object form, String combo) {
		// String.valueOf turns no selection into "null".
		return String.valueOf(((JComboBox<?>) feld(form, combo)).getSelectedItem());
	}

	private List<String> eintraege(Object form, String combo) {
		JComboBox<?> c = feld(form, combo);
		List<String> l = new ArrayList<>();
		for (int i = 0; i < c.getItemCount(); i++) {
			l.add(String.valueOf(c.getItemAt(i)));
		}
		return l;
	}

	/** A new row of table tabNr, given as pairs of field and value. */
	private DataboxZeile neu(int tabNr, Object... feldWert) {
		// Every value is stored as text, ids included. feldWert must alternate an Integer field
		// number and a value; an odd length runs past the end of the array.
		DataboxZeile z = p.c.newDto();
		for (int i = 0; i < feldWert.length; i += 2) {
			z.set((Integer) feldWert[i], String.valueOf(feldWert[i + 1]));
		}
		p.c.getData().add(tabNr, z);
		return z;
	}

	/** Field f of the rows a table shows, sorted. */
	private List<String> gezeigt(JTable t, int f) {
		// Rows come from the model in view order, so only rows that pass the filters count.
		// Sorting makes the result independent of the table's order.
		TabellenModell m = (TabellenModell) t.getModel();
		List<String> l = new ArrayList<>();
		for (int i = 0; i < t.getRowCount(); i++) {
			l.add(m.getObjNachIndex(i).get(f));
		}
		l.sort(null);
		return l;
	}

	private List<String> flaechen() {
		// Field 5 holds a space's name.
		return gezeigt(feld(liste, "table"), 5);
	}

	/** Selects the shown rows whose field f is one of werte. */
	private void waehle(JTable t, int f, String... werte) throws Exception {
		TabellenModell m = (TabellenModell) t.getModel();
		List<String> gesucht = List.of(werte);
		// The selection is rebuilt from nothing, then the count is checked, so a missing value or
		// a value on two rows fails the assertion.
		aufEdt(() -> {
			t.clearSelection();
			for (int i = 0; i < t.getRowCount(); i++) {
				if (gesucht.contains(m.getObjNachIndex(i).get(f))) {
					t.addRowSelectionInterval(i, i);
				}
			}
		});
		assertEquals(werte.length, t.getSelectedRowCount());
	}

	/** In a showing picker: selects the row whose field f is wert and takes it. */
	private void nimm(JDialog d, int f, String wert, String knopf) throws Exception {
		waehle(finde(d.getContentPane(), JTable.class, x -> true), f, wert);
		klicke(knopf(d, knopf));
		warteBisZu(d);
	}

	/** A new space through the list's button, named and saved; its form stays open. */
	private VertragPanel anlegen(String name) throws Exception {
		// The new space gets its own tab and that tab is selected, so formular and speichern refer
		// to it.
		klickeUndWarte(knopf(liste, "werbeflaeche"));
		VertragPanel f = formular();
		setze(f, "bezeichnungField", name);
		klickeUndWarte(speichern());
		return f;
	}

	/** F5 pressed in the main window. */
	private void drueckeF5() throws Exception {
		// A key press of F5 is dispatched to the main tab pane through the focus manager, as if
		// typed there.
		aufEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(p.tabs,
				new KeyEvent(p.tabs, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED)));
	}

	/** In a picker: adds an entry through its add button and form, then picks it. */
	private void fuegeHinzuUndNimm(AbstractButton ordner, String name, int f, String speichern, String nehmen) throws Exception {
		klicke(ordner);
		JDialog picker = dialog();
		klicke(knopf(picker, "hinzufuegen"));
		// After hinzufuegen, polls up to 100 times at 50 ms until dialog() returns a window other
		// than the picker, which is taken as the add form.
		JDialog form = picker;
		for (int i = 0; i < 100 && form == picker; i++) {
			Thread.sleep(50);
			form = dialog();
		}
		// The form's first text field receives the name.
		JTextField feld = finde(form.getContentPane(), JTextField.class, x -> true);
		aufEdt(() -> feld.setText(name));
		// With speichern null the form is an option pane answered with OK; otherwise the named
		// save button is clicked and the form awaited.
		if (speichern == null) {
			antworte(JOptionPane.OK_OPTION);
		} else {
			klicke(knopf(form, speichern));
			warteBisZu(form);
		}
		// The new entry is then picked in the still open picker by its field f.
		nimm(picker, f, name, nehmen);
	}

	/** Answers the messages shown until a dialog of type typ shows (null: until none shows); returns their texts. */
	private List<String> meldungenBis(Class<?> typ) throws Exception {
		List<String> l = new ArrayList<>();
		while (true) {
			JDialog d = null;
			// Each round polls up to 40 times at 50 ms for any showing JDialog; the last one found
			// in the window list is taken.
			for (int i = 0; i < 40 && d == null; i++) {
				Thread.sleep(50);
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						d = (JDialog) w;
					}
				}
			}
			// Stops when about 2 s pass without a dialog or when a dialog of typ shows; with typ
			// given, running out of dialogs fails the assertion. Any other dialog is answered with
			// OK and its text kept.
			if (d == null || (typ != null && typ.isInstance(d))) {
				assertTrue("no " + typ, typ == null || d != null);
				return l;
			}
			l.add(antworte(JOptionPane.OK_OPTION));
		}
	}

	/** Saves through the file dialog of the button at f; returns the file name the dialog proposed. */
	private String speichereUnter(AbstractButton b, File f) throws Exception {
		klicke(b);
		JDialog d = dialog();
		JFileChooser fc = finde(d.getContentPane(), JFileChooser.class, x -> true);
		// The proposed name is read before the target file replaces it; approveSelection then acts
		// like the user's OK.
		String vorschlag = fc.getSelectedFile().getName();
		aufEdt(() -> {
			fc.setSelectedFile(f);
			fc.approveSelection();
		});
		warteBisZu(d);
		return vorschlag;
	}

	/** The lines of a CSV file, without its byte order mark. */
	private String[] lies(File csv) throws Exception {
		// Decoded as UTF-8, the byte order mark is dropped and lines are split on CRLF; split
		// drops a trailing empty string, so a final CRLF adds no line.
		return new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8).replace("\uFEFF", "").split("\r\n");
	}

	@Test
	public void listFiltersByTextCategorySubcategoryAndPriceCategoryAndRefreshClearsThem() throws Exception {
		starte();
		// Categories go to 3301 with the name in field 2; subcategories to 3302 with their
		// category in 2 and the name in 4; price categories to 3390 with the name in 4.
		for (String k : new String[] { "Plakat", "Digital" }) {
			neu(3301, 2, k);
		}
		neu(3302, 2, "Plakat", 4, "Gross");
		neu(3302, 2, "Plakat", 4, "Klein");
		neu(3302, 2, "Digital", 4, "Screen");
		DataboxZeile innenstadt = neu(3390, 4, "Innenstadt");
		DataboxZeile vorort = neu(3390, 4, "Vorort");
		// Spaces carry category in 6, subcategory in 7, an extra text in 10, the price category id
		// in 17 and its name in 18.
		neu(3300, 4, "1", 5, "Bahnhof Nord", 6, "Plakat", 7, "Gross", 17, innenstadt.getId(), 18, "Innenstadt");
		neu(3300, 4, "2", 5, "Marktplatz", 6, "Plakat", 7, "Klein", 10, "beleuchtet", 17, vorort.getId(), 18, "Vorort");
		neu(3300, 4, "3", 5, "Bahnhof Sued", 6, "Digital", 7, "Screen", 17, innenstadt.getId(), 18, "Innenstadt");
		// The list shows the new rows only after a refresh.
		klickeUndWarte(knopf(liste, "aktualisieren"));
		assertEquals(List.of("Bahnhof Nord", "Bahnhof Sued", "Marktplatz"), flaechen());

		// free text: any column, any case
		setze(liste, "filterField", "bahnhof");
		assertEquals(List.of("Bahnhof Nord", "Bahnhof Sued"), flaechen());
		// beleuchtet occurs only in field 10 of Marktplatz, so BELEUCHT shows that the filter
		// spans columns and ignores case.
		setze(liste, "filterField", "BELEUCHT");
		assertEquals(List.of("Marktplatz"), flaechen());
		setze(liste, "filterField", "Rathaus");
		assertEquals(List.of(), flaechen());
		// The label shows the count of shown rows in brackets.
		assertEquals("[0]", ((JLabel) feld(liste, "anzahlLabel")).getText());
		setze(liste, "filterField", "");

		// category, then its subcategories only
		JComboBox<?> kategorie = feld(liste, "kategorieCombo");
		JComboBox<?> subkategorie = feld(liste, "subkategorieCombo");
		aufEdt(() -> kategorie.setSelectedItem("Plakat"));
		assertEquals(List.of("Bahnhof Nord", "Marktplatz"), flaechen());
		// A chosen category limits the subcategory combo to an empty entry plus its own
		// subcategories.
		assertEquals(List.of("", "Gross", "Klein"), eintraege(liste, "subkategorieCombo"));
		aufEdt(() -> subkategorie.setSelectedItem("Klein"));
		assertEquals(List.of("Marktplatz"), flaechen());
		aufEdt(() -> kategorie.setSelectedItem("Digital"));
		// After switching to Digital only Digital's subcategory is offered and only Bahnhof Sued
		// shows.
		assertEquals(List.of("", "Screen"), eintraege(liste, "subkategorieCombo"));
		assertEquals(List.of("Bahnhof Sued"), flaechen());

		// price category through its picker, together with the category
		aufEdt(() -> kategorie.setSelectedItem("Plakat"));
		klicke(feld(liste, "ordnerButton"));
		nimm(dialog(), 4, "Innenstadt", "uebernehmen");
		assertEquals("Innenstadt", text(liste, "preisField"));
		// Plakat together with Innenstadt leaves Bahnhof Nord only: Marktplatz is Vorort and
		// Bahnhof Sued is Digital.
		assertEquals(List.of("Bahnhof Nord"), flaechen());

		// Refresh empties the price field and the category combo, and all three spaces show again.
		klickeUndWarte(knopf(liste, "aktualisieren"));
		assertEquals("", text(liste, "preisField"));
		assertEquals("", wert(liste, "kategorieCombo"));
		assertEquals(List.of("Bahnhof Nord", "Bahnhof Sued", "Marktplatz"), flaechen());
		assertEquals("[3]", ((JLabel) feld(liste, "anzahlLabel")).getText());
	}

	@Test
	public void f5OpensANewSpaceWithTheNextFreeNumberAndItIsSavedOnlyWithAName() throws Exception {
		starte();
		// Counter 7 with WF-8 taken, so F5 must propose WF-9 and store the counter as 9 when the
		// form opens, before any save.
		p.c.setDBEinstellung("num.praefix.3300", "WF-");
		p.c.setDBEinstellung("num.nummer.3300", 7);
		neu(3300, 4, "WF-8", 5, "Alt");
		// Tab 0 is selected first, so F5 must also switch to the spaces tab.
		aufEdt(() -> p.tabs.setSelectedIndex(0));
		drueckeF5();
		assertEquals(tab, p.tabs.getSelectedComponent());
		assertEquals("neue_werbeflaeche", reiter().getTitleAt(1));
		VertragPanel f = formular();
		assertEquals("WF-9", text(f, "nummerField"));
		assertEquals("werbeflaeche WF-9", text(f, "bezeichnungField"));
		assertEquals(9, p.c.getDBEinstellungInt("num.nummer.3300"));

		// An empty name must be refused with a message starting with bezeichnung; no row is stored
		// and the tab keeps its placeholder title.
		setze(f, "bezeichnungField", "");
		AbstractButton speichern = speichern();
		klicke(speichern);
		assertTrue(antworte(JOptionPane.OK_OPTION).startsWith("bezeichnung"));
		assertEquals(1, p.c.getData().getTabelle(3300, 0).getZeilen().size());
		assertEquals("neue_werbeflaeche", reiter().getTitleAt(1));

		setze(f, "bezeichnungField", "Bahnhof Nord");
		klickeUndWarte(speichern);
		assertEquals("Bahnhof Nord", reiter().getTitleAt(1));
		assertEquals(List.of("Alt", "Bahnhof Nord"), flaechen());
		// After a save the button stays disabled until a field changes.
		assertFalse(speichern.isEnabled());

		setze(f, "bezeichnungField", "Bahnhof Nordseite");
		assertTrue(speichern.isEnabled());
		klickeUndWarte(speichern);
		assertEquals("Bahnhof Nordseite", reiter().getTitleAt(1));
		// The second save updates the same row: the number stays WF-9 and no third name appears.
		assertEquals("WF-9", p.c.getData().getTabelle(3300, 0).suchen(5, "Bahnhof Nordseite").get(4));
		assertEquals(List.of("Alt", "Bahnhof Nordseite"), flaechen());
	}

	@Test
	public void spaceIsEditedThroughItsPickersAndShowsEveryFieldAgainAfterARestart() throws Exception {
		starte();
		DataboxZeile innenstadt = neu(3390, 4, "Innenstadt");
		VertragPanel f = anlegen("Bahnhof Nord");
		// The add forms for category and subcategory are option panes taken with auswaehlen; the
		// type has its own form with speichern and is taken with uebernehmen.
		fuegeHinzuUndNimm(feld(f, "kategorieButton"), "Plakat", 2, null, "auswaehlen");
		assertEquals("Plakat", wert(f, "kategorieCombo"));
		fuegeHinzuUndNimm(feld(f, "subkategorieButton"), "Gross", 4, null, "auswaehlen");
		assertEquals("Gross", wert(f, "subkategorieCombo"));
		fuegeHinzuUndNimm(feld(f, "typButton"), "Mega", 2, "speichern", "uebernehmen");
		assertEquals("Mega", wert(f, "typCombo"));
		klicke(feld(f, "preisButton"));
		nimm(dialog(), 4, "Innenstadt", "uebernehmen");
		setze(f, "flaecheField", "12,5");
		for (int i = 1; i <= 5; i++) {
			setze(f, "zusatz" + i + "Field", "z" + i);
		}
		setze(f, "beschreibungArea", "Am Nordausgang");
		// One click clears the active checkbox, which is stored as N in field 19.
		klickeUndWarte(feld(f, "aktivCheckBox"));
		klickeUndWarte(speichern());
		DataboxZeile z = p.c.getData().getTabelle(3300, 0).suchen(5, "Bahnhof Nord");
		// Fields 6 to 9 hold category, subcategory, type and area; the five extras fill 10 to 14,
		// the description 15, the price category id and name 17 and 18, and the active flag 19.
		assertEquals(List.of("Plakat", "Gross", "Mega", "12,5", "z1", "z5", "Am Nordausgang", "" + innenstadt.getId(), "Innenstadt", "N"),
				List.of(z.get(6), z.get(7), z.get(8), z.get(9), z.get(10), z.get(14), z.get(15), z.get(17), z.get(18), z.get(19)));

		// After the restart the previous tab and list belong to the old program, so zumTab must
		// run before they are used.
		p = p.nochmal();
		zumTab();
		waehle(feld(liste, "table"), 5, "Bahnhof Nord");
		klickeUndWarte(knopf(liste, "aendern"));
		f = formular();
		assertEquals("Bahnhof Nord", reiter().getTitleAt(1));
		assertEquals(List.of("Plakat", "Gross", "Mega", "Innenstadt", "12,5", "z3", "Am Nordausgang"), List.of(wert(f, "kategorieCombo"),
				wert(f, "subkategorieCombo"), wert(f, "typCombo"), text(f, "preisField"), text(f, "flaecheField"), text(f, "zusatz3Field"),
				text(f, "beschreibungArea")));
		assertFalse(((JCheckBox) feld(f, "aktivCheckBox")).isSelected());
		// A saved space opened again starts with nothing to save.
		assertFalse(speichern().isEnabled());
	}

	@Test
	public void deleteAsksFirstAndClosesTheTabOfADeletedSpace() throws Exception {
		starte();
		for (String n : new String[] { "Bahnhof Nord", "Marktplatz", "Rathaus" }) {
			// Each space's number is its name's first letter: B, M and R.
			neu(3300, 4, n.substring(0, 1), 5, n);
		}
		klickeUndWarte(knopf(liste, "aktualisieren"));
		JTable t = feld(liste, "table");
		waehle(t, 5, "Marktplatz");
		klickeUndWarte(knopf(liste, "aendern"));
		assertEquals("Marktplatz", reiter().getTitleAt(1));
		// Marktplatz's tab stays open but tab 0 is selected, so deleting must also close a tab
		// that is not showing.
		aufEdt(() -> reiter().setSelectedIndex(0));

		waehle(t, 5, "Marktplatz", "Rathaus");
		klicke(knopf(liste, "loeschen"));
		// The question lists each selected name after a line break and no other name; answering No
		// keeps all three rows and the open tab.
		String frage = antworte(JOptionPane.NO_OPTION);
		assertTrue(frage, frage.contains("\nMarktplatz") && frage.contains("\nRathaus") && !frage.contains("Bahnhof"));
		assertEquals(3, p.c.getData().getTabelle(3300, 0).getZeilen().size());
		assertEquals(2, reiter().getTabCount());

		klicke(knopf(liste, "loeschen"));
		// Yes deletes both selected rows and closes Marktplatz's tab.
		antworte(JOptionPane.YES_OPTION);
		assertEquals(List.of("Bahnhof Nord"), flaechen());
		assertEquals(1, p.c.getData().getTabelle(3300, 0).getZeilen().size());
		assertEquals(1, reiter().getTabCount());
	}

	@Test
	public void spaceListsTheContractsWithAPositionOnItAndTheirPositionsAndOpensThem() throws Exception {
		starte();
		DataboxZeile nord = neu(3300, 4, "1", 5, "Bahnhof Nord");
		DataboxZeile markt = neu(3300, 4, "2", 5, "Marktplatz");
		// Contracts go to 3311 with number and name in fields 4 and 5. Positions in 3310 link a
		// contract id in field 0 to a space id in field 4, with the space name in 6. Bahnhof Nord
		// is booked by Sommeraktion and Jahresvertrag Wartung, Marktplatz by Jahresvertrag Wartung
		// and Nur Markt.
		DataboxZeile sommer = neu(3311, 4, "V1", 5, "Sommeraktion");
		DataboxZeile jahr = neu(3311, 4, "V2", 5, "Jahresvertrag Wartung");
		DataboxZeile nurMarkt = neu(3311, 4, "V3", 5, "Nur Markt");
		neu(3310, 0, sommer.getId(), 4, nord.getId(), 6, "Bahnhof Nord");
		neu(3310, 0, jahr.getId(), 4, nord.getId(), 6, "Bahnhof Nord");
		neu(3310, 0, jahr.getId(), 4, markt.getId(), 6, "Marktplatz");
		neu(3310, 0, nurMarkt.getId(), 4, markt.getId(), 6, "Marktplatz");
		klickeUndWarte(knopf(liste, "aktualisieren"));
		waehle(feld(liste, "table"), 5, "Bahnhof Nord");
		klickeUndWarte(knopf(liste, "aendern"));
		VertragPanel f = formular();
		JTable vertraege = feld(f, "vertragTable");
		JTable positionen = feld(f, "positionTable");
		AbstractButton oeffnen = knopf(f, "vertrag");
		assertEquals(List.of("Jahresvertrag Wartung", "Sommeraktion"), gezeigt(vertraege, 5));
		// With no contract selected, no positions show and the open button is disabled.
		assertEquals(List.of(), gezeigt(positionen, 6));
		assertFalse(oeffnen.isEnabled());

		// the positions of the one selected contract, on any space
		waehle(vertraege, 5, "Jahresvertrag Wartung");
		// Jahresvertrag Wartung has positions on both spaces, and both show.
		assertEquals(List.of("Bahnhof Nord", "Marktplatz"), gezeigt(positionen, 6));
		setze(f, "positionFilterField", "MARKT");
		assertEquals(List.of("Marktplatz"), gezeigt(positionen, 6));
		setze(f, "vertragFilterField", "wartung");
		assertEquals(List.of("Jahresvertrag Wartung"), gezeigt(vertraege, 5));

		// a contract booked later shows once the list is refreshed, which clears the filters
		DataboxZeile herbst = neu(3311, 4, "V4", 5, "Herbst");
		// Booked after the form opened, so only vertragRefreshButton brings Herbst in.
		neu(3310, 0, herbst.getId(), 4, nord.getId(), 6, "Bahnhof Nord");
		klickeUndWarte(feld(f, "vertragRefreshButton"));
		assertEquals("", text(f, "vertragFilterField") + text(f, "positionFilterField"));
		assertEquals(List.of("Herbst", "Jahresvertrag Wartung", "Sommeraktion"), gezeigt(vertraege, 5));

		waehle(vertraege, 5, "Sommeraktion");
		assertTrue(oeffnen.isEnabled());
		// Opening switches to the contracts tab with this contract's tab selected.
		klickeUndWarte(oeffnen);
		ContractTabPanel vertragTab = (ContractTabPanel) p.tabs.getSelectedComponent();
		JTabbedPane vertragReiter = feld(vertragTab, "tabbedPane");
		assertEquals("Sommeraktion", vertragReiter.getTitleAt(vertragReiter.getSelectedIndex()));
	}

	@Test
	public void addButtonStartsANewContractForTheSpaceSavedOrNot() throws Exception {
		starte();
		VertragPanel f = anlegen("Bahnhof Nord");
		klicke(knopf(f, "hinzufuegen"));
		// The space has no price category, so a message about that must come before the position
		// dialog.
		List<String> meldungen = meldungenBis(WerbeflaecheDialog.class);
		assertTrue(meldungen.toString(), meldungen.contains("keine_preiskategorie_ist_nicht_vorhanden."));
		JDialog position = dialog();
		// The position is prefilled with the space's number 1 and its name.
		assertEquals("1 Bahnhof Nord", text(position, "numberField") + " " + text(position, "nameField"));
		setze(position, "priceField", "250,00");
		setze(position, "ustRateField", "19");
		klicke(knopf(position, "speichern"));
		// Saving warns about dauer; the contract then opens as the second tab of the contracts
		// tab.
		assertTrue(antworte(JOptionPane.OK_OPTION).contains("dauer"));
		warteBisZu(position);
		ContractTabPanel vertragTab = (ContractTabPanel) p.tabs.getSelectedComponent();
		JTabbedPane vertragReiter = feld(vertragTab, "tabbedPane");
		assertEquals(2, vertragReiter.getTabCount());

		// the contract sums the position, in its form, its stored row and the list of contracts
		Object vertrag = feld(vertragReiter.getSelectedComponent(), "generalPanel");
		// One month at 250,00 and 19 % gives 250,00 net and 250,00 × 1.19 = 297,50 gross, shown
		// with commas in the form and stored with dots in fields 14 and 17.
		setze(vertrag, "dauerMonateFeld", "1");
		klickeUndWarte(knopf((java.awt.Container) vertragReiter.getSelectedComponent(), "speichern"));
		assertEquals("250,00 297,50", text(vertrag, "nettoFeld") + " " + text(vertrag, "bruttoFeld"));
		DataboxZeile gespeichert = p.c.getData().getTabelle(3311, 0).getZeilen().get(0);
		assertEquals("250.00 297.50", gespeichert.get(14) + " " + gespeichert.get(17));
		JTable vertragsliste = feld(feld(vertragTab, "listPanel"), "table");
		List<String> spalten = new ArrayList<>();
		// Columns are matched by header and first-row value, so column order does not matter.
		for (int i = 0; i < vertragsliste.getColumnCount(); i++) {
			spalten.add(vertragsliste.getColumnName(i) + " " + vertragsliste.getValueAt(0, i));
		}
		assertTrue(spalten.toString(), spalten.containsAll(List.of("netto 250,00", "brutto 297,50")));

		// a new space, not saved yet: the contract opens without a position
		List<Throwable> fehler = new ArrayList<>();
		Thread.UncaughtExceptionHandler vorher = Thread.getDefaultUncaughtExceptionHandler();
		// Exceptions not caught on any thread, the event thread included, are collected here; the
		// old handler is restored in finally.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> fehler.add(e));
		try {
			aufEdt(() -> p.tabs.setSelectedComponent(tab));
			klickeUndWarte(knopf(liste, "werbeflaeche"));
			klicke(knopf(formular(), "hinzufuegen"));
			// Answers every message until none shows; the empty aufEdt then lets queued
			// event-thread work finish before the errors are checked.
			meldungen = meldungenBis(null);
			aufEdt(() -> { });
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(vorher);
		}
		assertEquals(List.of(), fehler);
		// Without a saved space no price-category message comes, and the contract still opens as a
		// third tab.
		assertFalse(meldungen.contains("keine_preiskategorie_ist_nicht_vorhanden."));
		assertEquals(vertragTab, p.tabs.getSelectedComponent());
		assertEquals(3, vertragReiter.getTabCount());
	}

	@Test
	public void spaceListAndContractListArePrintedExportedAsCsvAndSavedAsPdf() throws Exception {
		starte();
		DataboxZeile nord = neu(3300, 4, "1", 5, "Bahnhof Nord");
		neu(3300, 4, "2", 5, "Marktplatz");
		// Contract fields 8 and 21 carry a status and a name that the contract export must show.
		DataboxZeile sommer = neu(3311, 4, "V1", 5, "Sommeraktion", 8, "aktiv", 21, "Meier");
		neu(3310, 0, sommer.getId(), 4, nord.getId(), 6, "Bahnhof Nord");
		klickeUndWarte(knopf(liste, "aktualisieren"));
		// Today's date as the program formats it, used in the proposed CSV names.
		String heute = TmDatum.getCurDatum(p.c);

		klicke(knopf(liste, "tabelle_ausdrucken"));
		// Printing must show the no-printer message.
		assertEquals("es_ist_kein_drucker_installiert.", antworte(JOptionPane.OK_OPTION));
		File csv = new File(p.daten, "flaechen.csv");
		// The proposed CSV name is werbeflaechen plus today's date, while the PDF name has no
		// date.
		assertEquals("werbeflaechen " + heute + ".csv", speichereUnter(knopf(liste, "tabelle_in_csv-format_exportieren"), csv));
		String[] zeilen = lies(csv);
		// Header plus the two spaces.
		assertEquals(3, zeilen.length);
		assertTrue(zeilen[0].contains("nummer;bezeichnung;kategorie") && String.join("", zeilen).contains(";Marktplatz;"));
		File pdf = new File(p.daten, "flaechen.pdf");
		assertEquals("werbeflaechen", speichereUnter(knopf(liste, "tabelle_als_pdf-datei_abspeichern"), pdf));
		// Read as ISO-8859-1 so each byte maps to one char; the file must start with %PDF.
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));

		waehle(feld(liste, "table"), 5, "Bahnhof Nord");
		klickeUndWarte(knopf(liste, "aendern"));
		VertragPanel f = formular();
		klicke(feld(f, "vertragPrintButton"));
		assertEquals("es_ist_kein_drucker_installiert.", antworte(JOptionPane.OK_OPTION));
		csv = new File(p.daten, "vertraege.csv");
		assertEquals("vertraege " + heute + ".csv", speichereUnter(feld(f, "vertragExportButton"), csv));
		zeilen = lies(csv);
		// Header plus the one contract booked on Bahnhof Nord.
		assertEquals(2, zeilen.length);
		assertTrue(zeilen[0].startsWith("status;netto;brutto;"));
		assertTrue(zeilen[1].startsWith("aktiv;") && zeilen[1].contains(";Meier"));
		pdf = new File(p.daten, "vertraege.pdf");
		assertEquals("vertraege", speichereUnter(feld(f, "vertragPdfButton"), pdf));
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
	}
}
