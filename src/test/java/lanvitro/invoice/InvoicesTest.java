/*
 * Drives the invoice tab of a freshly started program through its Swing controls the way a user
 * would, and checks both what the screen shows and what lands in the data tables. Each test seeds
 * the rows it needs straight into the controller's data with zeile. It then opens an invoice
 * through the journal's add button and works on the header, text, letterhead, payment and preview
 * tabs. Saved results are read back through rechnung, which looks an invoice up by its number.
 * Every Swing change goes through aufEdt or the SwingHilfe click helpers so that it runs on the
 * event thread before the next assertion.
 */
package lanvitro.invoice;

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
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.xhtmlrenderer.simple.XHTMLPanel;

import lanvitro.Programm;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;

/** The tab "rechnungen": the invoice journal and the invoice form with all its tabs. */
public class InvoicesTest {

	/**
	 * Recreated for every test by setUp, so no test sees another's rows, settings or open tabs.
	 */
	private Programm p;
	private OrderTabPanel tab;

	@Before
	public void setUp() throws Exception {
		p = Programm.starte();
		tab = p.tab(OrderTabPanel.class);
	}

	/**
	 * Shuts the program down after each test so the next setUp starts from an empty program.
	 */
	@After
	public void tearDown() throws Exception {
		p.beenden();
	}

	// ------------------------------------------------------------------ helpers

	/** A stored row of table tabNr with the given field/value pairs. */
	private DataboxZeile zeile(int tabNr, Object... feldWert) {
		// Pairs are read as (Integer column, String value), so every value must be a String, and
		// an odd-length argument list throws on its last field. The row is added to the data at
		// once, before any form is opened.
		DataboxZeile z = p.c.newDto();
		for (int i = 0; i < feldWert.length; i += 2) {
			z.set((Integer) feldWert[i], (String) feldWert[i + 1]);
		}
		p.c.getData().add(tabNr, z);
		return z;
	}

	private DataboxZeile rechnung(String nummer) {
		// Invoices are found by the number held in column 8 of the first table of 10000; a missing
		// number gives whatever suchen returns, which the deletion test expects to be null.
		return p.c.getData().getTabelle(10000, 0).suchen(8, nummer);
	}

	private JTabbedPane reiter() {
		return feld(tab, "tabbedPane");
	}

	private JPanel liste() {
		return feld(tab, "table");
	}

	private JTable journal() {
		// The journal panel is expected to hold a single JTable, so the first one found is taken.
		return finde(liste(), JTable.class, t -> true);
	}

