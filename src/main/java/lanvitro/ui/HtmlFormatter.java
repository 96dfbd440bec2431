/*
 * Builds HTML fragments as plain strings: a centered title, a subtitle, a two-column table from
 * text pairs, or a full table copied from a Swing JTable. Text passes through TmUtils.stringToHtml
 * everywhere except in createSubtitle.
 */
package lanvitro.ui;

import java.util.List;

import javax.swing.JTable;

import tmtemplate.tmUtils.TmString;
import tmtemplate.tmUtils.TmUtils;

public class HtmlFormatter {

	public static String createTitle(String sTitle) {
		return "<div style=\"text-align:center;padding-top:50px;\">\n<h1>" + TmUtils.stringToHtml(sTitle) + "</h1>\n</div>";
	}

	/**
	 * Unlike createTitle, the title is inserted without stringToHtml, so it goes into the markup
	 * exactly as given.
	 */
	public static String createSubtitle(String sTitle) {
		return "<div style=\"padding-top:20px;\">\n<h3>" + sTitle + "</h3>\n</div>";
	}

	// Zweispaltige Tabelle: erste Spalte als Kopfzelle, nur die erste Zeile legt die Breite fest
	public static String createTable(List list) {
		String html = "<table width=\"100%\">";
		boolean first = true;
		// The raw list is cast unchecked, so every element must be a TmString or the loop throws
		// ClassCastException; an empty list gives an empty table element.
		for (TmString entry : (List<TmString>) list) {
			html += "<tr>";
			if (first) {
				html += "<th width=\"33%\">";
				first = false;
			} else {
				html += "<th>";
			}
			html += TmUtils.stringToHtml(entry.getString1());
			html += "</th>";
			html += "<td>";
			html += TmUtils.stringToHtml(entry.getString2());
			html += "</td>";
			html += "</tr>";
		}
		return html + "</table>";
	}

	public static String createTable(JTable table) {
		String html = "<table width=\"100%\">" + "<tr>";
		// Columns and rows are read through the JTable in view order, so the HTML follows the
		// on-screen column order and any row sorting.
		for (int col = 0; col < table.getColumnCount(); col++) {
			String header = "" + table.getColumnModel().getColumn(col).getHeaderValue();
			html += "<th>" + TmUtils.stringToHtml(header) + "</th>";
		}
		html += "</tr>";
		for (int row = 0; row < table.getRowCount(); row++) {
			html += "<tr>";
			for (int col = 0; col < table.getColumnCount(); col++) {
				// Concatenating with an empty string turns a null cell into the text null; headers
				// are handled the same way.
				String value = "" + table.getValueAt(row, col);
				html += "<td>" + TmUtils.stringToHtml(value) + "</td>";
			}
			html += "</tr>";
		}
		return html + "</table>";
	}
}
