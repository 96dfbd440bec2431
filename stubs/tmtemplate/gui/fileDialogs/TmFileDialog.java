/*
 * Stand-in for the absent framework class tmtemplate.gui.fileDialogs.TmFileDialog: the file
 * dialog of "save as", opened in a given folder with a proposed file name.
 */
package tmtemplate.gui.fileDialogs;

import java.io.File;

import javax.swing.JFileChooser;

import tmtemplate.Controller;

public class TmFileDialog {

	/** Characters that no file name may hold on the usual systems. */
	static String dateiname(String name) {
		return name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
	}

	/**
	 * Asks for a file. modus 1 is a save dialog, any other an open dialog; nurVerz asks for a folder
	 * instead of a file. startVerz null or missing starts in the user's home; name is proposed as
	 * the file name. The chosen file, or null when the user cancels.
	 *
	 * @param typ          unused: every file is offered
	 * @param nurDateien   files only (the default)
	 * @param mehrere      unused: one file is chosen
	 */
	public static File dialogVerz(Controller c, int modus, int typ, String startVerz, String name, boolean nurDateien, boolean mehrere,
			boolean nurVerz) {
		File start = startVerz == null || startVerz.trim().isEmpty() ? null : new File(startVerz);
		if (start == null || !start.isDirectory()) {
			start = new File(System.getProperty("user.home"));
		}
		JFileChooser fc = new JFileChooser(start);
		fc.setFileSelectionMode(nurVerz ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY);
		String vorschlag = dateiname(name);
		if (!vorschlag.isEmpty()) {
			fc.setSelectedFile(new File(start, vorschlag));
		}
		int antwort = modus == 1 ? fc.showSaveDialog(c == null ? null : c.getGui()) : fc.showOpenDialog(c == null ? null : c.getGui());
		return antwort == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
	}
}
