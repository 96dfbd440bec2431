/*
 * Stand-in for the absent framework class tmtemplate.gui.andere.DialogPrintPdf: prints a JTable as
 * it is shown (through the system's print dialog) or saves it as a PDF file (an XHTML page of the
 * title, the column names and the shown rows, rendered by Flying Saucer).
 */
package tmtemplate.gui.andere;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.MessageFormat;

import javax.print.PrintServiceLookup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import org.xhtmlrenderer.pdf.ITextRenderer;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.gui.fileDialogs.TmFileDialog;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmUtils;

public class DialogPrintPdf {

	static final String K_VERZ = "verz.save.pdf";

	private final Controller c;
	private final JTable table;
	private final String titel;
	private final InterfaceWaitCursor wc;

	public DialogPrintPdf(Controller c, JTable table, String titel, InterfaceWaitCursor wc) {
		this.c = c;
		this.table = table;
		this.titel = titel == null ? "" : titel;
		this.wc = wc;
	}

	/**
	 * Prints the table as shown, fitted to the page width, with the title above and the page number
	 * below, after the system's print dialog. Tables are printed in the test version too; only
	 * documents are not.
	 */
	public void drucken() {
		if (PrinterJob.lookupPrintServices().length == 0 && PrintServiceLookup.lookupDefaultPrintService() == null) {
			JOptionPane.showMessageDialog(c.getGui(), c.s("es_ist_kein_drucker_installiert."), c.s("drucken"), JOptionPane.WARNING_MESSAGE);
			return;
		}
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setJobName(titel.isEmpty() ? "table" : titel);
		// In a MessageFormat, text between quotes is literal and '' is one quote.
		MessageFormat kopf = new MessageFormat("'" + titel.replace("'", "''") + "'");
		MessageFormat fuss = new MessageFormat("- {0} -");
		job.setPrintable(table.getPrintable(JTable.PrintMode.FIT_WIDTH, kopf, fuss));
		if (!job.printDialog()) {
			return;
		}
		cursorWait();
		try {
			job.print();
		} catch (PrinterException e) {
			TmLog.log(e.toString());
			JOptionPane.showMessageDialog(c.getGui(), c.s("der_druck_ist_fehlgeschlagen.") + "\n" + e.getMessage(), c.s("fehler"),
					JOptionPane.ERROR_MESSAGE);
		} finally {
			cursorDefault();
		}
	}

	/**
	 * Asks for a file (in the folder of the setting "verz.save.pdf", which then keeps the chosen
	 * folder) and writes the table there as PDF; ".pdf" is appended when missing.
	 */
	public void speichernAlsPdf() {
		File f = TmFileDialog.dialogVerz(c, 1, 0, c.getEinstellung(K_VERZ), titel, true, false, false);
		if (f == null) {
			return;
		}
		if (f.getParent() != null) {
			c.setEinstellung(K_VERZ, f.getParent());
		}
		if (!f.getName().toLowerCase().endsWith(".pdf")) {
			f = new File(f.getPath() + ".pdf");
		}
		cursorWait();
		try {
			schreibePdf(getXhtml(c, table, titel), f);
		} catch (Exception e) {
			TmLog.log(e.toString());
			c.showFehler(e);
		} finally {
			cursorDefault();
		}
	}

	/** Renders the XHTML page xhtml into the PDF file f. */
	public static void schreibePdf(String xhtml, File f) throws Exception {
		ITextRenderer r = new ITextRenderer();
		File basis = TmTemplate.DATA_PFAD == null ? new File(".") : new File(TmTemplate.DATA_PFAD);
		r.setDocumentFromString(xhtml, basis.toURI().toString());
		r.layout();
		try (OutputStream out = new FileOutputStream(f)) {
			r.createPDF(out);
		}
	}

