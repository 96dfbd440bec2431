/*
 * Stand-in for the absent framework class tmtemplate.Controller: opens the data set in
 * TmTemplate.DATA_PFAD, counts the start, and gives texts, settings, new rows, formats and the
 * main window to the program.
 */
package tmtemplate;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmUtils;

public class Controller {

	private final Data data;
	private final String progVersion;
	private JFrame gui;

	public Controller(String rootName, String progVersion) {
		this.progVersion = progVersion;
		data = new Data(TmTemplate.DATA_PFAD);
		data.getInstallation().zaehleStart();
		TmLog.log(rootName + " " + progVersion + ", start " + data.getInstallation().getInstallation().getStarts());
	}

	/** The program's version as the program passed it, e.g. "V2.01.05". */
	public String getProgVersion() {
		return progVersion;
	}

	/** The pages of the first-run wizard; the program adds its own. */
	public List getWizardPanels(boolean isVersionWechsel) {
		return new ArrayList();
	}

	public Data getData() {
		return data;
	}

	/** The text of a key; without language files, the key itself. */
	public String s(String key) {
		return key;
	}

	public int compareStrings(String a, String b) {
		return Collator.getInstance().compare(a, b);
	}

	// ---------------------------------------------------------------- settings (one store)

	public String getEinstellung(String key) {
		return data.getEinstellungen().getEinstellung(key);
	}

	public int getEinstellungInt(String key) {
		return TmUtils.pars(getEinstellung(key), 0);
	}

	public void setEinstellung(String key, String value) {
		data.getEinstellungen().setEinstellung(key, value);
	}

	public void setEinstellung(String key, int value) {
		setEinstellung(key, String.valueOf(value));
	}

	public String getDBEinstellung(String key) {
		return getEinstellung(key);
	}

	public int getDBEinstellungInt(String key) {
		return getEinstellungInt(key);
	}

	public long getDBEinstellungLong(String key) {
		try {
			return Long.parseLong(getEinstellung(key).trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public void setDBEinstellung(String key, String value) {
		setEinstellung(key, value);
	}

	public void setDBEinstellung(String key, int value) {
		setEinstellung(key, value);
	}

	// ---------------------------------------------------------------- formats

	/** The pattern of dates shown to the user (settings key "format.datum"). */
	public String getFormatDatum() {
		String f = getEinstellung("format.datum");
		return f == null || f.isEmpty() ? "dd.MM.yyyy" : f;
	}

	/** The pattern of times shown to the user (settings key "format.zeit"). */
	public String getFormatTmZeitLang() {
		String f = getEinstellung("format.zeit");
		return f == null || f.isEmpty() ? "HH:mm:ss" : f;
	}

	public boolean showOtherFonts() {
		return false;
	}

	public Font getOtherFont() {
		return null;
	}

	/** The currency sign (settings key "waehrung", PanelWaehrung). */
	public String getWaehrungszeichen() {
		String w = getEinstellung("waehrung");
		return w == null ? "€" : w;
	}

	// ---------------------------------------------------------------- rows

	/** A new empty row that already carries a new id, unique across all tables. */
	public DataboxZeile newDto() {
		return new DataboxZeile(data.neueId());
	}

	// ---------------------------------------------------------------- window

	public JFrame getGui() {
		return gui;
	}

	public void setGui(JFrame gui) {
		this.gui = gui;
	}

	public void setCursorWait() {
		setCursorWait(gui);
	}

	public void setCursorDefault() {
		setCursorDefault(gui);
	}

	public void setCursorWait(Component c) {
		if (c != null) {
			c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}

	public void setCursorDefault(Component c) {
		if (c != null) {
			c.setCursor(Cursor.getDefaultCursor());
		}
	}

	public void showFehler() {
		showFehler(s("es_ist_ein_fehler_aufgetreten."));
	}

	public void showFehler(Exception e) {
		TmLog.log(e.toString());
		showFehler(e.toString());
	}

	public void showFehler(String msg) {
		JOptionPane.showMessageDialog(gui, msg, s("fehler"), JOptionPane.ERROR_MESSAGE);
	}

	public void showUnerwartetenFehler() {
		showFehler();
	}

	public static boolean isMacOs() {
		return System.getProperty("os.name").toLowerCase().startsWith("mac");
	}

	public static boolean isUnix() {
		String os = System.getProperty("os.name").toLowerCase();
		return os.contains("nux") || os.contains("nix");
	}

	public static boolean isSolaris() {
		return System.getProperty("os.name").toLowerCase().contains("sunos");
	}

	/** No plug-in exists, so none adds a tab. */
	public void loadPlugins(JTabbedPane tabs) {
	}
}
