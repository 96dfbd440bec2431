/*
 * Stand-in for the absent framework class tmtemplate.tmUtils.PrintPdf: sends a PDF file to a
 * printer through Java's own print services (javax.print). Where there is no printer, or none
 * that takes PDF, it says so in a message.
 */
package tmtemplate.tmUtils;

import java.awt.KeyboardFocusManager;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.JOptionPane;

public class PrintPdf {

	/**
	 * Prints the PDF file pdfPath on the printer called name, or on the default printer when name
	 * is "auto" or no printer has that name (name is then the job's name). Errors are shown, not
	 * thrown.
	 */
	public static void print(String pdfPath, String name) {
		PrintService service = findeDrucker(name);
		if (service == null) {
			meldung("No printer is installed, so the document cannot be printed.");
			return;
		}
		DocFlavor flavor = null;
		if (service.isDocFlavorSupported(DocFlavor.INPUT_STREAM.PDF)) {
			flavor = DocFlavor.INPUT_STREAM.PDF;
		} else if (service.isDocFlavorSupported(DocFlavor.INPUT_STREAM.AUTOSENSE)) {
			flavor = DocFlavor.INPUT_STREAM.AUTOSENSE;
		}
		if (flavor == null) {
			meldung("The printer \"" + service.getName() + "\" cannot print PDF files.");
			return;
		}
		try {
			File f = new File(pdfPath);
			byte[] pdf = Files.readAllBytes(f.toPath());
			PrintRequestAttributeSet attrs = new HashPrintRequestAttributeSet();
			String job = name == null || name.isEmpty() || name.equals(service.getName()) || "auto".equalsIgnoreCase(name) ? f.getName() : name;
			attrs.add(new JobName(job, null));
			Doc doc = new SimpleDoc(new ByteArrayInputStream(pdf), flavor, null);
			DocPrintJob printJob = service.createPrintJob();
			printJob.print(doc, attrs);
		} catch (IOException | PrintException | RuntimeException e) {
			TmLog.log(e.toString());
			meldung("The document could not be printed on \"" + service.getName() + "\":\n" + e.getMessage());
		}
	}

	/** The printer called name; else the default printer; else the first one; null when none. */
	static PrintService findeDrucker(String name) {
		PrintService[] alle = PrintServiceLookup.lookupPrintServices(null, null);
		if (name != null && !"auto".equalsIgnoreCase(name)) {
			for (PrintService s : alle) {
				if (s.getName().equalsIgnoreCase(name)) {
					return s;
				}
			}
		}
		PrintService s = PrintServiceLookup.lookupDefaultPrintService();
		if (s == null && alle.length > 0) {
			s = alle[0];
		}
		return s;
	}

	private static void meldung(String text) {
		JOptionPane.showMessageDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), text, "Print", JOptionPane.WARNING_MESSAGE);
	}
}
