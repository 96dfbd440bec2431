/*
 * Checks the settings lists by building each one in a PE_TAB around its detail panel and driving
 * its add, change and delete buttons and edit dialog as a user would. setUp creates the tables on
 * a fresh controller, and the tests then read those tables back to see which rows were stored.
 * Rows are recognised by names beginning with "Eintrag", found by name() in columns 2 to 6. One
 * test also covers the CSV and PDF export, a filtered list inside a tabbed pane and the first-run
 * wizard's footer.
 */
package lanvitro.settings;

import static lanvitro.SwingHilfe.antworte;
import static lanvitro.SwingHilfe.aufEdt;
import static lanvitro.SwingHilfe.dialog;
import static lanvitro.SwingHilfe.finde;
import static lanvitro.SwingHilfe.klicke;
import static lanvitro.SwingHilfe.knopf;
import static lanvitro.SwingHilfe.warteBisZu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import lanvitro.SwingHilfe;
import lanvitro.WerbController;
import lanvitro.footer.FooterPanel;
import lanvitro.tablesetup.TableSetup10006;
import lanvitro.tablesetup.TableSetup10007;
import lanvitro.tablesetup.TableSetup10008;
import lanvitro.tablesetup.TableSetup10010;
import lanvitro.tablesetup.TableSetup10011;
import lanvitro.tablesetup.TableSetup10012;
import lanvitro.tablesetup.TableSetup10031;
import lanvitro.tablesetup.TableSetup10032;
import lanvitro.tablesetup.TableSetupV105;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.gui.wizard.DialogWizard;
import tmtemplate.tmUtils.TmExportTabelle;

/** The settings lists of lanvitro.settings, driven through their list and edit form as a user does. */
public class SettingsListsTest {

	/**
	 * A fresh controller per test, so each table starts empty.
	 */
	private WerbController c;

	@Before
	public void setUp() throws Exception {
		c = SwingHilfe.neuerController();
		TableSetupV105.setupTable(c, 10005, 0);
		TableSetup10006.setupTable(c, 10006, 0);
		TableSetup10007.setupTable(c, 10007, 0);
		TableSetup10008.setupTable(c, 10008, 0);
		TableSetup10010.setupTable(c, 10010, 0);
		TableSetup10011.setupTable(c, 10011, 0);
		TableSetup10012.setupTable(c, 10012, 0);
		TableSetup10031.setupTable(c, 10031, 0);
		TableSetup10032.setupTable(c, 10032, 0);
	}

	/** Each list by its table. */
	private static Map<Integer, Function<WerbController, InterfacePanelEinstellungen_Detail>> listen() {
		// A LinkedHashMap keeps this order, so the loops go through the lists, and report
		// failures, in the same order each run.
		Map<Integer, Function<WerbController, InterfacePanelEinstellungen_Detail>> m = new LinkedHashMap<>();
		m.put(10010, BankdatenListPanel::new);
		m.put(10032, UnitSettingsPanel::new);
		m.put(10006, OrderStatusListPanel::new);
		m.put(10005, RechnungsbezeichnungListPanel::new);
		m.put(10008, InvoiceTemplateListPanel::new);
		m.put(10007, AdressenPanel::new);
		m.put(10011, FooterSettingsPanel::new);
		m.put(10012, AccountSettingsPanel::new);
		m.put(10031, ZusatzleistungKategorienPanel::new);
		return m;
	}

	private PE_TAB liste(InterfacePanelEinstellungen_Detail detail) throws Exception {
		PE_TAB[] p = new PE_TAB[1];
		// The list panel is built on the event thread; the one-element array carries it out of the
		// lambda.
		aufEdt(() -> p[0] = new PE_TAB(c, detail, null));
		return p[0];
	}

	/** Opens the form with the button, types name into its first field and a number into empty others, and saves. */
	private JDialog formular(PE_TAB liste, String knopf, String name, boolean standard) throws Exception {
		// Returns right after pressing save without waiting, so callers either wait for the dialog
		// to close or answer the error message it raises.
		klicke(knopf(liste, knopf));
		JDialog d = dialog();
		InterfacePanel_Edit ed = (InterfacePanel_Edit) finde(d.getContentPane(), JPanel.class, x -> x instanceof InterfacePanel_Edit);
		aufEdt(() -> {
			// Only editable fields are filled; the first one takes the name, so a form with no
			// editable field makes get(0) throw.
			List<JTextField> felder = SwingHilfe.alle(ed.getPanel(), JTextField.class, f -> f.isEditable());
			felder.get(0).setText(name);
			for (JTextField f : felder.subList(1, felder.size())) {
				if (f.getText().isEmpty()) {
					// Other empty fields get a number from 0 to 999 derived from the name, so
					// required numeric fields pass.
					f.setText(String.valueOf(Math.abs(name.hashCode() % 1000)));
				}
			}
			// Every checkbox whose text holds "standard", in any case, is set to the given flag.
			for (JCheckBox b : SwingHilfe.alle(ed.getPanel(), JCheckBox.class, b -> b.getText().toLowerCase().contains("standard"))) {
				b.setSelected(standard);
			}
		});
		klicke(knopf(d, "speichern"));
		return d;
	}