	/**
	 * The table as an XHTML page: the title, then a table of the column names and the shown rows
	 * (view order, getValueAt), column widths and alignment as on screen. Landscape pages for more
	 * than six columns. The font is the data folder's ARIALUNI.TTF where it exists (for scripts
	 * beyond Latin), else the PDF standard font.
	 */
	public static String getXhtml(Controller c, JTable t, String titel) {
		int spalten = t.getColumnCount();
		int gesamt = 0;
		for (int col = 0; col < spalten; col++) {
			gesamt += Math.max(1, t.getColumnModel().getColumn(col).getWidth());
		}
		String schrift = "sans-serif";
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>").append(text(titel)).append("</title>\n<style>\n");
		File font = TmTemplate.DATA_PFAD == null ? null : new File(TmTemplate.DATA_PFAD, "ARIALUNI.TTF");
		if (font != null && font.isFile()) {
			sb.append("@font-face { font-family: \"TabFont\"; src: url(\"").append(font.toURI()).append(
					"\"); -fs-pdf-font-embed: embed; -fs-pdf-font-encoding: Identity-H; }\n");
			schrift = "\"TabFont\", sans-serif";
		}
		sb.append("@page { size: A4").append(spalten > 6 ? " landscape" : "").append("; margin: 1.5cm 1.2cm 1.5cm 1.2cm;");
		sb.append(" @bottom-center { content: counter(page) \" / \" counter(pages); font-family: ").append(schrift).append("; font-size: 8pt; } }\n");
		sb.append("body { font-family: ").append(schrift).append("; font-size: 8pt; }\n");
		sb.append("h1 { font-size: 13pt; margin: 0 0 8pt 0; }\n");
		sb.append("table { width: 100%; border-collapse: collapse; table-layout: fixed; -fs-table-paginate: paginate; }\n");
		sb.append("th { background-color: #e6e6e6; text-align: left; }\n");
		sb.append("th, td { border: 0.5pt solid #999999; padding: 2pt 3pt; vertical-align: top; word-wrap: break-word; }\n");
		sb.append("</style></head><body>\n");
		sb.append("<h1>").append(text(titel)).append("</h1>\n<table>\n<thead><tr>");
		String[] ausrichtung = new String[spalten];
		for (int col = 0; col < spalten; col++) {
			ausrichtung[col] = ausrichtung(t, col);
			int prozent = Math.max(1, Math.round(100f * Math.max(1, t.getColumnModel().getColumn(col).getWidth()) / gesamt));
			sb.append("<th style=\"width: ").append(prozent).append("%;\">").append(text(t.getColumnName(col))).append("</th>");
		}
		sb.append("</tr></thead>\n<tbody>\n");
		for (int row = 0; row < t.getRowCount(); row++) {
			sb.append("<tr>");
			for (int col = 0; col < spalten; col++) {
				Object v = t.getValueAt(row, col);
				String s = v instanceof Boolean ? c.s(((Boolean) v) ? "ja" : "nein") : v == null ? "" : v.toString();
				sb.append("<td style=\"text-align: ").append(ausrichtung[col]).append(";\">").append(text(s)).append("</td>");
			}
			sb.append("</tr>\n");
		}
		if (t.getRowCount() == 0) {
			// a table needs a row to be valid XHTML
			sb.append("<tr>");
			for (int col = 0; col < Math.max(1, spalten); col++) {
				sb.append("<td></td>");
			}
			sb.append("</tr>\n");
		}
		sb.append("</tbody>\n</table>\n</body></html>\n");
		return sb.toString();
	}

	private static String ausrichtung(JTable t, int col) {
		if (t.getRowCount() > 0) {
			TableCellRenderer r = t.getCellRenderer(0, col);
			if (r instanceof JLabel) {
				int a = ((JLabel) r).getHorizontalAlignment();
				if (a == SwingConstants.RIGHT || a == SwingConstants.TRAILING) {
					return "right";
				}
				if (a == SwingConstants.CENTER) {
					return "center";
				}
			}
			if (t.getColumnClass(col) == Boolean.class) {
				return "center";
			}
		}
		return "left";
	}

	/** Text for XHTML: escaped, without the control characters that XML forbids. */
	private static String text(String s) {
		return TmUtils.stringToHtml(s == null ? "" : s.replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F]", ""));
	}

	private void cursorWait() {
		if (wc != null) {
			wc.setCursorWait();
		}
	}

	private void cursorDefault() {
		if (wc != null) {
			wc.setCursorDefault();
		}
	}
}
