/*
 * Builds the rows of a one-day booking sheet: two name columns, then 96 quarter-hour columns,
 * appended to a row list and a span list that the caller owns. loadContracts must run first,
 * because buildRows and addContractRows both iterate the contracts it keeps. addEntries writes one
 * free stage row, then a block of rows for each active entry that matches the search text.
 * addBookingRow maps each of the entry's contracts to a column range through computeSlotIndex and
 * puts it in the first row of the block where that range is free, opening a new row otherwise.
 * Cells that are still empty then become free-hour cells, and the name columns are spanned over
 * the whole block.
 */
package lanvitro.advert;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lanvitro.a.listeners.RowLabelFormatter;
import lanvitro.advert.sheet.cell.Cell;
import lanvitro.advert.sheet.cell.CellSpan;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmUtils;

public class BookingSheetBuilder {

	private Controller controller;
	/**
	 * The caller's own list, so every CellSpan added here is visible to the caller.
	 */
	private List spans;
	private List rows; // rows of cells, which generate the sheet, will be added here in this class!
	/**
	 * Null until loadContracts runs, so none of the row-building methods may be called before it.
	 */
	private List contracts; // contracts filtered by date

	public BookingSheetBuilder(Controller controller, List spans, List rows) {
		super();
		this.controller = controller;
		this.spans = spans;
		this.rows = rows;
	}

	/**
	 * startRowNr must equal rows.size() at the call, since the name-column spans are numbered from
	 * it rather than from the rows' actual positions.
	 */
	public void addEntries(int startRowNr, Date startDatum, String m_SearchKundenName) {
		int nextRowNr = buildRows(startRowNr, startDatum, m_SearchKundenName);
		spans.add(new CellSpan(startRowNr, 1, 0, 2)); // building empty space in stage background
		addContractRows(nextRowNr, startDatum, m_SearchKundenName);
	}

	/**
	 * rowsFull only ever holds the stage row, so the result is startRowNr + 1.
	 */
	public int buildRows(int startRowNr, Date startDatum, String m_SearchKundenName) {
		List rowStage = newRow(rows, 98);
		List rowsFull = new ArrayList();
		rowsFull.add(rowStage);
		
		for (DataboxZeile contractRow : (List<DataboxZeile>) contracts) {
		}
		
		// filling empty cells with free hour cells
		for (List rowForOneContract : (List<List>) rowsFull) {
			for (int inx = 2; inx < rowForOneContract.size(); inx++) {
				// "" marks an unwritten cell; its replacement gets id "-1;" plus the quarter
				// index, so column 2 becomes "-1;0" and column 97 becomes "-1;95".
				if (rowForOneContract.get(inx).equals("")) {
					Cell cell = new Cell(24); 
					cell.setId("-1;" + (inx -2));
					cell.setDatum(startDatum);
					rowForOneContract.set(inx, cell);
				}
			}
		}

		// generating database row spanning (row, cell)
		spans.add(new CellSpan(startRowNr, rowsFull.size(), 0, 1)); // kürzel			
		spans.add(new CellSpan(startRowNr, rowsFull.size(), 1, 1)); // first name			
		return startRowNr + rowsFull.size();
	}

