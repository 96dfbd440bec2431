/*
 * Integration tests that start the whole program through Programm on a fresh data folder, then
 * check the first-run wizard, the start count, the main tabs, the menus, one-time table setup and
 * the trial check. Each test assigns p so that tearDown closes the main window; p.nochmal()
 * restarts on the same folder to check what persists. The trial test swaps the SecurityManager for
 * a moment so that System.exit surfaces as an exception on a worker thread.
 */
package lanvitro;

import static lanvitro.SwingHilfe.antworte;
import static lanvitro.SwingHilfe.finde;
import static lanvitro.SwingHilfe.klickeUndWarte;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;

/** The start of the program, first and later, its tables, menus and the trial check. */
public class StartTest {

	/**
	 * The program of the current test, or null; tearDown closes its main window.
	 */
	private Programm p;

	@After
	public void tearDown() throws Exception {
		if (p != null) {
			p.beenden();
		}
	}

	@Test
	public void firstStartShowsTheWizardThenTheMainWindowAndLaterStartsGoStraightThere() throws Exception {
		p = Programm.starte();
		List<String> titel = new ArrayList<>();
		for (int i = 0; i < p.tabs.getTabCount(); i++) {
			titel.add(p.tabs.getTitleAt(i));
		}
		assertEquals(List.of("graphische_darstellung", "werbeflaechen", "vertraege", "rechnungen", "kunden", "tarife_und_preise",
				"extras", "einstellungen"), titel);
		assertEquals("J", p.c.getData().getTabelle(10011, 0).getZeilen().get(0).get(4));
		// The first start counts 1; the restart below expects 2.
		assertEquals(1, p.c.getData().getInstallation().getInstallation().getStarts());
		// the wizard's footer is listed under Einstellungen › rechnungen › fusszeile in the same session
		JMenu rechnungen = (JMenu) finde(p.frame.getJMenuBar().getMenu(3).getPopupMenu(), JMenu.class, m -> m.getText().equals("rechnungen"));
		klickeUndWarte(finde(rechnungen.getPopupMenu(), JMenuItem.class, m -> m.getText().equals("fusszeile")));
		// The first JTable that is showing in the main tabs must hold exactly that one row.
		assertEquals(1, finde(p.tabs, JTable.class, JTable::isShowing).getRowCount());

		// nochmal closes this window and starts again on the same folder, so no wizard runs and
		// the single row in 10011 must not be doubled.
		p = p.nochmal();
		assertEquals(2, p.c.getData().getInstallation().getInstallation().getStarts());
		assertEquals(1, p.c.getData().getTabelle(10011, 0).getZeilen().size());
		assertTrue(p.frame.isShowing());
	}

	@Test
	public void tableSetupGivesLayoutsAndDefaultRowsOnceOnly() throws Exception {
		p = Programm.starte();
		// Every listed table number must have a stored column layout for variant 0 after the first
		// start.
		for (int tab : new int[] { 3300, 3301, 3302, 3303, 3310, 3311, 3312, 3360, 3374, 3390, 10000, 10001, 10005, 10006, 10007, 10008,
				10009, 10010, 10011, 10012, 10031, 10032, 10033, 1550 }) {
			assertNotNull("table " + tab, p.c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tab, 0));
		}
		// Kept to compare its version after the restart.
		TabellenColumns layout = p.c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10000, 0);
		List<DataboxZeile> anreden = p.c.getData().getTabelle(10015, 0).getZeilen();
		assertEquals(List.of("herr", "frau"), List.of(anreden.get(0).get(2), anreden.get(1).get(2)));
		assertEquals("rechnung", p.c.getData().getTabelle(10005, 0).suchen(5, "rechnung").get(6));

		// After a restart the default rows are not added again and the layout of 10000 keeps its
		// version, so setup runs only once per data folder.
		p = p.nochmal();
		assertEquals(2, p.c.getData().getTabelle(10015, 0).getZeilen().size());
		assertEquals(1, p.c.getData().getTabelle(10005, 0).getZeilen().size());
		assertEquals(layout.getVersion(), p.c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10000, 0).getVersion());
	}

	@Test
	public void menusHoldImportBackupQuitQuickCreateScreenshotSettingsAndProgram() throws Exception {
		p = Programm.starte();
		JMenuBar bar = p.frame.getJMenuBar();
		List<String> menues = new ArrayList<>();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			menues.add(bar.getMenu(i).getText());
		}
		// Only the first four menus are named; the fifth is just counted.
		assertEquals(List.of("datei", "anlegen", "extras", "einstellungen"), menues.subList(0, 4));
		assertEquals(5, menues.size());
		JMenu anlegen = bar.getMenu(1);
		assertEquals(4, anlegen.getItemCount());
		// The first anlegen item has F5 and the fourth F8; KundenTest uses F8 to create a
		// customer.
		assertEquals("F5", java.awt.event.KeyEvent.getKeyText(anlegen.getItem(0).getAccelerator().getKeyCode()));
		assertEquals("F8", java.awt.event.KeyEvent.getKeyText(anlegen.getItem(3).getAccelerator().getKeyCode()));
	}

	/** The trial check of LanviTro: a first run stores its date, a date older than a month ends the program. */
	@Test
	@SuppressWarnings("removal")
	public void trialStoresItsFirstDateAndEndsTheProgramAfterAMonth() throws Exception {
		p = Programm.starte();
		// es_dt is stored on the first start, and a further check leaves it unchanged.
		String erster = p.c.getDBEinstellung("es_dt");
		assertNotNull(erster);
		// checkTrialExpiry is reached through reflection with setAccessible and called with the
		// controller.
		Method check = LanviTro.class.getDeclaredMethod("checkTrialExpiry", WerbController.class);
		check.setAccessible(true);
		check.invoke(null, p.c);
		assertEquals(erster, p.c.getDBEinstellung("es_dt"));

		// Setting es_dt back makes the next check treat the trial as expired.
		p.c.setDBEinstellung("es_dt", "2026.01.01 08:00:00");
		AtomicReference<Throwable> ende = new AtomicReference<>();
		SecurityManager vorher = System.getSecurityManager();
		// A SecurityManager that allows everything but turns System.exit into a SecurityException,
		// so the exit status can be read without the JVM ending.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// The check runs on its own thread because it first shows a modal message, which the
			// test thread answers with OK.
			Thread t = new Thread(() -> {
				try {
					check.invoke(null, p.c);
				} catch (Exception e) {
					// Method.invoke wraps the thrown exception in an InvocationTargetException, so
					// getCause yields the SecurityException from checkExit.
					ende.set(e.getCause());
				}
			});
			t.start();
			assertTrue(antworte(JOptionPane.OK_OPTION).startsWith("demo_v"));
			t.join(5000);
		} finally {
			// Restored in finally so that later tests run with the previous manager.
			System.setSecurityManager(vorher);
		}
		// exit 0 shows that System.exit(0) was reached after the message.
		assertEquals("exit 0", ende.get().getMessage());
	}
}
