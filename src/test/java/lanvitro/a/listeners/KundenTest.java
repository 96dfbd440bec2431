/*
 * Integration tests of the customer tab (KundenPanel) that drive the real Swing GUI through
 * SwingHilfe: each test starts the program with Programm.starte(), creates customers through the
 * F8 menu item, fills private form fields by reflection and clicks buttons. Clicks that open a
 * modal dialog use klicke, which does not wait, and the test thread then fills or answers the
 * dialog; other clicks use klickeUndWarte. The private helpers find the customer's edit tab, its
 * detail tabs and the rows a JTable shows, and the assertions read stored rows straight from the
 * controller's data tables. tearDown closes whatever program p refers to, including one restarted
 * by nochmal.
 */
package lanvitro.a.listeners;

import static lanvitro.SwingHilfe.antworte;
import static lanvitro.SwingHilfe.aufEdt;
import static lanvitro.SwingHilfe.dialog;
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

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;
import org.xhtmlrenderer.simple.XHTMLPanel;

import lanvitro.Programm;
import lanvitro.billing.ContractTabPanel;
import lanvitro.invoice.OrderTabPanel;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.standard.TmPanelFotos;
import tmtemplate.gui.standard.dateien.PanelDateien;

/** The tab "Kunden": customers, their contact persons, contracts, invoices, files, photos and preview. */
public class KundenTest {

	/**
	 * The program of the current test; reassigned by p.nochmal() and closed in tearDown.
	 */
	private Programm p;

	@After
	public void tearDown() throws Exception {
		if (p != null) {
			p.beenden();
		}
	}

	private JTabbedPane reiter() throws Exception {
		// Selecting the KundenPanel tab first; its inner tab pane holds the journal at index 0 and
		// the edit tabs after it.
		return feld(p.tab(KundenPanel.class), "tabbedPane");
	}

	/** F8 in the main window: a new customer's tab. */
	private EditPanel neuerKunde() throws Exception {
		JMenu anlegen = p.frame.getJMenuBar().getMenu(1);
		// Clicks each anlegen item whose accelerator is F8, so the menu order is not relied on;
		// every item is assumed to have an accelerator.
		for (int i = 0; i < anlegen.getItemCount(); i++) {
			JMenuItem m = anlegen.getItem(i);
			if (m.getAccelerator().getKeyCode() == KeyEvent.VK_F8) {
				klickeUndWarte(m);
			}
		}
		assertTrue(p.tabs.getSelectedComponent() instanceof KundenPanel);
		// The new customer's edit panel is the selected inner tab after the click.
		return (EditPanel) reiter().getSelectedComponent();
	}

	/** A new private customer saved with this name1. */
	private EditPanel kunde(String name1) throws Exception {
		EditPanel e = neuerKunde();
		schreibe(stamm(e), "name1Feld", name1);
		// Saving waits for the click, so the row is stored when kunde returns.
		klickeUndWarte(speichern(e));
		return e;
	}

	private static KundenStammdatenPanel stamm(EditPanel e) {
		return feld(e, "panelStammdaten");
	}

	private static AbstractButton speichern(EditPanel e) {
		return feld(e, "jButton2");
	}

	private static void schreibe(Object form, String feld, String text) throws Exception {
		JTextComponent f = feld(form, feld);
		// Text is set on the EDT and waited for, so document listeners have run before the next
		// step.
		aufEdt(() -> f.setText(text));
	}

	private String titel(EditPanel e) throws Exception {
		// If e is no longer a tab, indexOfComponent gives -1 and getTitleAt throws an
		// IndexOutOfBoundsException.
		return reiter().getTitleAt(reiter().indexOfComponent(e));
	}

	private DataboxZeile kundeNr(String nummer) {
		// Looks a customer up by its number, which the tests find in column 4.
		return p.c.getData().getTabelle(3360, 0).suchen(4, nummer);
	}

