/*
 * Builds header rows for a multi-day sheet in which each day takes five columns after offSet
 * leading columns. Each row goes into the caller's rows, and its merged areas go into spans.
 * slotsProDay serves as the day count: a row has slotsProDay * 5 + offSet cells, and each loop
 * steps through the five-column blocks while advancing datum one step per block. Month and week
 * rows group consecutive days and add a label only when the group is wide enough. The weekday and
 * day-number rows give each day its own cell and colour the current date orange. Every span uses
 * the row number passed in, which must be the index the new row takes in rows.
 */
package lanvitro.advert;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lanvitro.advert.sheet.cell.Cell;
import lanvitro.advert.sheet.cell.CellSpan;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmDatum;

/**
 * 
 * Eine Klasse, in diesem Fall, um verschiedene Datum-Einträge miteinander abzustimmen
 *
 */
public class DateHeaderBuilder {

	private Controller controller;

	public DateHeaderBuilder(Controller controller) {
		super();
		this.controller = controller;	
	}

	public void addMonthHeaders(List spans, List rows, int row, Date startDatum, int slotsProDay, int offSet) {
		{ 
			List newRow = newRow(rows, slotsProDay, offSet); // Monat Header
			Date datum = (Date)startDatum.clone();
			Date endDatum = TmDatum.getDatum_Plus(startDatum, 5, slotsProDay);
			for (int inx = offSet; inx < newRow.size(); inx += (5)) {
				
				// A group starts at the first shown day and on every 1st; starting on the 29th of
				// a 30-day month gives a 2-day, 10-column group, which is too narrow for a label.
				if (TmDatum.getDD_int_ausDate(datum) == 1 || datum.equals(startDatum)) {
					
					int anzDays = countDaysInMonth(datum, endDatum);
					spans.add(new CellSpan(row, inx, (anzDays) * (5)));
					if (anzDays > 3) { // span is bigger, it has placed for description
						newRow.set(inx, TmDatum.getMonat_Jahr_ausDate(controller, datum));
					}
				}
				
				datum = TmDatum.getDatum_Plus(datum, 5, (1));
			}
		}
	}

	/**
	 * Stops when the month changes or when the next date equals endDatum, one step past the last
	 * shown day, so a group never extends beyond the sheet.
	 */
	private int countDaysInMonth(Date datum, Date endDatum) {
		int date = 0;
		int month = TmDatum.getMM_int_ausDate(datum);
		while (month == TmDatum.getMM_int_ausDate(datum)) {
			date++;
			datum = TmDatum.getDatum_Plus(datum, 5, (1));
			if (datum.equals(endDatum)) {
				return date;
			}
		}
		return date;
	}
	
	/**
	 * Counts through weekday 7: starting on weekday 5 gives 3 and on weekday 7 gives 1, while
	 * reaching endDatum ends the count early.
	 */
	private int countDaysInWeek(Date datum, Date endDatum) {
		int date = 1;
		int wday = TmDatum.getWochentag_int_ausDate(datum);
		while(wday < 7) {
			datum = TmDatum.getDatum_Plus(datum, 5, (1));
			wday = TmDatum.getWochentag_int_ausDate(datum);
			if (datum.equals(endDatum)) {
				return date;
			}
			date++;
		}
		return date;
	}
	
	public void addWeekHeaders(List spans, List rows, int row, Date startDatum, int slotsProDay, int offSet) {
		{ 
			List newRow = newRow(rows, slotsProDay, offSet); // Wochen Header			
			Date datum = (Date)startDatum.clone();
			Date endDatum = TmDatum.getDatum_Plus(startDatum, 5, slotsProDay);
			for (int inx = offSet; inx < newRow.size(); inx += (5)) {				
				if (TmDatum.getWochentag_int_ausDate(datum) == 1 || datum.equals(startDatum)) {
					int anzDays = countDaysInWeek(datum, endDatum);
					spans.add(new CellSpan(row, inx, (anzDays) * (5)));
					if (anzDays > 2) { // span is bigger, it has placed for description
						newRow.set(inx, TmDatum.getKw(controller, datum));
					}
				}				
				datum = TmDatum.getDatum_Plus(datum, 5, (1));
			}
		}
	}
	
	public void addWeekdayHeaders(List spans, List rows, int row, Date startDatum, int slotsProDay, int offSet) {
		{
			List newRow = newRow(rows, slotsProDay, offSet); //Wochen Tage Header
			Date datum = (Date)startDatum.clone();
			Date todayDatum = TmDatum.getCurDatum();
			for (int inx = offSet; inx < newRow.size(); inx += 5) {
				spans.add(new CellSpan(row, inx, 5));
				String strWochentag = TmDatum.getWochentagKurz_ausDate(controller, datum);
				Cell cell = new Cell(5);
				// The current day is shown in orange, with the tooltip "heute".
				if (datum.equals(todayDatum)) {
					cell.setColor(Color.ORANGE);
					cell.setToolTip(controller.s("heute"));
				}
				cell.setText(strWochentag);
				cell.setDatum(datum);
				newRow.set(inx, cell);
				datum = TmDatum.getDatum_Plus(datum, 5, (1));
			}
		}
	}
	
	public void addDayNumberHeaders(List spans, List rows, int row, Date startDatum, int slotsProDay, int offSet) {
		{
			// Day numbers
			List newRow = newRow(rows, slotsProDay, offSet);
			Date datum = (Date)startDatum.clone();
			Date todayDatum = TmDatum.getCurDatum();
			for (int inx = offSet; inx < newRow.size(); inx += 5) {
				int tag = TmDatum.getDD_int_ausDate(datum);
				spans.add(new CellSpan(row, inx, 5));
				Cell cell = new Cell(5);
				if (datum.equals(todayDatum)) {
					cell.setColor(Color.ORANGE);
					cell.setToolTip(controller.s("heute"));
				}
				cell.setText("" + tag);
				cell.setDatum(datum);
				newRow.set(inx, cell);
				datum = TmDatum.getDatum_Plus(datum, 5, (1));
			}
		}
	}
	
	private List newRow(List rows2, int anzDays, int offSet) {
		List newRow = new ArrayList();
		rows2.add(newRow);
		for (int inx = 0; inx < anzDays*5+offSet; inx++) {
			newRow.add("");
		}
		return newRow;
	}
	
}
