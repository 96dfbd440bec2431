package lanvitro.advert.calendar.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the plain texts of the one-day view (the titles and the date header) like a table header,
 * centred.
 */
public class VisitCellRenderer extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// A selected cell keeps the selection colour from super; only unselected ones get the
		// header background.
		if (!isSelected) {
			setBackground(UIManager.getColor("TableHeader.background"));
		}
		setHorizontalAlignment(SwingConstants.CENTER);
		// Cleared because the same renderer instance draws every cell.
		setToolTipText(null);
		return this;
	}
}