	private void auswaehlen(PE_TAB liste, String name) throws Exception {
		// Cells are compared with their raw values, so only String cells can match; the last
		// matching row stays selected and a missing name selects nothing.
		JTable t = finde(liste, JTable.class, x -> true);
		aufEdt(() -> {
			for (int i = 0; i < t.getRowCount(); i++) {
				for (int k = 0; k < t.getColumnCount(); k++) {
					if (name.equals(t.getValueAt(i, k))) {
						t.setRowSelectionInterval(i, i);
					}
				}
			}
		});
	}

	/** The name a test gave the row. */
	private static String name(DataboxZeile z) {
		// Test names all start with "Eintrag"; the first column from 2 to 6 holding one is taken,
		// and rows with none give null.
		for (int i = 2; i <= 6; i++) {
			if (z.get(i).startsWith("Eintrag")) {
				return z.get(i);
			}
		}
		return null;
	}

	private List<String> namen(int tabNr, boolean nurStandard) {
		List<String> l = new ArrayList<>();
		for (DataboxZeile z : c.getData().getTabelle(tabNr, 0).getZeilen()) {
			// Rows without a test name are skipped; with nurStandard only rows whose column 4 is
			// "J" count.
			if (name(z) != null && (!nurStandard || z.get(4).equals("J"))) {
				l.add(name(z));
			}
		}
		return l;
	}

	@Test
	public void eachListCreatesEditsAndDeletesRows() throws Exception {
		for (Map.Entry<Integer, Function<WerbController, InterfacePanelEinstellungen_Detail>> e : listen().entrySet()) {
			int tabNr = e.getKey();
			PE_TAB liste = liste(e.getValue().apply(c));
			warteBisZu(formular(liste, "hinzufuegen", "Eintrag A", false));
			warteBisZu(formular(liste, "hinzufuegen", "Eintrag B", false));
			assertEquals("table " + tabNr, List.of("Eintrag A", "Eintrag B"), namen(tabNr, false));

			auswaehlen(liste, "Eintrag A");
			// Changing A to C keeps its place before B, so the change edits the row instead of
			// adding one.
			warteBisZu(formular(liste, "aendern", "Eintrag C", false));
			assertEquals("table " + tabNr, List.of("Eintrag C", "Eintrag B"), namen(tabNr, false));

			auswaehlen(liste, "Eintrag C");
			klicke(knopf(liste, "loeschen"));
			assertTrue(antworte(JOptionPane.YES_OPTION).contains("Eintrag C"));
			assertEquals("table " + tabNr, List.of("Eintrag B"), namen(tabNr, false));
		}
	}

	@Test
	public void standardFlagStaysOnOneRow() throws Exception {
		for (Map.Entry<Integer, Function<WerbController, InterfacePanelEinstellungen_Detail>> e : listen().entrySet()) {
			if (e.getKey() == 10006) {
				continue; // the order states have no standard flag
			}
			PE_TAB liste = liste(e.getValue().apply(c));
			warteBisZu(formular(liste, "hinzufuegen", "Eintrag A", true));
			warteBisZu(formular(liste, "hinzufuegen", "Eintrag B", true));
			// Both rows were saved as standard, but only the later one keeps the flag.
			assertEquals("table " + e.getKey(), List.of("Eintrag B"), namen(e.getKey(), true));
		}
	}

	@Test
	public void formWithEmptyNameIsNotSaved() throws Exception {
		for (Map.Entry<Integer, Function<WerbController, InterfacePanelEinstellungen_Detail>> e : listen().entrySet()) {
			if (e.getKey() == 10006 || e.getKey() == 10005) {
				continue; // their forms check nothing
			}
			PE_TAB liste = liste(e.getValue().apply(c));
			JDialog d = formular(liste, "hinzufuegen", "", false);
			// The error message names the empty field "bezeichnung", and the dialog stays open
			// until it is cancelled.
			assertTrue(antworte(JOptionPane.OK_OPTION).contains("bezeichnung"));
			assertTrue("table " + e.getKey(), d.isShowing());
			klicke(knopf(d, "abbrechen"));
			warteBisZu(d);
			assertTrue(namen(e.getKey(), false).isEmpty());
		}
	}

