/*
 * Stand-in for the absent framework class tmtemplate.tmUtils.TmUtils: combo, check box, number,
 * HTML, file and icon helpers.
 */
package tmtemplate.tmUtils;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormatSymbols;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextArea;

import tmtemplate.Controller;

public class TmUtils {

	/** The selected or typed text, "" when there is none. */
	public static String getComboValue(JComboBox combo) {
		Object o = combo.isEditable() ? combo.getEditor().getItem() : combo.getSelectedItem();
		return o == null ? "" : o.toString();
	}

	/** Selects the item equal to value; a value the combo does not hold yet is added first. */
	public static void setComboItem(String value, JComboBox combo) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (String.valueOf(combo.getItemAt(i)).equals(value)) {
				combo.setSelectedIndex(i);
				return;
			}
		}
		if (value != null && !value.isEmpty()) {
			combo.addItem(value);
			combo.setSelectedItem(value);
		}
	}

	public static String getCheckboxValue(JCheckBox box) {
		return box.isSelected() ? "J" : "N";
	}

	public static void setCheckboxItem(String jn, JCheckBox box) {
		box.setSelected("J".equals(jn));
	}

	/** The month names, index 0 = January. */
	public static void fillComboMitMonaten(Controller c, JComboBox combo) {
		combo.removeAllItems();
		String[] monate = DateFormatSymbols.getInstance(Locale.GERMANY).getMonths();
		for (int i = 0; i < 12; i++) {
			combo.addItem(monate[i]);
		}
	}

	public static int pars(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return dflt;
		}
	}

	public static String stringToHtml(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("\r", "").replace("\n", "<br />");
	}

	public static void writeFile(String path, String content) throws IOException {
		Files.write(Paths.get(path), content.getBytes("UTF-8"));
	}

	/** An icon from the classpath (path without leading "/"); an empty icon when there is none. */
	public static ImageIcon image(String path) {
		URL url = TmUtils.class.getResource("/" + path);
		return url == null ? new ImageIcon() : new ImageIcon(url);
	}

	public static void setEnabled(JTextArea area) {
		area.setEditable(true);
		area.setEnabled(true);
	}

	public static void setDisabled(JTextArea area) {
		area.setEditable(false);
		area.setEnabled(false);
	}
}
