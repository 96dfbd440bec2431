package lanvitro.advert.calendar.cell;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import lanvitro.advert.calendar.table.GridTable;

import tmtemplate.Controller;

/**
 * Sets up the calendar table (one selectable cell at a time, fixed column widths) and puts it,
 * in a scroll pane, into the calendar panel in place of the previous one.
 */
public class TableStyler {

	public static void style(Controller controller, JPanel calendarPanel, GridTable table) {
		if (controller.showOtherFonts()) {
			table.setFont(controller.getOtherFont());
		}
		table.setCellSelectionEnabled(true);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Without auto-resize the fixed widths hold and the scroll pane scrolls sideways instead
		// of squeezing columns.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Column 0 holds the number, column 1 the name; every other column is one quarter hour or
		// one fifth of a day.
		for (int inx = 0; inx < table.getColumnCount(); inx++) {
			TableColumn column = table.getColumnModel().getColumn(inx);
			column.setPreferredWidth(inx == 0 ? 60 : inx == 1 ? 160 : 15);
		}
		// Removing first leaves exactly one table in the panel when the calendar is rebuilt.
		calendarPanel.removeAll();
		calendarPanel.setLayout(new BorderLayout());
		calendarPanel.add(new JScrollPane(table), BorderLayout.CENTER);
		// Needed because the panel's children changed after it may already have been shown.
		calendarPanel.revalidate();
		calendarPanel.repaint();
	}
}
