package lanvitro.advert.calendar.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Draws the plain texts of the several-days view (the titles, month and week headers) like the
 * one-day view, but from the left, where a month or week begins.
 */
public class DayCellRenderer extends VisitCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Set after super, which centres the text, so the left alignment is what is drawn.
		setHorizontalAlignment(SwingConstants.LEFT);
		return this;
	}
}
