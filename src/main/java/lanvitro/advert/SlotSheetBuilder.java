/*
 * Builds one row per active entry that matches the search text, with two name columns and five
 * columns for each of anzDays days. The rows are appended to the caller's rows along with their
 * spans. loadContracts must run first. For each of the entry's contracts, placeContractSlots
 * writes a count cell into the first column of every day the booking covers, adding to any count
 * already there. Days that stay empty get a free-day cell.
 */
package lanvitro.advert;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lanvitro.advert.sheet.cell.Cell;
import lanvitro.advert.sheet.cell.CellSpan;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmUtils;

/**
 * Erzeugt die Slot-Zeilen des Belegungsplans: je aktivem Eintrag eine Zeile
 * mit fünf Zellen pro Tag, in denen die Anzahl der belegten Werbeflächen steht.
 */
public class SlotSheetBuilder {
	
	private Controller controller;
	private List spans;
	private List rows; // rows of cells, which generate the sheet, will be added here in this class!
	private List contracts; // contracts filtered by date
	
	public SlotSheetBuilder(Controller controller, List spans, List rows) {
		super();
		this.controller = controller;
		this.spans = spans;
		this.rows = rows;
	}

	public void addSlots(int startRowNr, Date startDatum, int anzDays, String m_SearchKundenName) {
		buildSlotRows(startRowNr +1, startDatum, anzDays, m_SearchKundenName);
	}
	
	public void buildSlotRows(int startRowNr, Date startDatum, int anzDays, String m_SearchKundenName) {
		for (DataboxZeile contractRow : controller.getData().getTabelle(3300, 0).getZeilen()) {
			if (!contractRow.get(19).equals("J")) {
				continue; // do not display inactiv customers booking information
			}
			int customerId = contractRow.getId();
			// check about search criteria
			String kuerzel = contractRow.get(4);
			String firstname = contractRow.get(5);
			String nextRowFirstCell = kuerzel + "#" + firstname;
			if (!m_SearchKundenName.isEmpty() && !nextRowFirstCell.toUpperCase().contains(m_SearchKundenName.toUpperCase())) {
				continue;
			}
			List rowStage = newRow(rows, 2 +(anzDays * 5 /*Slots*/));
			{Cell cell = new Cell(30); cell.setText(" " + contractRow.get(4)); cell.setId(customerId + "");
			rowStage.set(0, cell);}
			{Cell cell = new Cell(30); cell.setText(" " + contractRow.get(5)); cell.setId(customerId + "");
			rowStage.set(1, cell);}
			
			for (DataboxZeile contractRow1 : (List<DataboxZeile>) contracts) {
				int customerId1 = TmUtils.pars(contractRow1.get(4), -1);
				if (customerId1 != customerId) {
					continue;
				}
				DataboxZeile bookingRow = controller.getData().getTabelle(3311, 0).getObjById(contractRow1.get(0));
				if (bookingRow == null) {
					continue;
				}
				Date vonDatum = TmDatum.dbToDate(bookingRow.get(30));
				Date bisDatum = TmDatum.dbToDate(bookingRow.get(33));
				placeContractSlots(rowStage, contractRow1, startDatum, anzDays, vonDatum, bisDatum, contractRow.getId());
			}
			
			Date datum = startDatum;
			// Only each block's first column is tested, because count cells go there; rows.size()
			// - 1 is this entry's row, since nothing has been appended after newRow.
			for (int inx = 2; inx < rowStage.size(); inx += 5) {
				Cell cell = new Cell(23);
				cell.setId(contractRow.getId() + "");
				cell.setDatum(datum);
				spans.add(new CellSpan(rows.size() -1, 1, inx, 5));
				
				if (rowStage.get(inx).equals("")) {
					rowStage.set(inx, cell);
				}
				datum = TmDatum.getDatum_Plus(datum, 5, 1);
			}
		}

	}

	private void placeContractSlots(List rowStage, DataboxZeile contractRow, Date startDatum, int anzDays, Date vonDatum, Date bisDatum, int contractId) {
		DataboxZeile bookingRow = controller.getData().getTabelle(3311, 0).getObjById(contractRow.get(0));
		if (bookingRow == null) return;
		
		Date endDatum = TmDatum.getDatum_Plus(startDatum, 5, anzDays -1);
		int vonId = findSlotIndex(startDatum, endDatum, vonDatum, anzDays, -2);
		// With -2, a shown date maps to its block's first column, 2 + day * 5. An end after the
		// range maps into the last block: with anzDays 7 it gives 35, so the loop writes columns 2
		// through 32.
		int bisId = findSlotIndex(startDatum, endDatum, bisDatum, anzDays, -2);

		boolean first = vonId == -1;
		// The first cell carries the later of vonDatum and startDatum, and each following block
		// carries the next date.
		Date datum = TmDatum.getDatum_Plus(vonDatum.before(startDatum) ? startDatum : vonDatum, 5, 0);
		
		for (int inx = vonId; inx <= bisId; inx += 5) {
			int slotOccupied = 0;
			Object ob = rowStage.get(inx);
			if (ob instanceof Cell) {
				// A cell here is a count written by an earlier contract of this entry; text that
				// does not parse counts as 0.
				slotOccupied = TmUtils.pars(((Cell)ob).getText(), 0);
			}
			Cell cell = new Cell(27);
			setSlotColor(cell, bookingRow, contractRow);
			
			cell.setId("" + contractId);
			slotOccupied++;
			cell.setText("" + slotOccupied);
			cell.setDatum(datum);
			// With a single contract, the cell shows the full booking tooltip; from the second
			// contract on, the new cell shows only the count.
			if (slotOccupied == 1) {
				BookingSheetBuilder.buildTooltip(controller, cell, bookingRow, contractRow);
			}
			else {
				setCountText(cell, slotOccupied);
			}
			rowStage.set(inx, cell);
			datum = TmDatum.getDatum_Plus(datum, 5, 1);
		}
		
	}

	private void setCountText(Cell cell, int slotOccupied) {
		cell.setToolTip("<html>" + controller.s("anzahl_der_werbeflaechen") + ": " + slotOccupied + "<br /></html>");
	}

	private void setSlotColor(Cell cell, DataboxZeile bookingRow, DataboxZeile contractRow) {
		Color color = new Color(255, 255, 0);
		if (!bookingRow.get(22).isEmpty()) {
			
		}
		cell.setColor(color);
	}
	
	// five cells per day after the two name columns; -1 if the date falls between the days
	private int findSlotIndex(Date startDatum, Date endDatum, Date buchungDatum, int anzDays, int specialVal) {
		if (buchungDatum.before(startDatum)) {
			return 2;
		}
		if (buchungDatum.after(endDatum)) {
			if (specialVal == -1) {
				return 2 + (anzDays * 5) -1;
			}
			else {
				return 2 + (anzDays * 5) -2;
			}
		}
		else {
			Date datum = TmDatum.getDatum_Plus(startDatum, 5, 0);
			int time = 0;
			while (true) {
				if (datum.equals(buchungDatum)) {
					// A match after time steps gives the day's first column when specialVal is -2;
					// passing the date without an equal match gives -1.
					return 2 + (time * 5) + 2 + specialVal;
				}
				datum = TmDatum.getDatum_Plus(datum, 5, 1);
				time++;
				if (datum.after(buchungDatum)) {
					return -1;
				}
			}
		} 
	}
	
	/**
	 * Uses the same inclusive overlap test as BookingSheetBuilder.loadContracts.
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
	 * Added to rows2 first so that its index is rows2.size() - 1, with "" as the free marker.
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
