package lanvitro.advert.calendar.table;

import javax.swing.table.TableCellRenderer;

/**
 * Gives single table cells their own renderer.
 */
public interface CellRendererModel {

	/**
	 * Every cell of the rows × columns cross product gets the renderer.
	 */
	void setRenderer(TableCellRenderer renderer, int[] rows, int[] columns);
}