	/**
	 * Fügt für jeden aktiven Eintrag, der zum Suchbegriff passt, eine Zeile mit seinen Buchungen hinzu;
	 * sich überschneidende Buchungen werden in zusätzliche Zeilen gelegt.
	 */
	public void addContractRows(int startRowNr, Date startDatum, String m_SearchKundenName) {
		for (DataboxZeile contractRow : controller.getData().getTabelle(3300, 0).getZeilen()) {
			// Any value other than exactly "J", including an empty one, hides the entry.
			if (!contractRow.get(19).equals("J")) {
				continue; // do not display inactiv customers booking information
			}
			int customerId = contractRow.getId();
			// check about search criteria
			String kuerzel = contractRow.get(4);
			String firstname = contractRow.get(5);
			String nextRowFirstCell = kuerzel + "#" + firstname;
			// An empty search matches every active entry; otherwise matching is a case-insensitive
			// substring test on kuerzel + "#" + firstname, so "b#m" matches "AB#MAX" across both
			// fields.
			if (!m_SearchKundenName.isEmpty() && !nextRowFirstCell.toUpperCase().contains(m_SearchKundenName.toUpperCase())) {
				continue;
			}
			List rowStage = newRow(rows, 98);
			{Cell cell = new Cell(30); cell.setText(" " + contractRow.get(4)); cell.setId(customerId + "");
			rowStage.set(0, cell);}
			{Cell cell = new Cell(30); cell.setText(" " + contractRow.get(5)); cell.setId(customerId + "");
			rowStage.set(1, cell);}

			List rowsFull = new ArrayList();
			rowsFull.add(rowStage);
			
			for (DataboxZeile contractRow1 : (List<DataboxZeile>) contracts) {
				// A contract belongs to the entry when its field 4 parses to the entry id;
				// unparseable text becomes -1.
				int customerId1 = TmUtils.pars(contractRow1.get(4), -1);
				if (customerId1 != customerId) {
					continue;
				}
				addBookingRow(rowsFull, contractRow1, startDatum, 24);
			}
			
			// filling empty cells with free hour cells
			for (List rowForOneContract : (List<List>) rowsFull) {
				for (int inx = 2; inx < rowForOneContract.size(); inx++) {
					// Booking cells and their "B" markers are not "", so only cells left free get
					// a free-hour cell with id entryId;quarterIndex.
					if (rowForOneContract.get(inx).equals("")) {
						Cell cell = new Cell(24); 
						cell.setId((contractRow.getId()) + ";" + (inx - 2));
						cell.setDatum(startDatum);
						rowForOneContract.set(inx, cell);
					}
				}
			}
	
			// generating database row spanning (row, cell)
			spans.add(new CellSpan(startRowNr, rowsFull.size(), 0, 1)); // kürzel			
			spans.add(new CellSpan(startRowNr, rowsFull.size(), 1, 1)); // first name			
			startRowNr += rowsFull.size();
		}
	}

	/**
	 * Skips contracts without a booking in table 3311; the dates read here passed the null check
	 * in loadContracts.
	 */
	private void addBookingRow(List rowsFull, DataboxZeile contractRow, Date startDatum, int hourCellNr) {
		DataboxZeile bookingRow = controller.getData().getTabelle(3311, 0).getObjById(contractRow.get(0));
		if (bookingRow == null) return;
		Date vonDatum = TmDatum.dbToDate(bookingRow.get(30));
		int vonHour = TmUtils.pars(bookingRow.get(31), 0);
		int vonMin = TmUtils.pars(bookingRow.get(32), 0);
		Date bisDatum = TmDatum.dbToDate(bookingRow.get(33));
		int bisHour = TmUtils.pars(bookingRow.get(34), 0);
		int bisMin = TmUtils.pars(bookingRow.get(35), 0);
		int vonId = computeSlotIndex(startDatum, vonDatum, vonHour, vonMin, 0);
		// The end is exclusive: 9:00 to 10:30 on the shown day gives vonId 38 and bisId 44, which
		// is six cells; an end on a later day gives 98, and a start on an earlier day gives 2.
		int bisId = computeSlotIndex(startDatum, bisDatum, bisHour, bisMin, -1);
		// A booking that starts after this day has no cell on the sheet.
		if (vonId >= 98) return;
		// A booking from 10:05 to 10:10 maps both ends to 42, so bisId becomes 43 and the booking
		// keeps one cell.
		if (vonId == bisId) {
			bisId++;
		}
		// searching if there is new, free stage row in current database row
		boolean placed = false;
		// First fit: a row is free only if every cell in the range is still ""; a Cell or a "B"
		// marker means the cell is taken.
		for (List rowForOneContract : (List<List>) rowsFull) {
			boolean taken = false;
			for (int inx = vonId; inx < bisId; inx++) {
				Object ob = rowForOneContract.get(inx);
				if (!(ob instanceof String)) {
					taken = true;
					break;
				}
				if (!((String)ob).equals("")) {
					taken = true;
					break;
				}
			}
			if (!taken) {
				fillBookingCells(rowForOneContract, vonId, bisId, bookingRow, contractRow);
				placed = true;
				break;
			}
		}
		if (!placed) {
			List rowForOneContract = newRow(rows, 98);
			rowsFull.add(rowForOneContract);
			fillBookingCells(rowForOneContract, vonId, bisId, bookingRow, contractRow);
		}
	}

