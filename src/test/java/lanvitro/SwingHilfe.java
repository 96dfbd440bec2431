package lanvitro;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import tmtemplate.TmTemplate;

/** Test helper: a fresh data folder, and driving Swing components and dialogs from the test thread. */
public class SwingHilfe {

	/** Points the program at a new empty data folder and returns a controller on it. */
	public static WerbController neuerController() throws Exception {
		// Both static settings must be in place before the controller is built on the new folder.
		TmTemplate.DEMO_PRO = "demo";
		TmTemplate.parseArgs(new String[] { "data=" + Files.createTempDirectory("lanvitro").toString() }, "unused");
		return new WerbController("tm23_werb", "V2.01.05");
	}

	/** A field of the object, private ones too, as a test reads or fills a form. */
	@SuppressWarnings("unchecked")
	public static <T> T feld(Object o, String name) {
		// getDeclaredField sees only the fields declared in that class, so the search walks up the
		// hierarchy; a field in a subclass hides one of the same name higher up.
		for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
			try {
				java.lang.reflect.Field f = k.getDeclaredField(name);
				f.setAccessible(true);
				// The cast is unchecked, so a wrong T fails only at the caller's assignment.
				return (T) f.get(o);
			} catch (ReflectiveOperationException e) {
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + name);
	}

	public static void aufEdt(Runnable r) throws Exception {
		// invokeAndWait throws an Error when called on the event thread, so there the task runs
		// directly.
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeAndWait(r);
		}
	}

	/** Clicks without waiting, for a click that opens a modal dialog. */
	public static void klicke(AbstractButton b) {
		// doClick on the event thread blocks for as long as a modal dialog it opens is showing.
		// invokeLater returns at once, so the test can then answer the dialog.
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Clicks and waits until the click is handled. */
	public static void klickeUndWarte(AbstractButton b) throws Exception {
		// Only for clicks that open no modal dialog, otherwise the test thread waits for ever.
		aufEdt(b::doClick);
	}

	/** All components of type below root that match p, in tree order. */
	public static <T extends Component> List<T> alle(Container root, Class<T> type, Predicate<T> p) {
		List<T> l = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			// The predicate sees only components of the given type. Children of a match are
			// searched too, depth first.
			if (type.isInstance(c) && p.test(type.cast(c))) {
				l.add(type.cast(c));
			}
			if (c instanceof Container) {
				l.addAll(alle((Container) c, type, p));
			}
		}
		return l;
	}

	public static <T extends Component> T finde(Container root, Class<T> type, Predicate<T> p) {
		List<T> l = alle(root, type, p);
		if (l.isEmpty()) {
			// Finding nothing fails the test; with several matches the first in tree order is
			// returned.
			throw new AssertionError("no " + type.getSimpleName() + " found");
		}
		return l.get(0);
	}

	/** The button whose text or tooltip is text. */
	public static AbstractButton knopf(Container root, String text) {
		// Checking the tooltip lets icon-only buttons be found by their text key.
		return finde(root, AbstractButton.class, b -> text.equals(b.getText()) || text.equals(b.getToolTipText()));
	}

	/** Waits for a showing modal dialog and returns it. */
	public static JDialog dialog() throws Exception {
		// Polls up to 100 × 50 ms, i.e. 5 seconds, reading the window list on the event thread;
		// with several modal dialogs the last one listed wins.
		for (int i = 0; i < 100; i++) {
			AtomicReference<JDialog> d = new AtomicReference<JDialog>();
			aufEdt(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
						d.set((JDialog) w);
					}
				}
			});
			if (d.get() != null) {
				return d.get();
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog shown");
	}

	/** Answers the message or question dialog now showing, and returns its message. */
	public static String antworte(Object wert) throws Exception {
		JDialog d = dialog();
		JOptionPane pane = finde(d.getContentPane(), JOptionPane.class, p -> true);
		// The message is read before answering, because the dialog closes on the answer.
		String text = String.valueOf(pane.getMessage());
		// Setting the value of a JOptionPane shown by its show methods closes its dialog.
		aufEdt(() -> pane.setValue(wert));
		warteBisZu(d);
		return text;
	}

	/** Clicks b and picks the file f in the file chooser that the click opens. */
	public static void waehleDatei(AbstractButton b, java.io.File f) throws Exception {
		klicke(b);
		JDialog d = dialog();
		javax.swing.JFileChooser fc = finde(d.getContentPane(), javax.swing.JFileChooser.class, x -> true);
		aufEdt(() -> {
			// Both setters are called so that single- and multi-select choosers get the file.
			fc.setSelectedFiles(new java.io.File[] { f });
			fc.setSelectedFile(f);
			fc.approveSelection();
		});
		warteBisZu(d);
	}

	public static void warteBisZu(Window w) throws Exception {
		// Waits at most 5 seconds; a window still showing after that does not fail here.
		for (int i = 0; i < 100 && w.isShowing(); i++) {
			Thread.sleep(50);
		}
		aufEdt(() -> { }); // what the closing event still does
	}
}
