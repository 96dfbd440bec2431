package lanvitro;

import static lanvitro.SwingHilfe.aufEdt;
import static lanvitro.SwingHilfe.dialog;
import static lanvitro.SwingHilfe.finde;
import static lanvitro.SwingHilfe.klicke;
import static lanvitro.SwingHilfe.knopf;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;

import lanvitro.ui.MainFrame;

/** Test helper: the program started as a user starts it, on a data folder of its own. */
public class Programm {

	public final File daten;
	public final MainFrame frame;
	public final WerbController c;
	public final JTabbedPane tabs;

	private Programm(File daten, MainFrame frame) {
		this.daten = daten;
		this.frame = frame;
		// Private fields of the main window, read by reflection.
		this.c = SwingHilfe.feld(frame, "app");
		this.tabs = SwingHilfe.feld(frame, "tabs");
	}

	/** Starts the program on a new data folder and finishes the first-run wizard. */
	public static Programm starte() throws Exception {
		File daten = Files.createTempDirectory("lanvitro").toFile();
		// main blocks while the wizard is open, so it runs on its own thread and the wizard is
		// answered from here.
		Thread start = starteIm(daten);
		JDialog wizard = dialog();
		klicke(knopf(wizard, "weiter >"));
		klicke(knopf(wizard, "fertigstellen"));
		// Waits at most 20 seconds for main to return after the wizard closes.
		start.join(20000);
		return new Programm(daten, hauptfenster());
	}

	/** Starts the program again on the same data folder. */
	public Programm nochmal() throws Exception {
		beenden();
		starteIm(daten).join(20000);
		return new Programm(daten, hauptfenster());
	}

	/** Runs LanviTro.main, which blocks while the wizard is open. */
	public static Thread starteIm(File daten) {
		// Frames from an earlier run in the same JVM are disposed, so only the new main window
		// shows.
		for (Frame f : Frame.getFrames()) {
			f.dispose();
		}
		Thread t = new Thread(() -> LanviTro.main(new String[] { "data=" + daten }));
		t.start();
		return t;
	}

	private static MainFrame hauptfenster() throws Exception {
		// Polls up to 200 × 50 ms, i.e. 10 seconds; the empty task lets the window's pending
		// events finish first.
		for (int i = 0; i < 200; i++) {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof MainFrame && f.isShowing()) {
					aufEdt(() -> { });
					return (MainFrame) f;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no main window");
	}

	/** Selects the main window's tab that shows a panel of that class, and returns the panel. */
	public <T extends Component> T tab(Class<T> typ) throws Exception {
		// Only direct children of the tab pane count, not nested panels of the same class.
		T p = finde(tabs, typ, x -> x.getParent() == tabs);
		aufEdt(() -> tabs.setSelectedComponent(p));
		return p;
	}

	public void beenden() throws Exception {
		aufEdt(frame::dispose);
	}
}
