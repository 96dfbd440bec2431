package lanvitro.advert.calendar.table;

/**
 * Joins table cells into one.
 */
public interface CellSpanModel {

	/**
	 * Joins the cells of the given consecutive rows and columns; the first row and column name
	 * the cell that is shown.
	 */
	void addSpan(int[] rows, int[] columns);
}