	@Test
	public void listExportsItsVisibleRowsAsCsvAndPdf() throws Exception {
		PE_TAB liste = liste(new BankdatenListPanel(c));
		warteBisZu(formular(liste, "hinzufuegen", "Eintrag A", false));
		warteBisZu(formular(liste, "hinzufuegen", "Eintrag B", false));
		// Rows are split on CRLF: one header line and one line for each row.
		String[] csv = TmExportTabelle.getCsv(finde(liste, JTable.class, x -> true)).split("\r\n");
		assertEquals(3, csv.length);
		// The header holds only the shown columns: "bezeichnung" appears, "kontoinhaber" does not.
		assertTrue(csv[0].contains("bezeichnung") && !csv[0].contains("kontoinhaber"));
		assertTrue(csv[1].contains("Eintrag A") && csv[2].contains("Eintrag B"));

		File pdf = new File(Files.createTempDirectory("pdf").toFile(), "bank.pdf");
		SwingHilfe.waehleDatei(knopf(liste, "tabelle_als_pdf-datei_abspeichern"), pdf);
		// The PDF may be written after the file chooser closes, so the file is polled for content
		// for up to 100 × 50 ms, five seconds.
		for (int i = 0; i < 100 && pdf.length() == 0; i++) {
			Thread.sleep(50);
		}
		// ISO-8859-1 maps each byte to one character, so the file's "%PDF" header can be compared
		// as text.
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));

		// a list in a tab shows the rows added elsewhere while another tab showed, through its filter
		PE_TAB adressen = liste(new AdressenPanel(c));
		JTabbedPane reiter = new JTabbedPane();
		JFrame fenster = new JFrame();
		aufEdt(() -> {
			reiter.add("adressen", adressen);
			reiter.add("rechnungen", new JPanel());
			fenster.add(reiter);
			fenster.pack();
			fenster.setVisible(true);
			((JTextField) SwingHilfe.feld(SwingHilfe.feld(adressen, "list"), "filterText")).setText("rostock");
			reiter.setSelectedIndex(1);
		});
		for (String name : new String[] { "Zentrale Rostock", "Filiale Wismar" }) {
			DataboxZeile z = c.newDto();
			z.set(5, name);
			c.getData().add(10007, z);
		}
		JTable t = finde(adressen, JTable.class, x -> true);
		// Rows added while the tab was hidden do not show yet.
		assertEquals(0, t.getRowCount());
		aufEdt(() -> reiter.setSelectedIndex(0));
		// After reselecting the tab, only the row matching the filter shows.
		assertEquals(1, t.getRowCount());
		assertTrue(TmExportTabelle.getCsv(t).contains("Zentrale Rostock"));
		aufEdt(fenster::dispose);
	}

	@Test
	public void firstRunWizardStoresTheFirstFooter() throws Exception {
		JFrame haupt = new JFrame();
		// The wizard is given a main window, which has to be visible once it finishes.
		c.setGui(haupt);
		DialogWizard[] w = new DialogWizard[1];
		aufEdt(() -> w[0] = new DialogWizard(c, true));
		// Shown with invokeLater so that a blocking dialog does not stop the test thread; dialog()
		// then waits for it to appear.
		SwingUtilities.invokeLater(() -> w[0].setVisible(true));
		dialog();
		klicke(knopf(w[0], "weiter >"));
		JComboBox<?> spalten = finde(finde(w[0], FooterPanel.class, x -> true), JComboBox.class, x -> true);
		aufEdt(() -> spalten.setSelectedItem("2"));
		klicke(knopf(w[0], "fertigstellen"));
		warteBisZu(w[0]);
		List<DataboxZeile> fusszeilen = c.getData().getTabelle(10011, 0).getZeilen();
		assertEquals(1, fusszeilen.size());
		// Finishing stores exactly one footer, flagged J, named "standard", with the two columns
		// chosen.
		assertEquals("J", fusszeilen.get(0).get(4));
		assertEquals("standard", fusszeilen.get(0).get(5));
		assertEquals("2", fusszeilen.get(0).get(6));
		assertTrue(haupt.isVisible());
		haupt.dispose();
	}
}