	private List<String> titel() {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < reiter().getTabCount(); i++) {
			l.add(reiter().getTitleAt(i));
		}
		return l;
	}

	/** The journal's "hinzufuegen": a new invoice tab, which it returns. */
	private InvoiceEditPanel neu() throws Exception {
		// Waits for the click to finish, so the new invoice tab is already selected when it is
		// read back.
		klickeUndWarte(knopf(liste(), "hinzufuegen"));
		return (InvoiceEditPanel) reiter().getSelectedComponent();
	}

	private static void tippe(JTextComponent f, String text) throws Exception {
		aufEdt(() -> f.setText(text));
	}

	private static void waehle(JComboBox<?> combo, String wert) throws Exception {
		aufEdt(() -> combo.setSelectedItem(wert));
	}

	private static JTextField textfeld(Object panel, String name) {
		return feld(panel, name);
	}

	/** Selects the row of t that shows wert in one of its cells. */
	private static void markiere(JTable t, String wert) throws Exception {
		// Cells are compared as String.valueOf, so numeric cells match their text, and the first
		// matching row wins; with no match the AssertionError fails the test.
		aufEdt(() -> {
			for (int r = 0; r < t.getRowCount(); r++) {
				for (int s = 0; s < t.getColumnCount(); s++) {
					if (wert.equals(String.valueOf(t.getValueAt(r, s)))) {
						t.setRowSelectionInterval(r, r);
						return;
					}
				}
			}
			throw new AssertionError("no row " + wert);
		});
	}

	/** Clicks knopf, which opens a list or picker, picks the row showing wert and takes it. */
	private static void waehleAus(AbstractButton knopf, String wert) throws Exception {
		klicke(knopf);
		// dialog() waits for the list or picker window, which opens only after the click.
		JDialog d = dialog();
		markiere(finde(d.getContentPane(), JTable.class, t -> true), wert);
		klicke(knopf(d, "uebernehmen"));
		// Returns only after the picker has closed, so its values are already copied into the
		// form.
		warteBisZu(d);
	}

	private void schliesse(InvoiceEditPanel e) {
		int i = reiter().indexOfComponent(e);
		// The tab header's first JButton is taken as its close control.
		klicke(finde((java.awt.Container) reiter().getTabComponentAt(i), JButton.class, b -> true));
	}

	private static InvoiceItemDialog positionsDialog(AbstractButton knopf) throws Exception {
		klicke(knopf);
		return (InvoiceItemDialog) dialog();
	}

	private static void fuelle(InvoiceItemDialog d, String text, String anzahl, String preis, boolean netto, String ust) throws Exception {
		aufEdt(() -> {
			textfeld(d, "positionField").setText(text);
			textfeld(d, "quantityField").setText(anzahl);
			textfeld(d, "priceField").setText(preis);
			((JRadioButton) feld(d, netto ? "netRadio" : "grossRadio")).doClick();
			textfeld(d, "taxRateField").setText(ust);
		});
	}

	/** Net, VAT and gross as the position dialog shows them. */
	private static String summen(InvoiceItemDialog d) {
		return textfeld(d, "netField").getText() + " " + textfeld(d, "taxField").getText() + " " + textfeld(d, "grossField").getText();
	}

	/** The text of the preview now shown. */
	private static String vorschau(DeliveryNotePanel d) throws Exception {
		// Lets all pending event-thread work finish, so the preview has been rebuilt before it is
		// read.
		aufEdt(() -> { });
		XHTMLPanel html = feld(d, "htmlPanel");
		// Runs of whitespace collapse to single spaces, so assertions can match text that the
		// markup splits across lines.
		return html.getDocument().getDocumentElement().getTextContent().replaceAll("\\s+", " ");
	}

	// ------------------------------------------------------------------ journal

	@Test
	public void journalListsFiltersOpensAndDeletesInvoicesAndF7OpensANewOne() throws Exception {
		InvoiceEditPanel alpha = neu();
		tippe(textfeld(feld(alpha, "headerPanel"), "recipientField"), "Alpha GmbH");
		klickeUndWarte(knopf(alpha, "speichern"));
		InvoiceEditPanel beta = neu();
		tippe(textfeld(feld(beta, "headerPanel"), "recipientField"), "Beta AG");
		klickeUndWarte(knopf(beta, "speichern"));
		assertEquals(2, journal().getRowCount());
		assertEquals(List.of("journal", "rechnung 1", "rechnung 2"), titel());

		// The text filter and the two date fields are told apart only by their column widths, 15
		// and 8.
		JTextField text = finde(liste(), JTextField.class, f -> f.getColumns() == 15);
		List<JTextField> zeitraum = alle(liste(), JTextField.class, f -> f.getColumns() == 8);
		tippe(text, "beta");
		assertEquals(1, journal().getRowCount());
		tippe(text, "");
		// A start date of tomorrow hides both invoices made today; a range of today to today shows
		// both again, so zeitraum.get(0) is the start and get(1) the end.
		tippe(zeitraum.get(0), TmDatum.dateToGui(p.c, TmDatum.getDatum_Plus(TmDatum.getCurDatum(), java.util.Calendar.DATE, 1)));
		assertEquals(0, journal().getRowCount());
		tippe(zeitraum.get(0), TmDatum.getCurDatum(p.c));
		tippe(zeitraum.get(1), TmDatum.getCurDatum(p.c));
		assertEquals(2, journal().getRowCount());

		// the journal opens a row in its tab; deleting it closes that tab
		schliesse(alpha);
		markiere(journal(), "1");
		klickeUndWarte(knopf(liste(), "aendern"));
		InvoiceEditPanel wieder = (InvoiceEditPanel) reiter().getSelectedComponent();
		assertEquals("Alpha GmbH", textfeld(feld(wieder, "headerPanel"), "recipientField").getText());
		klicke(knopf(liste(), "loeschen"));
		// antworte answers the confirmation and returns its message, which has to name the invoice
		// number.
		assertTrue(antworte(JOptionPane.YES_OPTION).contains("1"));
		assertNull(rechnung("1"));
		assertEquals(List.of("journal", "rechnung 2"), titel());

		// The F7 item is looked up in the second menu by its accelerator, not by its text.
		JMenuItem f7 = finde(p.frame.getJMenuBar().getMenu(1).getPopupMenu(), JMenuItem.class,
				m -> m.getAccelerator() != null && m.getAccelerator().getKeyCode() == KeyEvent.VK_F7);
		// Switching away to the first main tab first shows that F7 both returns to the invoice tab
		// and opens a third invoice.
		aufEdt(() -> p.tabs.setSelectedIndex(0));
		klickeUndWarte(f7);
		assertEquals(tab, p.tabs.getSelectedComponent());
		assertEquals(List.of("journal", "rechnung 2", "rechnung 3"), titel());
	}

	// ------------------------------------------------------------------ header

	@Test
	public void newInvoiceTakesItsNumberCustomerContactStatusAndDates() throws Exception {
		p.c.setEinstellung("num.praefix.10000", "RE-");
		p.c.setEinstellung("num.nummer.10000", "41");
		// The counter stands at 41, but RE-42 is already taken, so the next invoice gets RE-43,
		// and the counter is stored as 43.
		zeile(10000, 0, "2026-01-01 10:00:00.000", 8, "RE-42");
		zeile(10006, 2, "offen");
		zeile(10006, 2, "bezahlt");
		DataboxZeile kunde = zeile(3360, 4, "K-7", 5, "0", 7, "Berger", 8, "Anna", 17, "Anna Berger", 19, "Ring", 20, "5", 21, "80331",
				22, "Muenchen", 24, "deutschland");
		zeile(3374, 14, "" + kunde.getId(), 4, "frau", 5, "Anna Berger", 9, "anna@berger.de", 10, "089 1");
		zeile(3374, 14, "" + kunde.getId(), 4, "herr", 5, "Max Berger", 9, "max@berger.de", 10, "089 2");

		InvoiceEditPanel e = neu();
		InvoiceEditPanel2 kopf = feld(e, "headerPanel");
		assertEquals("RE-43", kopf.getNumber());
		assertEquals(43, p.c.getEinstellungInt("num.nummer.10000"));
		assertEquals("rechnung RE-43", reiter().getTitleAt(1));
		// The contact search stays disabled until a customer has been chosen.
		assertFalse(((JButton) feld(kopf, "contactSearchButton")).isEnabled());

		waehleAus(feld(kopf, "customerSearchButton"), "K-7");
		assertEquals("Berger, Anna", textfeld(kopf, "customerNameField").getText());
		assertEquals("Ring 5", textfeld(kopf, "streetField").getText());
		assertEquals("", kopf.contactNameField.getText()); // two contact persons: none is taken
		waehleAus(feld(kopf, "contactSearchButton"), "Max Berger");
		assertEquals("max@berger.de", kopf.emailField.getText());

		waehle(kopf.statusCombo, "bezahlt");
		tippe(textfeld(kopf, "invoiceDateField"), "15.11.2026");
		tippe(textfeld(kopf, "beginField"), "01.11.2026");
		tippe(textfeld(kopf, "endField"), "30.11.2026");
		tippe(textfeld(kopf, "numberField"), "RE-100");
		klickeUndWarte(knopf(e, "speichern"));
		DataboxZeile r = rechnung("RE-100");
		// Customer and contact fields are copied into the stored invoice row, and the edited
		// number becomes both its key and the tab title.
		assertEquals(List.of("K-7", "Anna Berger", "Ring 5", "80331", "Muenchen", "herr", "Max Berger", "max@berger.de"),
				List.of(r.get(28), r.get(29), r.get(31), r.get(32), r.get(33), r.get(35), r.get(36), r.get(37)));
		assertEquals(List.of("bezahlt", "2026-11-15", "2026-11-01", "2026-11-30"), List.of(r.get(27), r.get(75), r.get(6), r.get(7)));
		assertEquals("rechnung RE-100", reiter().getTitleAt(1));
		// After a save nothing is pending, so the save button is disabled.
		assertFalse(((JButton) feld(e, "saveButton")).isEnabled());
	}

	@Test
	public void headerRefusesATakenNumberAndWrongDates() throws Exception {
		// A stored invoice with number 7 makes that number taken.
		zeile(10000, 0, "2026-01-01 10:00:00.000", 8, "7");
		InvoiceEditPanel e = neu();
		InvoiceEditPanel2 kopf = feld(e, "headerPanel");
		tippe(textfeld(kopf, "numberField"), "7");
		klicke(knopf(e, "speichern"));
		assertTrue(antworte(JOptionPane.OK_OPTION).startsWith("die_nummer_ist_bereits_vergeben"));

		tippe(textfeld(kopf, "numberField"), "8");
		tippe(textfeld(kopf, "invoiceDateField"), "32.13.2026");
		tippe(textfeld(kopf, "endField"), "bald");
		klicke(knopf(e, "speichern"));
		String fehler = antworte(JOptionPane.OK_OPTION);
		// One message lists every bad field: the wrong invoice date and end date appear, the
		// untouched begin date does not.
		assertTrue(fehler, fehler.contains("rechnungsdatum:") && fehler.contains("ende:") && !fehler.contains("beginn"));
		// Only the seeded row exists, so the refused save stored nothing.
		assertEquals(1, p.c.getData().getTabelle(10000, 0).getZeilen().size());

		tippe(textfeld(kopf, "invoiceDateField"), "");
		tippe(textfeld(kopf, "endField"), "");
		klickeUndWarte(knopf(e, "speichern"));
		// Empty dates pass the check and are stored as empty text.
		assertEquals("", rechnung("8").get(75));
	}

	@Test
	public void closingAChangedInvoiceAsksWhetherToSave() throws Exception {
		InvoiceEditPanel e = neu();
		InvoiceEditPanel2 kopf = feld(e, "headerPanel");
		klickeUndWarte(knopf(e, "speichern"));
		tippe(kopf.emailField, "neu@firma.de");
		schliesse(e);
		// Cancel keeps the tab, leaving the journal and the invoice open.
		assertEquals("moechten_sie_die_vorgenommenen_aenderungen_speichern", antworte(JOptionPane.CANCEL_OPTION));
		assertEquals(2, reiter().getTabCount());
		schliesse(e);
		antworte(JOptionPane.NO_OPTION);
		assertEquals(1, reiter().getTabCount());
		// Answering no closes the tab without saving, so the stored e-mail stays empty.
		assertEquals("", rechnung("1").get(37));

		markiere(journal(), "1");
		klickeUndWarte(knopf(liste(), "aendern"));
		e = (InvoiceEditPanel) reiter().getSelectedComponent();
		tippe(((InvoiceEditPanel2) feld(e, "headerPanel")).emailField, "neu@firma.de");
		schliesse(e);
		antworte(JOptionPane.YES_OPTION);
		assertEquals(1, reiter().getTabCount());
		assertEquals("neu@firma.de", rechnung("1").get(37));

		// nothing changed: the tab closes without a question
		markiere(journal(), "1");
		klickeUndWarte(knopf(liste(), "aendern"));
		schliesse((InvoiceEditPanel) reiter().getSelectedComponent());
		aufEdt(() -> { });
		assertEquals(1, reiter().getTabCount());
	}

	// ------------------------------------------------------------------ positions

	@Test
	public void positionsAreAddedEditedAndDeletedAndTheTotalsFollow() throws Exception {
		// The unit row gives the type combo its "Stueck" entry.
		zeile(10032, 4, "N", 6, "Stueck");
		// The article costs 23.80 gross for a quantity of 2.00 at 19 percent, which the picker
		// later turns into a position.
		zeile(10033, 4, "Plakatdruck", 5, "0", 6, "23.80", 7, "2.00", 8, "Stueck", 10, "19.00");
		InvoiceEditPanel e = neu();
		InvoiceEditPanel2 kopf = feld(e, "headerPanel");
		AbstractButton hinzu = knopf(kopf, "rechnungsposition");

		InvoiceItemDialog d = positionsDialog(hinzu);
		fuelle(d, "Plakat", "2", "50,00", true, "19");
		// 2 × 50,00 net = 100,00; 19 % of it is 19,00; gross 119,00.
		assertEquals("100,00 19,00 119,00", summen(d));
		klicke(knopf(d, "speichern"));
		warteBisZu(d);
		d = positionsDialog(hinzu);
		fuelle(d, "Montage", "1", "10,70", false, "7");
		// 10,70 entered as gross at 7 % gives 10,70 / 1,07 = 10,00 net and 0,70 tax.
		assertEquals("10,00 0,70 10,70", summen(d));
		klicke(knopf(d, "speichern"));
		warteBisZu(d);
		// The header adds the positions: 100,00 + 10,00 net and 119,00 + 10,70 gross.
		assertEquals("110,00 129,70", textfeld(kopf, "netField").getText() + " " + textfeld(kopf, "grossField").getText());

		// an article from the picker fills the position
		d = positionsDialog(hinzu);
		waehleAus(feld(d, "folderButton"), "Plakatdruck");
		assertEquals("Plakatdruck", textfeld(d, "positionField").getText());
		assertEquals("Stueck", ((JComboBox<?>) feld(d, "typeCombo")).getSelectedItem());
		assertTrue(((JRadioButton) feld(d, "grossRadio")).isSelected());
		// The article's gross price 23,80 × 2 = 47,60 gross; 47,60 / 1,19 = 40,00 net and 7,60
		// tax.
		assertEquals("40,00 7,60 47,60", summen(d));
		klicke(knopf(d, "speichern"));
		warteBisZu(d);
		assertEquals("150,00 177,30", textfeld(kopf, "netField").getText() + " " + textfeld(kopf, "grossField").getText());

		JTable positionen = feld(kopf, "positionTable");
		markiere(positionen, "Plakat");
		InvoiceItemDialog aendern = positionsDialog(feld(kopf, "editButton"));
		assertEquals("100,00 19,00 119,00", summen(aendern));
		tippe(textfeld(aendern, "quantityField"), "3");
		klicke(knopf(aendern, "speichern"));
		warteBisZu(aendern);
		// Quantity 3 raises the first position to 150,00 net and 178,50 gross: 150 + 10 + 40 =
		// 200,00 net, 178,50 + 10,70 + 47,60 = 236,80 gross.
		assertEquals("200,00 236,80", textfeld(kopf, "netField").getText() + " " + textfeld(kopf, "grossField").getText());

		markiere(positionen, "Montage");
		klicke(feld(kopf, "deleteButton"));
		assertTrue(antworte(JOptionPane.YES_OPTION).contains("Montage"));
		assertEquals(2, positionen.getRowCount());
		assertEquals("[2]", ((JLabel) feld(kopf, "countLabel")).getText());
		klickeUndWarte(knopf(e, "speichern"));
		DataboxZeile r = rechnung("1");
		// Without Montage: 200,00 − 10,00 = 190,00 net, 236,80 − 10,70 = 226,10 gross, stored in
		// columns 44 and 45 with a dot.
		assertEquals(List.of("190.00", "226.10"), List.of(r.get(44), r.get(45)));
		// Each stored position points back to the invoice through its id in column 3.
		for (DataboxZeile pos : p.c.getData().getTabelle(10001, 0).getZeilen()) {
			assertEquals("" + r.getId(), pos.get(3));
		}
	}

	@Test
	public void positionDialogRefusesEmptyTextNoQuantityAndWrongAmounts() throws Exception {
		InvoiceEditPanel e = neu();
		InvoiceItemDialog d = positionsDialog(knopf(feld(e, "headerPanel"), "rechnungsposition"));
		fuelle(d, "", "0", "viel", true, "");
		// With unreadable input all three sums stay empty, leaving only the two joining spaces.
		assertEquals("  ", summen(d));
		klicke(knopf(d, "speichern"));
		String fehler = antworte(JOptionPane.OK_OPTION);
		for (String feld : new String[] { "position", "anzahl", "preis", "umsatzsteuersatz" }) {
			assertTrue(fehler, fehler.contains(feld + ":"));
		}
		fuelle(d, "Plakat", "1", "10", true, "neunzehn");
		klicke(knopf(d, "speichern"));
		// With the other fields fixed only the tax rate is reported, and the dialog stays open.
		assertEquals("umsatzsteuersatz: die_eingabe_ist_nicht_korrekt.", antworte(JOptionPane.OK_OPTION));
		assertTrue(d.isShowing());
		klicke(knopf(d, "abbrechen"));
		warteBisZu(d);
		// Cancelling stores no position.
		assertTrue(p.c.getData().getTabelle(10001, 0).getZeilen().isEmpty());
	}

	// ------------------------------------------------------------------ text, letterhead, payment

	@Test
	public void textTemplateIsPickedAndItsBlocksEditedWithThePlaceholderHelp() throws Exception {
		// The row flagged J is the one a new invoice starts with.
		zeile(10008, 4, "J", 5, "Standard", 6, "Guten Tag !salutation!", 7, "Danke");
		zeile(10008, 4, "N", 5, "Mahnung", 6, "Bitte zahlen Sie !number!", 7, "Gruss");
		InvoiceEditPanel e = neu();
		InvoiceTextPanel text = feld(e, "summaryPanel");
		JComboBox<?> vorlage = feld(text, "comboTemplates");
		JTextArea block1 = feld(text, "taText1");
		JTextArea block2 = feld(text, "taText2");
		assertEquals("Standard Guten Tag !salutation! Danke", vorlage.getSelectedItem() + " " + block1.getText() + " " + block2.getText());
		waehle(vorlage, "Mahnung");
		assertEquals("Bitte zahlen Sie !number! Gruss", block1.getText() + " " + block2.getText());
		waehleAus(knopf(text, "auswaehlen..."), "Standard");
		assertEquals("Standard Guten Tag !salutation! Danke", vorlage.getSelectedItem() + " " + block1.getText() + " " + block2.getText());
		tippe(block2, "Vielen Dank");

		// the help lists the placeholders; the one pressed is copied without its leading space
		AbstractButton kopieren = knopf(text, "parameter_kopieren");
		assertFalse(kopieren.isVisible());
		klickeUndWarte(knopf(text, "hilfe"));
		assertTrue(kopieren.isVisible() && !kopieren.isEnabled());
		JTable hilfe = feld(text, "parameterTable");
		// Selecting the row and pressing the mouse on the table is what enables the copy button.
		markiere(hilfe, " !number!");
		aufEdt(() -> hilfe.dispatchEvent(new MouseEvent(hilfe, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false)));
		klickeUndWarte(kopieren);
		assertEquals("!number!", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

		klickeUndWarte(knopf(e, "speichern"));
		DataboxZeile r = rechnung("1");
		assertEquals(List.of("Standard", "Guten Tag !salutation!", "Vielen Dank"), List.of(r.get(41), r.get(42), r.get(43)));
	}

	@Test
	public void letterheadTakesAddressLogoAndFooterFromTheirLists() throws Exception {
		// The J address is shown on a new invoice; the filial row is picked later.
		zeile(10007, 4, "J", 5, "Zentrale", 6, "Werbe GmbH", 7, "Hauptstr. 1", 16, "Werbe GmbH, Hauptstr. 1");
		zeile(10007, 4, "N", 5, "Filiale", 6, "Werbe GmbH Filiale", 7, "Nebenweg 2", 16, "Filiale, Nebenweg 2");
		zeile(10018, 3, "a.png", 4, "Logo A", 7, "J");
		DataboxZeile logoB = zeile(10018, 3, "b.png", 4, "Logo B", 7, "N");
		zeile(10011, 4, "N", 5, "Kurz", 6, "2", 7, "Werbe GmbH", 8, "Bank", 9, "", 10, "");
		InvoiceEditPanel e = neu();
		LetterheadPanel kopf = feld(e, "termsPanel");
		assertEquals("Werbe GmbH", textfeld(kopf, "addressLine1Field").getText());
		assertEquals("Logo A", ((JComboBox<?>) feld(kopf, "logoCombo")).getSelectedItem());
		assertEquals("standard", ((JComboBox<?>) feld(kopf, "footerCombo")).getSelectedItem());

		waehleAus(feld(kopf, "addressButton"), "Filiale");
		assertEquals("Werbe GmbH Filiale Nebenweg 2 Filiale, Nebenweg 2", textfeld(kopf, "addressLine1Field").getText() + " "
				+ textfeld(kopf, "addressLine2Field").getText() + " " + textfeld(kopf, "windowAddressField").getText());
		tippe(textfeld(kopf, "windowAddressField"), "Werbe GmbH - Nebenweg 2");
		waehleAus(feld(kopf, "logoButton"), "Logo B");
		waehleAus(feld(kopf, "footerButton"), "Kurz");
		// With the two-column footer "Kurz", the third column cannot be edited but the second can.
		assertFalse(((JTextArea) feld(kopf, "column3Area")).isEditable());
		assertTrue(((JTextArea) feld(kopf, "column2Area")).isEditable());

		klickeUndWarte(knopf(e, "speichern"));
		DataboxZeile r = rechnung("1");
		// Stored are the edited window address, the logo's row id and name, the address and footer
		// names, the footer's column count and bank text.
		assertEquals(List.of("Werbe GmbH - Nebenweg 2", "" + logoB.getId(), "Logo B", "Filiale", "Werbe GmbH Filiale", "Kurz", "2", "Bank"),
				List.of(r.get(5), r.get(12), r.get(13), r.get(15), r.get(16), r.get(55), r.get(56), r.get(58)));

		// opened again, the invoice shows what it stored, not the defaults of the lists
		schliesse(e);
		markiere(journal(), "1");
		klickeUndWarte(knopf(liste(), "aendern"));
		LetterheadPanel wieder = feld(reiter().getSelectedComponent(), "termsPanel");
		assertEquals("Filiale Werbe GmbH - Nebenweg 2 Logo B Kurz", ((JComboBox<?>) feld(wieder, "addressCombo")).getSelectedItem() + " "
				+ textfeld(wieder, "windowAddressField").getText() + " " + ((JComboBox<?>) feld(wieder, "logoCombo")).getSelectedItem() + " "
				+ ((JComboBox<?>) feld(wieder, "footerCombo")).getSelectedItem());
	}

	@Test
	public void paymentTabStoresPaidDatesMethodBankAccountAndPurpose() throws Exception {
		// The J rows of the method, bank and account lists fill the payment tab of a new invoice.
		zeile(10009, 4, "J", 5, "Ueberweisung");
		zeile(10010, 4, "J", 5, "Hausbank", 6, "Werbe GmbH", 7, "DE11", 8, "BICA", 9, "Sparkasse");
		zeile(10010, 4, "N", 5, "Zweitbank", 6, "Werbe KG", 7, "DE22", 8, "BICB", 9, "Volksbank");
		zeile(10012, 4, "J", 5, "Bank", 7, "1200");
		zeile(10012, 4, "N", 5, "Kasse", 7, "1000");
		InvoiceEditPanel e = neu();
		PaymentEditPanel zahlung = feld(e, "itemsPanel");
		JComboBox<?> methode = feld(zahlung, "paymentMethodCombo");
		assertEquals("Ueberweisung DE11 1200", methode.getSelectedItem() + " " + textfeld(zahlung, "ibanField").getText() + " "
				+ textfeld(zahlung, "accountNumberField").getText());

		klickeUndWarte(knopf(zahlung, "heute"));
		// 31.02.2027 is no real date, so the save is refused with this message.
		tippe(textfeld(zahlung, "dueDateField"), "31.02.2027");
		klicke(knopf(e, "speichern"));
		assertEquals("zu_zahlen_bis: die_eingabe_ist_nicht_korrekt.", antworte(JOptionPane.OK_OPTION));
		tippe(textfeld(zahlung, "dueDateField"), "31.01.2027");
		waehle(feld(zahlung, "bankCombo"), "Zweitbank");
		waehle(feld(zahlung, "accountCombo"), "Kasse");
		// Typing into the editable method combo sets a name that the list does not hold yet; after
		// the save a "Scheck" row exists in that list and its id is stored in the invoice.
		tippe((JTextField) methode.getEditor().getEditorComponent(), "Scheck");
		tippe(textfeld(zahlung, "purposeField"), "RE 1");
		klickeUndWarte(knopf(e, "speichern"));

		DataboxZeile r = rechnung("1");
		DataboxZeile scheck = p.c.getData().getTabelle(10009, 0).suchen(5, "Scheck");
		assertEquals(List.of("J", "2027-01-31", TmDatum.getCurDatumToDb(), "" + scheck.getId(), "Scheck"),
				List.of(r.get(9), r.get(10), r.get(11), r.get(46), r.get(47)));
		assertEquals(List.of("Zweitbank", "Werbe KG", "DE22", "BICB", "Volksbank", "1000", "Kasse", "RE 1"),
				List.of(r.get(49), r.get(50), r.get(51), r.get(52), r.get(53), r.get(61), r.get(62), r.get(65)));
	}

	// ------------------------------------------------------------------ preview

	@Test
	public void previewFollowsItsLayoutOptionsAndPrintAndPdfShowTheTestVersionMessage() throws Exception {
		InvoiceEditPanel e = neu();
		InvoiceItemDialog d = positionsDialog(knopf(feld(e, "headerPanel"), "rechnungsposition"));
		fuelle(d, "Plakat", "2", "50", true, "19");
		klicke(knopf(d, "speichern"));
		warteBisZu(d);
		tippe(textfeld(feld(e, "headerPanel"), "invoiceDateField"), "10.12.2026");
		tippe(textfeld(feld(e, "headerPanel"), "beginField"), "01.12.2026");
		DeliveryNotePanel vorschau = feld(e, "printPanel");
		aufEdt(() -> ((JTabbedPane) feld(e, "tabbedPane")).setSelectedComponent(vorschau));
		String html = vorschau(vorschau);
		assertTrue(html, html.contains("Plakat 2,00 50,00 € 119,00 € netto 100,00 € umsatzsteuer 19,00% 19,00 € summe 119,00 €"));
		assertTrue(html, html.contains("datum: 10.12.2026 ab: 01.12.2026"));
		// Column 44 holds the net total, stored when the preview was shown.
		assertEquals("100.00", rechnung("1").get(44)); // the preview saves first

		// Turning the tax rate column on adds the rate to each position line.
		klickeUndWarte(knopf(vorschau, "umsatzsteuersatz"));
		assertTrue(vorschau(vorschau).contains("Plakat 2,00 50,00 € 19,00 % 119,00 €"));
		JTextField breite = feld(vorschau, "widthField1");
		tippe(breite, "20");
		assertEquals("20", ((JLabel) feld(vorschau, "totalWidthLabel")).getText());
		// 95 is not taken: the total width label keeps 20.
		tippe(breite, "95");
		assertEquals("20", ((JLabel) feld(vorschau, "totalWidthLabel")).getText());

		// The listener count before the reset shows that resetting adds no further document
		// listeners to the width field.
		int horcher = ((AbstractDocument) breite.getDocument()).getDocumentListeners().length;
		klickeUndWarte(knopf(vorschau, "alle_einstellungen_zuruecksetzen"));
		assertEquals("15", breite.getText());
		assertFalse(((AbstractButton) feld(vorschau, "vatRateCheckBox")).isSelected());
		// The reset restores width 15, turns the tax rate column off and keeps the listener count.
		assertEquals(horcher, ((AbstractDocument) breite.getDocument()).getDocumentListeners().length);

		// a column title with "&" and an unknown logo whose name holds "[" still give a preview
		tippe(feld(feld(e, "summaryPanel"), "taText1"), "Gruss !logo:Plan [A! Ende");
		JTextField menge = textfeld(vorschau, "altField2");
		SwingUtilities.invokeLater(() -> menge.setText("Menge & Preis")); // an error message would hold a wait
		html = vorschau(vorschau);
		assertTrue(html, html.contains("Menge & Preis") && html.contains("Gruss Ende"));

		klicke(knopf(vorschau, "drucken"));
		// Both print and PDF export show only this message.
		assertEquals("demo_v", antworte(JOptionPane.OK_OPTION));
		klicke(knopf(vorschau, "speichern_in_pdf-format"));
		assertEquals("demo_v", antworte(JOptionPane.OK_OPTION));
	}
}
