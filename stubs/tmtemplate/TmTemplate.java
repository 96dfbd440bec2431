/*
 * Stand-in for the absent framework class tmtemplate.TmTemplate: start arguments, data folder,
 * language, and the trial check (istTestVersion answers true while DEMO_PRO is "demo").
 */
package tmtemplate;

import java.io.File;
import java.util.List;

import javax.swing.JOptionPane;

import tmtemplate.databox.DataboxZeile;

public class TmTemplate {

	public static String DEMO_PRO = "";
	public static String ARGS_LANG = "de";
	public static String DATA_PFAD;
	public static String DATA_PFAD_IMG = "img";

	/**
	 * Sets the data folder to the user's home plus dataDirRelative, or to the folder given as
	 * "data=<folder>", and the language from "lang=<code>".
	 */
	public static void parseArgs(String[] args, String dataDirRelative) {
		DATA_PFAD = System.getProperty("user.home") + File.separator + dataDirRelative;
		for (String a : args) {
			if (a.startsWith("data=")) {
				DATA_PFAD = a.substring(5);
			} else if (a.startsWith("lang=")) {
				ARGS_LANG = a.substring(5);
			}
		}
		new File(DATA_PFAD, DATA_PFAD_IMG).mkdirs();
	}

	public static void initStandard(String progKey) {
	}

	public static boolean isUwpStart() {
		return false;
	}

	public static void selectLang(List<String> langs) {
		Object lang = JOptionPane.showInputDialog(null, "Language", "Language", JOptionPane.QUESTION_MESSAGE, null,
				langs.toArray(), ARGS_LANG);
		if (lang != null) {
			ARGS_LANG = lang.toString();
		}
	}

	public static boolean istTestVersion(Controller c) {
		return "demo".equals(DEMO_PRO);
	}

	public static void showTestVersionFehlermeldung(Controller c) {
		JOptionPane.showMessageDialog(c.getGui(), c.s("demo_v"), c.s("fehler"), JOptionPane.WARNING_MESSAGE);
	}

	/** Sets textField of each row with a key in keyField to the key's text in the current language. */
	public static void translateDataboxTabelle(Controller c, int tabNr, int tabType, int keyField, int textField) {
		for (DataboxZeile z : c.getData().getTabelle(tabNr, tabType).getZeilen()) {
			if (!z.get(keyField).isEmpty() && !z.get(textField).equals(c.s(z.get(keyField)))) {
				z.set(textField, c.s(z.get(keyField)));
				c.getData().updateTabelle(tabNr, z);
			}
		}
	}
}
