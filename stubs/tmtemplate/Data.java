/*
 * Stand-in for the absent framework class tmtemplate.Data: the program's data store. Rows of each
 * table, column layouts, sortings, settings, templates and the installation record are kept in
 * memory and written through to files in the data folder (TmTemplate.DATA_PFAD) at each change.
 */
package tmtemplate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmString;

public class Data {

	private final File verz;
	private final Map<Integer, ArrayList<DataboxZeile>> tabellen = new HashMap<Integer, ArrayList<DataboxZeile>>();
	private final Properties meta;
	private final TabellenSpalten spalten;
	private final TabellenSortierungen sortierungen;
	private final DataEinstellungen einstellungen;
	private final DataVorlagen vorlagen;
	private final DataInstallation installation;

	public Data(String pfad) {
		verz = new File(pfad);
		new File(verz, "tables").mkdirs();
		meta = ladeProperties("meta.properties");
		spalten = new TabellenSpalten();
		sortierungen = new TabellenSortierungen();
		einstellungen = new DataEinstellungen();
		vorlagen = new DataVorlagen();
		installation = new DataInstallation();
	}

	/** Copies the classpath resource resourceDir+fileName into the data folder. */
	public static void kopieDatei_nach_DataVerz(Class<?> c, String resourceDir, String fileName) {
		try (InputStream in = c.getResourceAsStream(resourceDir + fileName)) {
			if (in != null) {
				Files.copy(in, new File(TmTemplate.DATA_PFAD, fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			TmLog.log(e.toString());
		}
	}

	/** A new id, unique across all tables and never handed out twice. */
	public synchronized int neueId() {
		int id = Integer.parseInt(meta.getProperty("id", "0")) + 1;
		meta.setProperty("id", String.valueOf(id));
		speichereProperties(meta, "meta.properties");
		return id;
	}

	// ---------------------------------------------------------------- tables

	private synchronized ArrayList<DataboxZeile> zeilen(int tabNr) {
		ArrayList<DataboxZeile> l = tabellen.get(tabNr);
		if (l == null) {
			l = lese(new File(verz, "tables/" + tabNr + ".ser"), new ArrayList<DataboxZeile>());
			tabellen.put(tabNr, l);
		}
		return l;
	}

	private void speichere(int tabNr) {
		schreibe(new File(verz, "tables/" + tabNr + ".ser"), zeilen(tabNr));
	}

	/** The rows of tabNr; tabType picks the column layout and sorting only. Never null. */
	public TmTabelle getTabelle(int tabNr, int tabType) {
		return new TmTabelle(tabNr, tabType, new ArrayList<DataboxZeile>(zeilen(tabNr)));
	}

	public synchronized void add(int tabNr, DataboxZeile row) {
		zeilen(tabNr).add(row);
		speichere(tabNr);
	}

	public synchronized void updateTabelle(int tabNr, DataboxZeile row) {
		List<DataboxZeile> l = zeilen(tabNr);
		for (int i = 0; i < l.size(); i++) {
			if (l.get(i).getId() == row.getId()) {
				l.set(i, row);
			}
		}
		speichere(tabNr);
	}

	public synchronized void remove(int tabNr, DataboxZeile row) {
		zeilen(tabNr).removeIf(z -> z.getId() == row.getId());
		speichere(tabNr);
	}

	public TabellenSpalten getTabellenSpalten() {
		return spalten;
	}

	public TabellenSortierungen getTabellenSortierungen() {
		return sortierungen;
	}

	public DataEinstellungen getEinstellungen() {
		return einstellungen;
	}

	public DataVorlagen getDataVorlagen() {
		return vorlagen;
	}

	public DataInstallation getInstallation() {
		return installation;
	}

	// ---------------------------------------------------------------- files

	private Properties ladeProperties(String name) {
		Properties p = new Properties();
		File f = new File(verz, name);
		if (f.exists()) {
			try (InputStream in = new FileInputStream(f)) {
				p.load(in);
			} catch (IOException e) {
				TmLog.log(e.toString());
			}
		}
		return p;
	}

	private void speichereProperties(Properties p, String name) {
		try {
			File tmp = new File(verz, name + ".tmp");
			try (OutputStream out = new FileOutputStream(tmp)) {
				p.store(out, null);
			}
			Files.move(tmp.toPath(), new File(verz, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			TmLog.log(e.toString());
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T lese(File f, T leer) {
		if (!f.exists()) {
			return leer;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
			return (T) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			TmLog.log(e.toString());
			return leer;
		}
	}

	private static void schreibe(File f, Serializable o) {
		try {
			File tmp = new File(f.getPath() + ".tmp");
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
				out.writeObject(o);
			}
			Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			TmLog.log(e.toString());
		}
	}

	// ---------------------------------------------------------------- parts handed out

	/** Column layouts per (tabNr, tabType). */
	public class TabellenSpalten {
		private final HashMap<String, TabellenColumns> map = lese(new File(verz, "spalten.ser"), new HashMap<String, TabellenColumns>());

		public TabellenColumns getTabellenColumnNachTabNr(int tabNr, int tabType) {
			return map.get(tabNr + "." + tabType);
		}

		public void set(TabellenColumns cols) {
			map.put(cols.getTabNr() + "." + cols.getTabType(), cols);
			schreibe(new File(verz, "spalten.ser"), map);
		}
	}

	/** Sortings per (tabNr, tabType). */
	public class TabellenSortierungen {
		private final HashMap<String, TabellenSortierung> map = lese(new File(verz, "sortierungen.ser"), new HashMap<String, TabellenSortierung>());

		public TabellenSortierung getTabellenSortierungNachTabNr(int tabNr, int tabType) {
			return map.get(tabNr + "." + tabType);
		}

		public void set(TabellenSortierung s) {
			if (s == null) {
				return;
			}
			map.put(s.getTabNr() + "." + s.getTabType(), s);
			schreibe(new File(verz, "sortierungen.ser"), map);
		}
	}

	/** The one key/value settings store; a value is null while unset. */
	public class DataEinstellungen {
		private final Properties werte = ladeProperties("settings.properties");

		public String getEinstellung(String key) {
			return werte.getProperty(key);
		}

		public void setEinstellung(String key, String value) {
			werte.setProperty(key, value == null ? "" : value);
			speichereProperties(werte, "settings.properties");
		}

		public void deleteEinstellungDto(String key) {
			if (werte.remove(key) != null) {
				speichereProperties(werte, "settings.properties");
			}
		}
	}

	/** Text templates: the registered default, or the user's edited copy in the data folder. */
	public class DataVorlagen {
		private final Map<String, String> standard = new HashMap<String, String>();

		public void initVorlagen(Controller c, List<TmString> list) {
			for (TmString t : list) {
				standard.put(t.getString1(), t.getString2());
			}
		}

		public List<String> getKeys() {
			return new ArrayList<String>(standard.keySet());
		}

		private File datei(String key) {
			return new File(verz, "vorlagen/" + key);
		}

		public String getVorlageTxt(String key) throws IOException {
			File f = datei(key);
			if (f.exists()) {
				return new String(Files.readAllBytes(f.toPath()), "UTF-8");
			}
			String s = standard.get(key);
			return s == null ? "" : s;
		}

		/** Stores the user's text for key; null goes back to the registered default. */
		public void setVorlageTxt(String key, String text) throws IOException {
			File f = datei(key);
			if (text == null) {
				Files.deleteIfExists(f.toPath());
			} else {
				f.getParentFile().mkdirs();
				Files.write(f.toPath(), text.getBytes("UTF-8"));
			}
		}
	}

	/** The installation record: how often the program was started. */
	public class DataInstallation {
		private final Installation installation = new Installation();

		public Installation getInstallation() {
			return installation;
		}

		void zaehleStart() {
			meta.setProperty("starts", String.valueOf(installation.getStarts() + 1));
			speichereProperties(meta, "meta.properties");
		}
	}

	public class Installation {
		/** Starts so far, this one included: 1 on the first start. */
		public int getStarts() {
			return Integer.parseInt(meta.getProperty("starts", "0"));
		}
	}
}