	private static void waehle(JTable t, int zeile) throws Exception {
		aufEdt(() -> t.setRowSelectionInterval(zeile, zeile));
	}

	/** Field f of the rows a table shows, in its order. */
	private static List<String> spalte(JTable t, int f) {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < t.getRowCount(); i++) {
			// Values come from the row objects of the TabellenModell, not from rendered cells, so
			// f is a data field index.
			l.add(((TabellenModell) t.getModel()).getObjNachIndex(i).get(f));
		}
		return l;
	}

	/** Whether the detail tab at index shows as having data (not greyed out). */
	private static boolean hatDaten(EditPanel e, int index) {
		JTabbedPane t = feld(e, "jTabbedPane1");
		// Greyed means the foreground equals Color.GRAY exactly; any other colour, including null,
		// counts as having data.
		return !Color.GRAY.equals(t.getForegroundAt(index));
	}

	/** The edit tab now selected in a tab host of the main window. */
	private InterfacePanel_Edit offenerReiter(Component host) {
		JTabbedPane t = feld(host, "tabbedPane");
		// ContractTabPanel keeps its open edit panels in openPanels, other hosts in tabs; the
		// match is by the panel each returns from getPanel.
		for (Object o : (List<?>) feld(host, host instanceof ContractTabPanel ? "openPanels" : "tabs")) {
			if (((InterfacePanel_Edit) o).getPanel() == t.getSelectedComponent()) {
				return (InterfacePanel_Edit) o;
			}
		}
		throw new AssertionError("no edit tab selected");
	}

	/** Answers a message if one shows within a second, e.g. a check the opened form makes at once. */
	private static void antworteFallsGezeigt() throws Exception {
		// The empty EDT task lets events queued by the click run before polling; after about a
		// second with no modal dialog the helper returns without error.
		aufEdt(() -> { });
		for (int i = 0; i < 20; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
					antworte(JOptionPane.OK_OPTION);
					return;
				}
			}
			Thread.sleep(50);
		}
	}

	@Test
	public void newCustomersTakeTheNextFreeNumberAndNeedTheirName() throws Exception {
		p = Programm.starte();
		// Prefix K- with the counter at 41 makes the next number K-42.
		p.c.setDBEinstellung("num.praefix.3360", "K-");
		p.c.setDBEinstellung("num.nummer.3360", 41);
		EditPanel e = neuerKunde();
		assertEquals("K-42", stamm(e).getNummer());
		assertEquals("neuer_kunde", titel(e));

		// Saving without name1 shows a message that names the field and stores nothing.
		klicke(speichern(e));
		assertTrue(antworte(JOptionPane.OK_OPTION).contains("name1"));
		assertTrue(p.c.getData().getTabelle(3360, 0).getZeilen().isEmpty());
		schreibe(stamm(e), "name1Feld", "Meier");
		schreibe(stamm(e), "name2Feld", "Hans");
		klickeUndWarte(speichern(e));
		assertEquals("Meier, Hans", titel(e));
		DataboxZeile meier = kundeNr("K-42");
		// Column 5 is 0 for this private customer and 1 for the company below; columns 7 and 8
		// hold the two names.
		assertEquals(List.of("0", "Meier", "Hans"), List.of(meier.get(5), meier.get(7), meier.get(8)));
		// A successful save disables the button until the next change.
		assertFalse(speichern(e).isEnabled());

		// the range set back: the taken number is skipped, the one handed out is stored at once
		p.c.setDBEinstellung("num.nummer.3360", 41);
		EditPanel firma = neuerKunde();
		// Counter 41 would give K-42, which Meier holds, so K-43 comes out.
		assertEquals("K-43", stamm(firma).getNummer());
		assertEquals(43, p.c.getDBEinstellungInt("num.nummer.3360"));
		// juristische_person switches the form to a company, which needs firmenname instead of
		// name1.
		klickeUndWarte(knopf(stamm(firma), "juristische_person"));
		klicke(speichern(firma));
		assertTrue(antworte(JOptionPane.OK_OPTION).contains("firmenname"));
		schreibe(stamm(firma), "firmennameFeld", "Acme GmbH");
		klickeUndWarte(speichern(firma));
		assertEquals("Acme GmbH", titel(firma));
		// Column 12 holds the company name, which also becomes the tab title.
		assertEquals(List.of("1", "Acme GmbH"), List.of(kundeNr("K-43").get(5), kundeNr("K-43").get(12)));
	}

	@Test
	public void customersAreFoundEditedAndDeletedInTheJournal() throws Exception {
		p = Programm.starte();
		kunde("Meier");
		EditPanel firma = neuerKunde();
		klickeUndWarte(knopf(stamm(firma), "juristische_person"));
		schreibe(stamm(firma), "firmennameFeld", "Acme GmbH");
		klickeUndWarte(speichern(firma));

		// The restart shows that both customers were stored and are listed in the journal of a
		// fresh window.
		p = p.nochmal();
		Container journal = (Container) reiter().getComponentAt(0);
		JTable liste = feld(feld(journal, "list"), "table");
		assertEquals(2, liste.getRowCount());
		// The filter matches acme regardless of case.
		schreibe(feld(journal, "list"), "filterText", "acme");
		assertEquals(List.of("Acme GmbH"), spalte(liste, 12));

		waehle(liste, 0);
		klickeUndWarte(knopf(journal, "aendern"));
		EditPanel e = (EditPanel) reiter().getSelectedComponent();
		assertEquals("Acme GmbH", titel(e));
		assertEquals("Acme GmbH", stamm(e).getFirmenname());
		schreibe(stamm(e), "firmennameFeld", "Acme AG");
		// Editing a field enables saving; after the save the tab title, the stored row and the
		// journal all show the new name.
		assertTrue(speichern(e).isEnabled());
		klickeUndWarte(speichern(e));
		assertEquals("Acme AG", titel(e));
		// Acme has number 2 because Meier was saved first as 1.
		assertEquals("Acme AG", kundeNr("2").get(12));
		assertEquals(List.of("Acme AG"), spalte(liste, 12));

		waehle(liste, 0);
		klicke(knopf(journal, "loeschen"));
		// The confirmation ends with the customer number on its own line; deleting also closes the
		// customer's open edit tab.
		assertTrue(antworte(JOptionPane.YES_OPTION).endsWith("\n2"));
		assertEquals(0, liste.getRowCount());
		assertEquals(-1, reiter().indexOfComponent(e));
		assertEquals(List.of("Meier"), List.of(p.c.getData().getTabelle(3360, 0).getZeilen().get(0).get(7)));
	}

	@Test
	public void savingOnCloseChecksTheFormAndKeepsTheNewRow() throws Exception {
		p = Programm.starte();
		EditPanel e = neuerKunde();
		// The close button sits in the tab header component and is found by its tooltip or text.
		AbstractButton zu = knopf((Container) reiter().getTabComponentAt(reiter().indexOfComponent(e)), "schliessen (Ctrl+W)");
		klicke(zu);
		// Answering yes to the save question runs the form check, whose message names name1, and
		// the invalid tab stays open.
		assertEquals("moechten_sie_die_vorgenommenen_aenderungen_speichern", antworte(JOptionPane.YES_OPTION));
		assertTrue(antworte(JOptionPane.OK_OPTION).contains("name1"));
		// Above 0, since the journal holds index 0.
		assertTrue(reiter().indexOfComponent(e) > 0);

		schreibe(stamm(e), "name1Feld", "Meier");
		klicke(zu);
		antworte(JOptionPane.YES_OPTION);
		// With name1 filled, yes saves and closes the tab, and the panel then holds the stored row
		// with the same id.
		assertEquals(-1, reiter().indexOfComponent(e));
		DataboxZeile meier = kundeNr("1");
		assertEquals("Meier", meier.get(7));
		assertNotNull(e.getObj());
		assertEquals(meier.getId(), e.getObj().getId());
	}

	@Test
	public void contactPersonsAreAddedEditedRefreshedAndDeleted() throws Exception {
		p = Programm.starte();
		KundenStammdatenPanel s = stamm(kunde("Meier"));
		// The contact table belongs to the Stammdaten panel of an already saved customer.
		JTable t = s.getAnsprechpartnerTabelle();

		klicke(knopf(s, "hinzufuegen"));
		ContactDialog d = (ContactDialog) dialog();
		schreibe(d, "name1Field", "Schulz");
		schreibe(d, "emailField", "schulz@example.org");
		// a job title added in the picker is taken into the form
		klicke(feld(d, "folderButton"));
		// Three dialogs nest here: the contact form, the job title picker and the form for a new
		// title; each one closes before the one below it continues.
		JDialog titel = dialog();
		klicke(knopf(titel, "hinzufuegen"));
		JDialog neu = dialog();
		aufEdt(() -> finde(neu.getContentPane(), JTextField.class, JTextField::isEditable).setText("Disponentin"));
		klicke(knopf(neu, "speichern"));
		warteBisZu(neu);
		// The new title is row 0 of the picker's table and is taken over with uebernehmen.
		waehle(finde(titel.getContentPane(), JTable.class, x -> true), 0);
		klicke(knopf(titel, "uebernehmen"));
		warteBisZu(titel);
		klicke(knopf(d, "speichern"));
		warteBisZu(d);
		assertEquals(List.of("Schulz"), spalte(t, 5));
		DataboxZeile schulz = p.c.getData().getTabelle(3374, 0).getZeilen().get(0);
		// Column 14 links the contact to the customer's datensatzId; column 9 holds the e-mail and
		// column 8 the job title.
		assertEquals(String.valueOf(s.datensatzId), schulz.get(14));
		assertEquals("schulz@example.org", schulz.get(9));
		assertEquals("Disponentin", schulz.get(8));

		waehle(t, 0);
		klicke(feld(s, "aendernButton"));
		ContactDialog aendern = (ContactDialog) dialog();
		assertEquals("Schulz", ((JTextField) feld(aendern, "name1Field")).getText());
		schreibe(aendern, "name1Field", "Schulze");
		klicke(knopf(aendern, "speichern"));
		warteBisZu(aendern);
		assertEquals(List.of("Schulze"), spalte(t, 5));
		// Editing rewrites the same row instead of adding one.
		assertEquals(1, p.c.getData().getTabelle(3374, 0).getZeilen().size());

		// rows stored meanwhile appear on refresh, those of other customers do not
		for (String[] k : new String[][] { { "Neu", "" + s.datensatzId }, { "Fremd", "" + (s.datensatzId + 1000) } }) {
			DataboxZeile z = p.c.newDto();
			z.set(5, k[0]);
			z.set(14, k[1]);
			p.c.getData().add(3374, z);
		}
		klickeUndWarte(feld(s, "aktualisierenButton"));
		assertEquals(2, t.getRowCount());
		assertTrue(spalte(t, 5).containsAll(List.of("Schulze", "Neu")));

		// The row order after refresh is not asserted, so Schulze is selected by its index in the
		// name column.
		waehle(t, spalte(t, 5).indexOf("Schulze"));
		klicke(feld(s, "loeschenButton"));
		// The confirmation names the contact; after yes only Neu is left.
		assertTrue(antworte(JOptionPane.YES_OPTION).contains("Schulze"));
		assertEquals(List.of("Neu"), spalte(t, 5));
	}

	@Test
	public void contractsOfTheCustomerOpenInTheContractsTabAndANewOneTakesTheCustomer() throws Exception {
		p = Programm.starte();
		EditPanel e = kunde("Meier");
		int id = e.getObj().getId();
		ContractPanel v = feld(e, "panelVertraege");
		// contracts stored in the contracts tab, one of another customer
		DataboxZeile vertrag = null;
		// The foreign contract is stored first and this customer's last, so vertrag ends as the
		// customer's own; column 18 links a contract to the customer id.
		for (int kunde : new int[] { id + 1000, id }) {
			vertrag = p.c.newDto();
			vertrag.set(4, "V-" + kunde);
			vertrag.set(18, kunde);
			p.c.getData().add(3311, vertrag);
		}
		// Detail tab 1 stays grey until aktualisieren has loaded a contract.
		assertFalse(hatDaten(e, 1));
		klickeUndWarte(knopf(v, "aktualisieren"));
		assertEquals(List.of("V-" + id), spalte(v.contractTable, 4));
		assertTrue(hatDaten(e, 1));

		// contractButton is disabled without a selection and opens the selected contract in the
		// contracts tab.
		assertFalse(v.contractButton.isEnabled());
		waehle(v.contractTable, 0);
		klickeUndWarte(v.contractButton);
		ContractTabPanel vertraege = (ContractTabPanel) p.tabs.getSelectedComponent();
		assertEquals(vertrag.getId(), offenerReiter(vertraege).getObj().getId());

		p.tab(KundenPanel.class);
		klicke(knopf(v, "hinzufuegen"));
		// Handles a message the new contract form may show at once; none is required.
		antworteFallsGezeigt();
		assertTrue(p.tabs.getSelectedComponent() == vertraege);
		Object neu = feld(offenerReiter(vertraege), "generalPanel");
		// The new contract takes number 1 and name1 Meier from the customer.
		assertEquals("1", ((JTextField) feld(neu, "kundeNummerFeld")).getText());
		assertEquals("Meier", ((JTextField) feld(neu, "name1Feld")).getText());
	}

	/** A new invoice for the customer of e through its invoices tab, listed and selected there. */
	private DataboxZeile rechnungAngelegt(EditPanel e, InvoicePanel r) throws Exception {
		OrderTabPanel rechnungen = finde(p.tabs, OrderTabPanel.class, x -> true);
		// invoiceAddButton stores the invoice at once and switches to the invoices tab with it
		// open.
		klickeUndWarte(feld(r, "invoiceAddButton"));
		assertTrue(p.tabs.getSelectedComponent() == rechnungen);
		// Column 28 holds the customer number, here 1 for Meier.
		DataboxZeile rechnung = p.c.getData().getTabelle(10000, 0).suchen(28, stamm(e).getNummer());
		assertEquals(rechnung.getId(), offenerReiter(rechnungen).getObj().getId());
		p.tab(KundenPanel.class);
		klickeUndWarte(feld(r, "invoiceRefreshButton"));
		// Back on the customer tab, refreshing lists the new invoice as row 0, which is then
		// selected.
		waehle(r.invoiceTable, 0);
		return rechnung;
	}

	@Test
	public void invoicesOfTheCustomerAreCreatedListedOpenedAndDeleted() throws Exception {
		p = Programm.starte();
		EditPanel e = kunde("Meier");
		InvoicePanel r = feld(e, "panelRechnungen");
		DataboxZeile fremde = p.c.newDto();
		// An invoice of customer 99 that must not appear in Meier's list but must stay in the
		// invoices journal.
		fremde.set(28, "99");
		p.c.getData().add(10000, fremde);
		assertFalse(hatDaten(e, 2));
		DataboxZeile rechnung = rechnungAngelegt(e, r);
		assertEquals(List.of(rechnung.get(8)), spalte(r.invoiceTable, 8));
		assertTrue(hatDaten(e, 2));

		// opened in the invoices tab, then deleted here: the journal there follows
		OrderTabPanel rechnungen = finde(p.tabs, OrderTabPanel.class, x -> true);
		klickeUndWarte(feld(r, "invoiceEditButton"));
		assertTrue(p.tabs.getSelectedComponent() == rechnungen);
		assertEquals(rechnung.getId(), offenerReiter(rechnungen).getObj().getId());
		p.tab(KundenPanel.class);
		waehle(r.invoiceTable, 0);
		klicke(feld(r, "invoiceDeleteButton"));
		// The confirmation ends with column 8 of the invoice on its own line.
		assertTrue(antworte(JOptionPane.YES_OPTION).endsWith("\n" + rechnung.get(8)));
		assertEquals(0, r.invoiceTable.getRowCount());
		JTable journal = feld(feld(feld(rechnungen, "table"), "list"), "table");
		assertEquals(List.of("99"), spalte(journal, 28));
	}

	@Test
	public void invoiceItemsFollowTheSelectedInvoiceAndItsSums() throws Exception {
		p = Programm.starte();
		EditPanel e = kunde("Meier");
		InvoicePanel r = feld(e, "panelRechnungen");
		DataboxZeile rechnung = rechnungAngelegt(e, r);
		// Items can be added only while an invoice is selected, as checked again below.
		assertTrue(r.itemAddButton.isEnabled());

		klicke(r.itemAddButton);
		JDialog d = dialog();
		schreibe(d, "positionField", "Plakat");
		schreibe(d, "priceField", "100");
		schreibe(d, "taxRateField", "19");
		klicke(knopf(d, "speichern"));
		warteBisZu(d);
		JTable posten = feld(r, "itemTable");
		assertEquals(List.of("Plakat"), spalte(posten, 5));
		// Price 100 at a rate of 19 gives 119.00 in column 45 of the invoice.
		assertEquals("119.00", p.c.getData().getTabelle(10000, 0).getObjById(rechnung.getId()).get(45));

		// no invoice selected: no items, none to add
		aufEdt(r.invoiceTable::clearSelection);
		assertEquals(0, posten.getRowCount());
		assertFalse(r.itemAddButton.isEnabled());
		// Reselecting the invoice brings the item back for the edit step.
		waehle(r.invoiceTable, 0);

		waehle(posten, 0);
		klicke(feld(r, "itemEditButton"));
		JDialog aendern = dialog();
		assertEquals("Plakat", ((JTextField) feld(aendern, "positionField")).getText());
		schreibe(aendern, "priceField", "200");
		klicke(knopf(aendern, "speichern"));
		warteBisZu(aendern);
		assertEquals(List.of("200.00"), spalte(posten, 8));
		// 200 at 19 gives 238.00; the item row shows the price as 200.00.
		assertEquals("238.00", p.c.getData().getTabelle(10000, 0).getObjById(rechnung.getId()).get(45));

		waehle(posten, 0);
		klicke(feld(r, "itemDeleteButton"));
		assertTrue(antworte(JOptionPane.YES_OPTION).contains("Plakat"));
		assertEquals(0, posten.getRowCount());
		assertTrue(p.c.getData().getTabelle(10001, 0).getZeilen().isEmpty());
		// Deleting the last item removes its row from 10001 and sets the invoice total to 0.00.
		assertEquals("0.00", p.c.getData().getTabelle(10000, 0).getObjById(rechnung.getId()).get(45));
	}

	@Test
	public void filesAndPhotosAreAttachedToTheCustomerAndDeleted() throws Exception {
		p = Programm.starte();
		EditPanel e = kunde("Meier");
		String id = String.valueOf(e.getObj().getId());
		File text = Files.createTempFile("vertrag", ".txt").toFile();
		Files.writeString(text.toPath(), "unterschrieben");
		File bild = Files.createTempFile("plakat", ".png").toFile();
		// An 8×8 PNG written by ImageIO serves as the photo.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", bild);

		PanelDateien dateien = feld(e, "panelDateien");
		assertFalse(hatDaten(e, 3));
		waehleDatei(knopf(dateien, "hinzufuegen"), text);
		DataboxZeile datei = p.c.getData().getTabelle(10220, 0).getZeilen().get(0);
		// The file row links to the customer id in column 1 and keeps the file name in column 4;
		// the content is copied to where getDatei points.
		assertEquals(List.of(id, text.getName()), List.of(datei.get(1), datei.get(4)));
		assertEquals("unterschrieben", Files.readString(PanelDateien.getDatei(datei).toPath()));
		assertTrue(hatDaten(e, 3));

		// The photo panel is found inside panelAnsprechpartner rather than in a field of its own.
		TmPanelFotos fotos = finde(feld(e, "panelAnsprechpartner"), TmPanelFotos.class, x -> true);
		assertFalse(hatDaten(e, 4));
		waehleDatei(knopf(fotos, "hinzufuegen"), bild);
		// Column 0 of the photo row holds the customer id.
		assertEquals(List.of(id), List.of(p.c.getData().getTabelle(3366, 0).getZeilen().get(0).get(0)));
		assertTrue(hatDaten(e, 4));

		JTable t = finde(dateien, JTable.class, x -> true);
		waehle(t, 0);
		klicke(knopf(dateien, "loeschen"));
		antworte(JOptionPane.YES_OPTION);
		assertTrue(p.c.getData().getTabelle(10220, 0).getZeilen().isEmpty());
		// Deleting removes both the row and the stored copy, and detail tab 3 turns grey again.
		assertFalse(PanelDateien.getDatei(datei).exists());
		assertFalse(hatDaten(e, 3));

		JList<?> liste = finde(fotos, JList.class, x -> true);
		aufEdt(() -> liste.setSelectedIndex(0));
		klicke(knopf(fotos, "loeschen"));
		antworte(JOptionPane.YES_OPTION);
		assertTrue(p.c.getData().getTabelle(3366, 0).getZeilen().isEmpty());
		assertFalse(hatDaten(e, 4));
	}

	@Test
	public void previewShowsTheCustomerAndPrintAndPdfGiveTheTestVersionMessage() throws Exception {
		p = Programm.starte();
		EditPanel e = neuerKunde();
		schreibe(stamm(e), "name1Feld", "Meier");
		schreibe(stamm(e), "ortFeld", "Berlin");
		// name1, ortFeld and the company name are filled so the preview text can be checked for
		// them.
		schreibe(stamm(e), "firmennameFeld", "Meier & Sohn");
		klickeUndWarte(speichern(e));
		// A contact is added so the preview has Schulz to list.
		klicke(knopf(stamm(e), "hinzufuegen"));
		ContactDialog d = (ContactDialog) dialog();
		schreibe(d, "name1Field", "Schulz");
		klicke(knopf(d, "speichern"));
		warteBisZu(d);

		PrintPreviewPanel vorschau = feld(e, "panelPrintPreview");
		JTabbedPane t = feld(e, "jTabbedPane1");
		aufEdt(() -> t.setSelectedComponent(vorschau));
		// A second empty EDT task lets work queued by the tab selection run before the document is
		// read.
		aufEdt(() -> { });
		XHTMLPanel html = feld(vorschau, "htmlPanel");
		String text = html.getDocument().getDocumentElement().getTextContent();
		for (String s : new String[] { "Meier & Sohn", "Berlin", "Schulz", "stammdaten", "adresse", "ansprechpartner", "vertraege", "rechnungen" }) {
			assertTrue(s, text.contains(s));
		}
		// No template placeholder such as #doc# may remain in the rendered text.
		for (String platzhalter : new String[] { "#doc#", "#doc_name#", "#kunden_addr#", "#kunden_nr#", "#footer_pdf#" }) {
			assertFalse(platzhalter, text.contains(platzhalter));
		}

		for (String knopf : new String[] { "drucken", "speichern_in_pdf-format" }) {
			klicke(knopf(vorschau, knopf));
			// Print and PDF each show the message demo_v, answered with OK.
			assertEquals("demo_v", antworte(JOptionPane.OK_OPTION));
		}
	}
}