	/**
	 * One Cell at vonId, then "B" markers up to bisId, so the overlap check and the free-cell fill
	 * both see the range as taken.
	 */
	private void fillBookingCells(List rowForOneContract, int vonId, int bisId, DataboxZeile bookingRow, DataboxZeile contractRow) {
		Cell cell = new Cell(100);
		applyBookingColor(cell, bookingRow, contractRow);

		cell.setId(contractRow.getId() + "");
		cell.setText(RowLabelFormatter.formatRowLabelById(controller, bookingRow.get(18)));
		buildTooltip(controller, cell, bookingRow, contractRow);
		
		rowForOneContract.set(vonId, cell);
		for (int inx = vonId +1; inx < bisId; inx++) { // starting with (vonId +1))
			rowForOneContract.set(inx, "B");
		}
		// The span needs the row's position in the whole sheet, found by identity; newRow has put
		// the row into rows, so the search finds it.
		int rowNr = 0;
		for (Object rowForOneContractA : rows) {
			if (rowForOneContractA == rowForOneContract) {
				break;
			}
			rowNr++;
		}
		
		spans.add(new CellSpan(rowNr, vonId, bisId - vonId));
	}

	// four cells per hour (one per quarter hour) after the two name columns
	private int computeSlotIndex(Date startDatum, Date buchungDatum, int vonHour, int vonMin, int specialVal) {
		// Dates before startDatum clamp to column 2; dates after it give 98, one past the last
		// column.
		if (buchungDatum.before(startDatum)) {return 2;}
		if (buchungDatum.after(startDatum)) {
			return 98;
		}
		else {
			int offSet;
			// Minutes 0-14, 15-29, 30-44 and 45-59 map to offsets 0 to 3; any other value maps to
			// 0, so 13:50 gives 2 + 52 + 3 = 57.
			if (vonMin >= 15 && vonMin < 30) offSet = 1;
			else if (vonMin >= 30 && vonMin < 45) offSet = 2;
			else if (vonMin >= 45 && vonMin < 60) offSet = 3;
			else offSet = 0;
			
			int cellNr = 2 + (vonHour * 4) + offSet;
			return cellNr;
		}
	}

	/**
	 * Optional lines appear only when their field is non-empty; hour and minute are joined as
	 * stored, without padding.
	 */
	public static void buildTooltip(Controller controller, Cell cell, DataboxZeile bookingRow, DataboxZeile contractRow) {
		String tt = "<html>";
		tt += controller.s("beginn") + ": " + TmDatum.dbToGui(controller, bookingRow.get(30)) + " " + bookingRow.get(31) + ":" + bookingRow.get(32) + "<br />";
		tt += controller.s("ende") + ": " + TmDatum.dbToGui(controller, bookingRow.get(33)) + " " + bookingRow.get(34) + ":" + bookingRow.get(35) + "<br />";
		tt += controller.s("dauer") + ": " + describeDuration(controller, bookingRow) + "<br />";
		tt += "<br />";
		tt += contractRow.get(6) + "<br  />";
		if (!bookingRow.get(10).isEmpty()) {
			 tt += controller.s("abrechnungsperiode") + ": " + bookingRow.get(10) + " " + describeBillingUnit(controller, bookingRow) + "<br  />";
		}
		tt += controller.s("preis") + ": " + TmBetrag.dbToGui(controller, contractRow.get(10)) + " " + controller.getWaehrungszeichen() + " " + "(" + controller.s("netto") + ": " + TmBetrag.dbToGui(controller, contractRow.get(12)) + " " + controller.getWaehrungszeichen() + "; " + controller.s("brutto") + ": " + TmBetrag.dbToGui(controller, contractRow.get(15)) + " " + controller.getWaehrungszeichen() + ")" + "<br  />";
		
		tt += "<br />";

		tt += controller.s("kunde") + ": " + bookingRow.get(19) + "<br />";
		tt += RowLabelFormatter.formatRowLabelById(controller, bookingRow.get(18)) + "<br />";

		tt += "<br />";
		tt += controller.s("vertrag") + ": " + bookingRow.get(4) + "<br />";
		if (!bookingRow.get(6).isEmpty()) {
			 tt += controller.s("vertragsart") + ": " + bookingRow.get(6) + "<br />";
		}
		tt += controller.s("status") + ": " + bookingRow.get(8) + "<br />";
		tt += controller.s("datum") + ": " + TmDatum.dbToGui(controller, bookingRow.get(9)) + "<br />";
		if (!bookingRow.get(12).isEmpty()) {
			 tt += controller.s("letztes_abrechnungsdatum") + ": " + TmDatum.dbToGui(controller, bookingRow.get(12)) + "<br />";
		}
		if (!bookingRow.get(13).isEmpty()) {
			 tt += controller.s("naechstes_abrechnungsdatum") + ": " + TmDatum.dbToGui(controller, bookingRow.get(13)) + "<br />";
		}
		if (!bookingRow.get(26).isEmpty()) {
			 tt += controller.s("interne_notiz") + ": " + bookingRow.get(26) + "<br />";
		}
		if (!bookingRow.get(27).isEmpty()) {
			 tt += controller.s("zusatzfeld_1") + ": " + bookingRow.get(27) + "<br />";
		}
		if (!bookingRow.get(28).isEmpty()) {
			 tt += controller.s("zusatzfeld_2") + ": " + bookingRow.get(28) + "<br />";
		}
		if (!bookingRow.get(29).isEmpty()) {
			 tt += controller.s("zusatzfeld_3") + ": " + bookingRow.get(29) + "<br />";
		}

		cell.setToolTip(tt +  "</html>");
	}

