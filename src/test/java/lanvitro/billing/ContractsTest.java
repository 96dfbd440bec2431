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

	private Programm p;

	@Before
	public void setUp() throws Exception {
		p = Programm.starte();
	}

	@After
	public void tearDown() throws Exception {
		Thread.setDefaultUncaughtExceptionHandler(null);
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

	private static void setze(Object o, String feld, String text) throws Exception {
		JTextComponent f = feld(o, feld);
		aufEdt(() -> f.setText(text));
	}

	/** The showing modal dialog of that type. */
	private static <T extends JDialog> T warteAuf(Class<T> typ) throws Exception {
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
		klickeUndWarte(knopf(liste(), "anlegen"));
		TabbedEditPanel e = offen();
		VertragEditPanel v = allgemein(e);
		setze(v, "bezeichnungFeld", name);
		setze(v, "beginnTagFeld", tag);
		JComboBox<?> m = feld(v, "beginnMonatCombo");
		aufEdt(() -> m.setSelectedIndex(monat));
		setze(v, "beginnJahrFeld", jahr);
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
		JTable t = finde(picker.getContentPane(), JTable.class, x -> true);
		aufEdt(() -> t.setRowSelectionInterval(0, 0));
		klicke(knopf(picker, "uebernehmen"));
		warteBisZu(picker);
	}

	/** Names in the list in the order it shows them. */
	private List<String> listeNamen() throws Exception {
		List<String> l = new ArrayList<>();
		ContractListPanel lp = liste();
		JTable t = feld(lp, "table");
		for (int i = 0; i < t.getRowCount(); i++) {
			l.add(lp.tabelleModel.getObjNachIndex(i).get(5));
		}
		return l;
	}

	/** A space of price category "Innenstadt" (month 900, week 250, day 40, hour 2). */
	private DataboxZeile flaecheMitKategorie() {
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
		TabbedEditPanel e = neuerVertrag("Bahnhof 2027", "1", 2, "2027", "3");
		VertragEditPanel v = allgemein(e);
		assertEquals("01", ((JTextField) feld(v, "endeTagFeld")).getText());
		assertEquals(5, ((JComboBox<?>) feld(v, "endeMonatCombo")).getSelectedIndex());

		// customer: a new one, made in the picker through the partner dialog
		klicke(feld(v, "kundeButton"));
		JDialog picker = warteAuf(tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict.class);
		klicke(knopf(picker, "anlegen"));
		PartnerDialog pd = warteAuf(PartnerDialog.class);
		klicke(knopf(pd, "speichern"));
		assertTrue(antworte(JOptionPane.OK_OPTION).contains("name1"));
		setze(pd, "name1Field", "Meier");
		setze(pd, "name2Field", "Anna");
		klicke(knopf(pd, "speichern"));
		warteBisZu(pd);
		DataboxZeile kunde = zeile(3360, 7, "Meier");
		assertNotNull(kunde);
		waehleErsteZeile();
		assertEquals("Meier", ((JTextField) feld(v, "name1Feld")).getText());

		setze(v, "interneNotizArea", "Schluessel beim Hausmeister");
		setze(feld(e, "contactPanel"), "descriptionArea", "Zwei Flaechen am Bahnhof");
		setze(feld(e, "contactPanel"), "extraField1", "Los 4");
		speichere(e);

		DataboxZeile z = zeile(3311, 5, "Bahnhof 2027");
		assertEquals("" + kunde.getId(), z.get(18));
		assertEquals(kunde.get(4), z.get(19));
		assertEquals("Meier", z.get(21));
		assertEquals("2027-03-01", z.get(30));
		assertEquals("2027-06-01", z.get(33));
		assertEquals("3", z.get(40));
		assertEquals("Schluessel beim Hausmeister", z.get(26));
		assertEquals("Los 4", z.get(27));
		assertEquals("bahnhof 2027", e.getPanelTitelEdit().toLowerCase());

		// edit: the end moves, the duration follows
		setze(v, "endeJahrFeld", "2028");
		speichere(e);
		assertEquals("2028-06-01", z.get(33));
		assertEquals("1", z.get(41));

		p = p.nochmal();
		JTable t = feld(liste(), "table");
		aufEdt(() -> t.setRowSelectionInterval(0, 0));
		klickeUndWarte(knopf(liste(), "aendern"));
		TabbedEditPanel wieder = offen();
		assertEquals("Schluessel beim Hausmeister", ((JTextComponent) feld(allgemein(wieder), "interneNotizArea")).getText());
		assertEquals("Zwei Flaechen am Bahnhof", ((DescriptionPanel) feld(wieder, "contactPanel")).getDescription());
		assertEquals(" 1 jahr(e) 3 monat(e)", allgemein(wieder).getDauerText());
	}

	@Test
	public void formChecksKeepABadContractUnsavedAndClosingAChangedTabAsksToSave() throws Exception {
		List<Throwable> fehler = new ArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((t, x) -> fehler.add(x));
		// F6 in the main window opens a new contract
		javax.swing.JMenuItem f6 = null;
		for (java.awt.Component i : p.frame.getJMenuBar().getMenu(1).getMenuComponents()) {
			javax.swing.KeyStroke k = ((javax.swing.JMenuItem) i).getAccelerator();
			if (javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0).equals(k)) {
				f6 = (javax.swing.JMenuItem) i;
			}
		}
		aufEdt(() -> p.tabs.setSelectedIndex(0));
		klickeUndWarte(f6);
		assertEquals(tab(), p.tabs.getSelectedComponent());
		TabbedEditPanel e = offen();
		VertragEditPanel v = allgemein(e);

		// an end before the begin, and a date that is none
		setze(v, "endeJahrFeld", "2001");
		setze(v, "datumFeld", "31.02.2027");
		klicke(knopf(e, "speichern"));
		String meldung = antworte(JOptionPane.OK_OPTION);
		assertTrue(meldung, meldung.contains("ende") && meldung.contains("datum"));
		assertTrue(zeilen(3311).isEmpty());

		// an invoice from it is refused by the same check, without an exception
		klicke(knopf(abrechnung(e), "rechnung_erstellen"));
		assertTrue(antworte(JOptionPane.OK_OPTION).contains("ende"));
		Thread.sleep(300);
		aufEdt(() -> { });
		assertTrue(fehler.toString(), fehler.isEmpty());
		assertTrue(zeilen(3311).isEmpty() && zeilen(10000).isEmpty());

		// closing asks; cancel keeps the tab, no closes it unsaved
		JTabbedPane t = feld(tab(), "tabbedPane");
		klicke(knopf(t, "schliessen (Ctrl+W)"));
		assertEquals("moechten_sie_die_vorgenommenen_aenderungen_speichern", antworte(JOptionPane.CANCEL_OPTION));
		assertEquals(2, t.getTabCount());
		klicke(knopf(t, "schliessen (Ctrl+W)"));
		antworte(JOptionPane.NO_OPTION);
		assertEquals(1, t.getTabCount());
		assertTrue(zeilen(3311).isEmpty());

		// yes saves a valid contract on closing
		neuerVertrag("Markt", "1", 0, "2027", "1");
		klicke(knopf(t, "schliessen (Ctrl+W)"));
		antworte(JOptionPane.YES_OPTION);
		assertEquals(1, t.getTabCount());
		assertEquals(List.of("Markt"), listeNamen());
	}

	@Test
	public void contractsAreListedFilteredByTextKindAndStatusAndDeleted() throws Exception {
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
			if (w[0].equals("Hafen")) {
				klickeUndWarte(feld(allgemein(e), "aktivCheckBox"));
			}
			speichere(e);
		}
		assertEquals(List.of("Hafen", "Markt", "Bahnhof"), listeNamen()); // newest first
		assertEquals("[3]", ((javax.swing.JLabel) feld(liste(), "countLabel")).getText());

		klickeUndWarte(knopf(liste(), "aktualisieren")); // fills the kinds in
		setze(liste(), "filterField", "mark");
		assertEquals(List.of("Markt"), listeNamen());
		setze(liste(), "filterField", "");
		JComboBox<?> art = feld(liste(), "contractTypeCombo");
		aufEdt(() -> art.setSelectedItem("Plakat"));
		assertEquals(List.of("Hafen", "Bahnhof"), listeNamen());
		JComboBox<?> status = feld(liste(), "statusCombo");
		aufEdt(() -> status.setSelectedIndex(2));
		assertEquals(List.of("Hafen"), listeNamen());
		aufEdt(() -> status.setSelectedIndex(1));
		assertEquals(List.of("Bahnhof"), listeNamen());
		klickeUndWarte(knopf(liste(), "aktualisieren"));
		assertEquals(3, listeNamen().size());

		// delete two; the open tab of a deleted contract closes
		JTable t = feld(liste(), "table");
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
		aufEdt(() -> typ.setSelectedIndex(0));
		setze(d, "ustRateField", "");
		klicke(knopf(d, "speichern"));
		assertTrue(antworte(JOptionPane.OK_OPTION).contains("umsatzsteuersatz"));
		aufEdt(d::dispose);
		assertTrue(zeilen(3310).isEmpty());

		flaecheHinzufuegen(e, "19");
		DataboxZeile pos = zeilen(3310).get(0);
		assertEquals(List.of("W-1", "Bahnhof Nord", "2700.00", "0", "2700.00", "19.00", "513.00", "3213.00"),
				List.of(pos.get(5), pos.get(6), pos.get(10), pos.get(11), pos.get(12), pos.get(13), pos.get(14), pos.get(15)));
		DataboxZeile vertrag = zeile(3311, 5, "Bahnhof");
		assertEquals("" + vertrag.getId(), pos.get(0));
		assertEquals(List.of("2700.00", "3213.00"), List.of(vertrag.get(14), vertrag.get(17)));

		// edit as gross
		JTable t = allgemein(e).getTabelle2();
		aufEdt(() -> t.setRowSelectionInterval(0, 0));
		klicke(knopf(allgemein(e), "aendern"));
		WerbeflaecheDialog d2 = warteAuf(WerbeflaecheDialog.class);
		JComboBox<?> typ2 = feld(d2, "priceTypeCombo");
		aufEdt(() -> typ2.setSelectedIndex(1));
		setze(d2, "priceField", "1190");
		klicke(knopf(d2, "speichern"));
		warteBisZu(d2);
		assertEquals(List.of("1000.00", "190.00", "1190.00"), List.of(pos.get(12), pos.get(14), pos.get(15)));
		assertEquals(List.of("1000.00", "1190.00"), List.of(vertrag.get(14), vertrag.get(17)));

		aufEdt(() -> t.setRowSelectionInterval(0, 0));
		klicke(knopf(allgemein(e), "loeschen"));
		assertTrue(antworte(JOptionPane.YES_OPTION).contains("Bahnhof Nord"));
		assertTrue(zeilen(3310).isEmpty());
		assertEquals(List.of("0.00", "0.00"), List.of(vertrag.get(14), vertrag.get(17)));
	}
}
