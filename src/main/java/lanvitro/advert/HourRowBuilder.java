/*
 * Builds the day title row and the hour row, each with 96 + offSet cells: the title spans 96
 * columns, and hour h, written with two digits such as "09", sits at offSet + 4h and spans four
 * columns. With offSet 2, these columns match the 2 + hour * 4 columns used by
 * BookingSheetBuilder.
 */
package lanvitro.advert;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lanvitro.advert.sheet.cell.Cell;
import lanvitro.advert.sheet.cell.CellSpan;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmDatum;

/**
 * 
 * Stunden Zeilen mit Tages Header machen.
 * 
 */
public class HourRowBuilder {

	private Controller controller;

	public HourRowBuilder(Controller controller) {
		super();
		this.controller = controller;	
	}

	public void addDayHeader(List spans, List rows, int row, Date datum, int offSet) {
		{ 
			List newRow = newRow(rows, offSet); // Tages Header
			newRow.set(offSet, TmDatum.toDatumAusgeschrieben(controller, datum));
			spans.add(new CellSpan(row, offSet, 96));
		}
	}

	public void addHourRows(List spans, List rows, int row, Date datum, int offSet) {
		{ 
			List newRow = newRow(rows, offSet); // Stunden Reihe
			for (int inx = 0; inx < 24; inx++) {
				String stunde = inx + "";
				if (inx < 10) {
					stunde = "0" + inx;
				}
				Cell cell = new Cell(22);
				cell.setText(stunde); cell.setDatum(datum);
				newRow.set(inx*4 +offSet, cell);
				spans.add(new CellSpan(row, inx* 4 +offSet, 4));
			}
		}
	}

	private List newRow(List rows2, int offSet) {
		List newRow = new ArrayList();
		rows2.add(newRow);
		for (int inx = 0; inx < 24*4+offSet; inx++) {
			newRow.add("");
		}
		return newRow;
	}
	
}