	/**
	 * Lists the non-empty fields from year (41) down to minutes (36): with only month "2" and day
	 * "3" set, the result is "2 " + month label + ", 3 " + day label.
	 */
	private static String describeDuration(Controller controller, DataboxZeile bookingRow) {
		String ret = "";
		ret = joinPart(ret, bookingRow.get(41), controller.s("jahr"));
		ret = joinPart(ret, bookingRow.get(40), controller.s("monat(e)"));
		ret = joinPart(ret, bookingRow.get(39), controller.s("woche(n)"));
		ret = joinPart(ret, bookingRow.get(38), controller.s("tag(e)"));
		ret = joinPart(ret, bookingRow.get(37), controller.s("stunden"));
		ret = joinPart(ret, bookingRow.get(36), controller.s("minuten"));
		return ret;
	}

	/**
	 * Unit codes "1" to "6" select the minute, hour, day, week, month or year label; any other
	 * code gives "".
	 */
	private static String describeBillingUnit(Controller controller, DataboxZeile bookingRow) {
		if (bookingRow.get(11).equals("1")) {
			return controller.s("minuten");
		}
		else if (bookingRow.get(11).equals("2")) {
			return controller.s("stunden");
		}
		else if (bookingRow.get(11).equals("3")) {
			return controller.s("tag(e)");
		}
		else if (bookingRow.get(11).equals("4")) {
			return controller.s("woche(n)");
		}
		else if (bookingRow.get(11).equals("5")) {
			return controller.s("monat(e)");
		}
		else if (bookingRow.get(11).equals("6")) {
			return controller.s("jahr");
		}
		return "";
	}

	// appends "value unit" to text, separated by ", "; an empty value is skipped
	private static String joinPart(String text, String value, String unit) {
		if (value.isEmpty()) {
			return text;
		}
		String part = value + " " + unit;
		if (text.isEmpty()) {
			return part;
		}
		return text + ", " + part;
	}

	private void applyBookingColor(Cell cell, DataboxZeile bookingRow, DataboxZeile contractRow) {
		Color color = new Color(204, 204, 255);
		cell.setColor(color);
	}

	/**
	 * Keeps a contract when its booking, looked up by contract field 0, starts no later than
	 * endDatum and ends no earlier than startDatum, both ends inclusive; each call starts a fresh
	 * list.
	 */
	public void loadContracts(Date startDatum, int anzDays) {
		Date endDatum = TmDatum.getDatum_Plus(startDatum, 5, anzDays -1);
		contracts = new ArrayList();
		for (DataboxZeile contractRow : controller.getData().getTabelle(3310, 0).getZeilen()) {
			DataboxZeile bookingRow = controller.getData().getTabelle(3311, 0).getObjById(contractRow.get(0));
			if (bookingRow == null) {
				continue;
			}
			Date vonDatum = TmDatum.dbToDate(bookingRow.get(30));
			Date bisDatum = TmDatum.dbToDate(bookingRow.get(33));
			if (vonDatum == null || bisDatum == null) {
				continue;
			}
			if (!vonDatum.after(endDatum) && !bisDatum.before(startDatum)) {
				contracts.add(contractRow);
			}
		}
		
	}

	/**
	 * The row is added to rows2 before it is filled, so its index is rows2.size() - 1; "" in every
	 * column is the free marker the placement and fill loops test for.
	 */
	private List newRow(List rows2, int columnNr) {
		List newRow = new ArrayList();
		rows2.add(newRow);
		for (int inx = 0; inx < columnNr; inx++) {
			newRow.add("");
		}
		return newRow;
	}
	
}
