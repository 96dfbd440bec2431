/*
 * Starts the whole program for each test and drives its main window through the menu bar. It
 * covers the quick-create items of anlegen, CSV import and backup under datei, the screenshot
 * under extras, and every entry of the settings menus. menu and eintrag find items by their shown
 * text and throw an AssertionError when none matches, so the menu texts are checked as well.
 * tearDown ends the program after each test.
 */
package lanvitro.ui;

import static lanvitro.SwingHilfe.antworte;
import static lanvitro.SwingHilfe.aufEdt;
import static lanvitro.SwingHilfe.dialog;
import static lanvitro.SwingHilfe.finde;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTree;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lanvitro.Programm;
import lanvitro.SwingHilfe;
import lanvitro.einstellungen.EinstellungenBaumPanel;
import tmtemplate.databox.DataboxZeile;

/** The main window's menus, quick-create keys and settings tree, as a user uses them. */
public class MainFrameTest {

	/**
	 * The running program; the frame, main tabs, controller and data folder are reached through
	 * its fields.
	 */
	private Programm p;

	@Before
	public void setUp() throws Exception {
		p = Programm.starte();
	}

	@After
	public void tearDown() throws Exception {
		p.beenden();
	}

	private JMenu menu(String text) {
		// Linear search over the menu bar by exact text; the first match wins.
		for (int i = 0; i < p.frame.getJMenuBar().getMenuCount(); i++) {
			if (p.frame.getJMenuBar().getMenu(i).getText().equals(text)) {
				return p.frame.getJMenuBar().getMenu(i);
			}
		}
		throw new AssertionError("no menu " + text);
	}

	private JMenuItem eintrag(JMenu menu, String text) {
		// Only direct children that are JMenuItem are matched; a JMenu is one too, so submenus can
		// be found, while separators are skipped.
		for (Component c : menu.getMenuComponents()) {
			if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text)) {
				return (JMenuItem) c;
			}
		}
		throw new AssertionError("no item " + text);
	}


	@Test
	public void quickCreateKeysOpenANewRecordInTheirTab() throws Exception {
		JMenu anlegen = menu("anlegen");
		List<String> tabs = List.of("werbeflaechen", "vertraege", "rechnungen", "kunden");
		// Item i of anlegen must select tab i of the list, and that tab's inner tab pane must then
		// hold two tabs with the second selected.
		for (int i = 0; i < 4; i++) {
			SwingHilfe.klickeUndWarte(anlegen.getItem(i));
			assertEquals(tabs.get(i), p.tabs.getTitleAt(p.tabs.getSelectedIndex()));
			JTabbedPane hostTabs = finde((Container) p.tabs.getSelectedComponent(), JTabbedPane.class, x -> true);
			assertEquals(2, hostTabs.getTabCount());
			assertEquals(1, hostTabs.getSelectedIndex());
		}
	}

	@Test
	public void importReadsSpacesAndCustomersFromCsv() throws Exception {
		File csv = Files.createTempFile("werbeflaechen", ".csv").toFile();
		Files.write(csv.toPath(), "nummer;bezeichnung;kategorie\nWF-1;Bahnhof;Plakat\nWF-2;Markt;Plakat\n".getBytes("UTF-8"));
		// The first item of datei is itself a submenu with one import entry per table.
		JMenu importMenu = (JMenu) menu("datei").getItem(0);
		SwingHilfe.waehleDatei(eintrag(importMenu, "werbeflaechen"), csv);
		// The confirmation begins with the count of imported rows, here 2.
		assertTrue(antworte(JOptionPane.OK_OPTION).startsWith("2 "));
		List<DataboxZeile> zeilen = p.c.getData().getTabelle(3300, 0).getZeilen();
		// Rows keep file order, with nummer in field 4 and bezeichnung in field 5.
		assertEquals("Markt", zeilen.get(1).get(5));
		assertEquals("WF-1", zeilen.get(0).get(4));

		File kunden = Files.createTempFile("kunden", ".csv").toFile();
		Files.write(kunden.toPath(), "nummer;name1;firmenname\nK-1;Meyer;\nK-2;;Acme GmbH\n".getBytes("UTF-8"));
		SwingHilfe.waehleDatei(eintrag(importMenu, "kunden"), kunden);
		antworte(JOptionPane.OK_OPTION);
		// K-2 has an empty name1 but a firmenname, which must land in field 12 of table 3360.
		assertEquals("Acme GmbH", p.c.getData().getTabelle(3360, 0).suchen(4, "K-2").get(12));
	}

	@Test
	public void backupCopiesTheDataFolderAndScreenshotSavesAPicture() throws Exception {
		File ziel = Files.createTempDirectory("sicherung").toFile();
		SwingHilfe.waehleDatei(eintrag(menu("datei"), "sicherung"), ziel);
		antworte(JOptionPane.OK_OPTION);
		File[] kopien = ziel.listFiles();
		// Exactly one entry, the copied data folder, must appear in the chosen directory.
		assertEquals(1, kopien.length);
		assertTrue(new File(kopien[0], "settings.properties").isFile());

		File bild = new File(ziel, "fenster.png");
		SwingHilfe.waehleDatei(menu("extras").getItem(0), bild);
		// Polls up to 100 times at 50 ms for the picture, then waits 200 ms more before reading
		// it.
		for (int i = 0; i < 100 && !bild.isFile(); i++) {
			Thread.sleep(50);
		}
		Thread.sleep(200);
		// The picture's width must match the root pane's width.
		assertEquals(p.frame.getRootPane().getWidth(), ImageIO.read(bild).getWidth());
	}

	@Test
	public void settingsMenuOpensEachNodeOfTheSettingsTree() throws Exception {
		EinstellungenBaumPanel baum = finde(p.tabs, EinstellungenBaumPanel.class, x -> true);
		JTree tree = finde(baum, JTree.class, x -> true);
		// Of the panels inside the settings tree, the card panel is the one laid out with
		// CardLayout.
		JPanel karten = finde(baum, JPanel.class, x -> x.getLayout() instanceof CardLayout);
		int knoten = 0;
		for (Component gruppe : menu("einstellungen").getMenuComponents()) {
			for (Component c : ((JMenu) gruppe).getMenuComponents()) {
				JMenuItem item = (JMenuItem) c;
				// Tab 0 is selected first, so every click must switch back to the settings panel.
				aufEdt(() -> p.tabs.setSelectedIndex(0));
				SwingHilfe.klickeUndWarte(item);
				assertEquals(baum, p.tabs.getSelectedComponent());
				assertEquals(item.getText(), String.valueOf(tree.getLastSelectedPathComponent()));
				Component sichtbar = null;
				// CardLayout keeps only the current card visible; the last visible card found is
				// taken.
				for (Component k : karten.getComponents()) {
					if (k.isVisible()) {
						sichtbar = k;
					}
				}
				assertTrue(item.getText(), sichtbar != null && sichtbar.isShowing());
				knoten++;
			}
		}
		// Items are counted across all groups; 22 are expected in total.
		assertEquals(22, knoten);
	}
}
